/*
 * Tests the my_plant section of MainActivity, whose ViewPager holds a collection page and a
 * favorite page switched by two radio buttons. Each test seeds the database if it needs to,
 * switches to the section, and reaches the pages through the section's child fragment manager.
 * Every click is followed by idling the main looper so posted work runs before the asserts.
 * Network calls go to the local plant server and are awaited with idleUntil.
 */
package com.belsabex.identification.ui.main.myPlant;

import static com.belsabex.identification.ui.main.search.SearchFragmentTest.heart;
import static com.belsabex.identification.ui.main.search.SearchFragmentTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belsabex.identification.R;
import com.belsabex.identification.TestSupport;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.main.MainActivity;
import com.belsabex.identification.ui.main.camera.CameraCustomActivity;
import com.belsabex.identification.ui.main.myPlant.collectionFragment.CollectionFragment;
import com.belsabex.identification.ui.main.myPlant.favoriteFragment.FavoriteFragment;
import com.belsabex.identification.ui.main.plantDetail.PlantDetailActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPlantFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;

    /**
     * Tests seed the database first and then call start, so the section's pages are built from
     * that data.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tab(R.id.tab_my_plant);
        root = activity.getSupportFragmentManager().findFragmentByTag("my_plant").getView();
    }

    @After
    public void tearDown() {
        // Each test calls start, which sets the controller that this teardown uses.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * The pager's pages are child fragments of my_plant. One is found by its exact class, and the
     * test fails if it is not attached yet.
     */
    private View page(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("my_plant").getChildFragmentManager().getFragments())
            if (f.getClass() == type) return f.getView();
        throw new AssertionError(type);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void buttonsSwitchPagerAndPageChecksButton() {
        start();
        ViewPager pager = root.findViewById(R.id.viewPager);
        RadioButton collection = root.findViewById(R.id.btn_collection), favorite = root.findViewById(R.id.btn_favorite);
        // Turning the pager checks the matching button and clicking a button turns the pager, so
        // the link must work both ways.
        pager.setCurrentItem(1);
        assertTrue(favorite.isChecked());
        assertFalse(collection.isChecked());
        pager.setCurrentItem(0);
        assertTrue(collection.isChecked());
        click(favorite);
        assertEquals(1, pager.getCurrentItem());
        click(collection);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void collectionListsSnapsOpensDetailAndCamera() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        PlantData snap = new PlantData(), fav = new PlantData();
        // The snap keeps the default type while fav is type 1, so only the snap may appear in the
        // collection list.
        snap.setId(-1);
        snap.setTitle("Snap (photo)");
        int id = db.addPlant(snap);
        fav.setId(9);
        fav.setType(1);
        db.addPlant(fav);
        start();
        View list = page(CollectionFragment.class);
        assertEquals(1, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.rc_view)).getAdapter().getItemCount());
        // The row shows the title cut before its parenthesis, so "Snap (photo)" appears as "Snap".
        assertEquals("Snap", name(row(list, 0)));

        click(row(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlantDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the plant as Gson JSON in plant_data, and its id must be the
        // generated one.
        assertEquals(id, new Gson().fromJson(detail.getStringExtra("plant_data"), PlantData.class).getId());
        click(list.findViewById(R.id.btn_snap));
        assertEquals(CameraCustomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteFromSearchShowsAndRemovalClearsSearchHeart() throws Exception {
        HttpServer server = TestSupport.startServer();
        try {
            start();
            tab(R.id.tab_search);
            View search = activity.getSupportFragmentManager().findFragmentByTag("search").getView();
            EditText edt = search.findViewById(R.id.edt_search);
            edt.setText("rose");
            edt.onEditorAction(EditorInfo.IME_ACTION_GO);
            // Search results arrive through Retrofit on the main looper, so the test idles until
            // the list is shown.
            TestSupport.idleUntil(() -> search.findViewById(R.id.rc_view).getVisibility() == View.VISIBLE);
            // Tapping the heart of the first result, Rose, saves it as a favourite.
            click(row(search, 0).findViewById(R.id.img_heart));

            tab(R.id.tab_my_plant);
            click(root.findViewById(R.id.btn_favorite));
            View favs = page(FavoriteFragment.class);
            assertEquals("Rose", name(row(favs, 0)));
            click(row(favs, 0).findViewById(R.id.img_heart));
            // The negative button of the removal dialog keeps the favourite; only the positive
            // button deletes it.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
            assertEquals("Rose", name(row(favs, 0)));
            click(row(favs, 0).findViewById(R.id.img_heart));
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            assertNull(row(favs, 0));
            // Removal deletes the type 1 row with id 1, and the heart on the search row goes back
            // to ic_heart_non.
            assertNull(new DBManager(activity).getPlantById(1, 1));
            assertEquals(R.drawable.ic_heart_non, heart(row(search, 0)));
        } finally {
            server.stop(0);
        }
    }
}
