package com.belsabex.identification.ui.main.plantDetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.ui.ads.AdmobActivity;
import com.belsabex.identification.ui.main.setting.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PlantDetailActivityTest {
    static final String ROSE = "{\"id\":1,\"title\":\"Rose (garden)\",\"species\":\"Rosa gallica\",\"genus\":\"Rosa\","
            + "\"family\":\"Rosaceae\",\"order\":\"Rosales\",\"description\":\"Prickly &lt;b&gt;shrub&lt;/b&gt;\","
            + "\"habitat\":\"Open woods\",\"uses\":\"\",\"type\":%d}";

    private ActivityController<PlantDetailActivity> start(int type, boolean noFavorite) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantDetailActivity.class)
                .putExtra("plant_data", String.format(ROSE, type)).putExtra("no_favorite", noFavorite);
        return Robolectric.buildActivity(PlantDetailActivity.class, intent).setup();
    }

    private static String text(PlantDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(View v) { // ButterKnife drops a click until the last one's re-enable ran
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int favourites(PlantDetailActivity a) {
        return new DBManager(a).getAllPlantType(1).size();
    }

    @Test
    public void showsPlantOpensWikiAndExits() {
        ActivityController<PlantDetailActivity> c = start(-1, false);
        PlantDetailActivity a = c.get();
        assertEquals(AdmobActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Rose ", text(a, R.id.tv_name));
        assertEquals("(Rosa gallica)", text(a, R.id.tv_species));
        assertEquals("Rosa|Rosaceae|Rosales", text(a, R.id.tv_genus) + "|" + text(a, R.id.tv_family) + "|" + text(a, R.id.tv_order));
        String info = text(a, R.id.tv_all_info);
        assertTrue(info, info.contains("Description") && info.contains("Prickly shrub") && info.contains("Habitat"));
        assertFalse(info, info.contains("<") || info.contains("Uses") || info.contains("Kingdom"));

        tap(a.findViewById(R.id.btn_wiki));
        Intent wiki = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), wiki.getComponent().getClassName());
        assertEquals("https://" + Locale.getDefault().getLanguage() + ".wikipedia.org/wiki/Rosa_gallica",
                wiki.getStringExtra("web_url"));
        tap(a.findViewById(R.id.img_exit));
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void heartAddsFavouriteAndOnlyDeleteRemovesIt() {
        ActivityController<PlantDetailActivity> c = start(-1, false);
        PlantDetailActivity a = c.get();
        View heart = a.findViewById(R.id.img_favorite);
        tap(heart);
        assertEquals(1, favourites(a));

        tap(heart);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        tap(first.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, favourites(a));
        tap(heart); // still a favourite after Cancel: asks again, stores nothing
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertEquals(1, favourites(a));
        tap(second.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, favourites(a));
        tap(heart); // no longer a favourite: adds again without asking
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, favourites(a));
        c.pause().stop().destroy();
    }

    @Test
    public void storedFavouriteAsksFirstAndHeartCanBeHidden() {
        ActivityController<PlantDetailActivity> c = start(1, false);
        tap(c.get().findViewById(R.id.img_favorite));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, favourites(c.get()));
        c.pause().stop().destroy();
        c = start(-1, true);
        assertEquals(View.GONE, c.get().findViewById(R.id.img_favorite).getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void opensWithoutPlant() {
        ActivityController<PlantDetailActivity> c = Robolectric.buildActivity(PlantDetailActivity.class).setup();
        PlantDetailActivity a = c.get();
        assertEquals(R.drawable.ic_heart_non, shadowOf(((ImageView) a.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId());
        tap(a.findViewById(R.id.btn_wiki));
        tap(a.findViewById(R.id.img_favorite));
        assertEquals(0, favourites(a));
        c.pause().stop().destroy();
    }
}
