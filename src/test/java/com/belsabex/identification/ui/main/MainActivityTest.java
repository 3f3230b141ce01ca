/*
 * Drives MainActivity's bottom tabs under Robolectric and checks that after each click only the
 * chosen section fragment is visible.
 */
package com.belsabex.identification.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.belsabex.identification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnSearchAndSwitchesSections() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertShown(activity, "search");

        activity.findViewById(R.id.tab_plant_care).performClick();
        assertShown(activity, "plant_care");
        activity.findViewById(R.id.tab_my_plant).performClick();
        assertShown(activity, "my_plant");
        // Besides showing its section, the tapped tab must end up selected.
        assertTrue(activity.findViewById(R.id.tab_my_plant).isSelected());
        activity.findViewById(R.id.tab_search).performClick();
        assertShown(activity, "search");
        controller.pause().stop().destroy();
    }

    /**
     * Every tag in SECTION_TAGS must already have a fragment added, and only the one matching tag
     * may be visible. The section name doubles as the assert message, so a failure names the
     * fragment that broke.
     */
    private static void assertShown(MainActivity activity, String tag) {
        for (String section : MainActivity.SECTION_TAGS) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(section);
            assertEquals(section, section.equals(tag), fragment.isVisible());
        }
    }
}
