/*
 * Hosts three section fragments in one container and switches between them by showing one and
 * hiding the other two. Each tab view is tied to a section through matching indexes in
 * SECTION_TAGS and TAB_IDS. On every creation it also copies the device's ANDROID_ID into
 * Config.DEVICE_ID.
 */
package com.belsabex.identification.ui.main;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belsabex.identification.R;
import com.belsabex.identification.ui.base.BaseActivity;
import com.belsabex.identification.ui.main.myPlant.MyPlantFragment;
import com.belsabex.identification.ui.main.plantCare.PlantCareFragment;
import com.belsabex.identification.ui.main.search.SearchFragment;
import com.belsabex.identification.util.Config;

/**
 * The main screen: the Search, Plant care and My plants sections, one shown at a time. All three
 * stay added, so the hidden ones keep their state and still hear EventBus events.
 */
public class MainActivity extends BaseActivity {
    /**
     * Indexes must line up with TAB_IDS: entry i is the fragment tag for tab i.
     */
    public static final String[] SECTION_TAGS = {"search", "plant_care", "my_plant"};
    private static final int[] TAB_IDS = {R.id.tab_search, R.id.tab_plant_care, R.id.tab_my_plant};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the platform returns no id, Config.DEVICE_ID keeps its earlier value.
        if (androidId != null) {
            Config.DEVICE_ID = androidId;
        }
        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores all three with their shown or hidden state, so adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            // commitNow applies the adds at once, so showSection can find each fragment by tag
            // straight after.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new SearchFragment(), SECTION_TAGS[0])
                    .add(R.id.main_container, new PlantCareFragment(), SECTION_TAGS[1])
                    .add(R.id.main_container, new MyPlantFragment(), SECTION_TAGS[2])
                    .commitNow();
            showSection(0);
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The copy is needed because the lambda can capture only an effectively final
            // variable.
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showSection(index));
        }
    }

    private void showSection(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every tab is visited, so exactly one fragment ends up shown and one tab selected.
        for (int i = 0; i < SECTION_TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(SECTION_TAGS[i]);
            findViewById(TAB_IDS[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}
