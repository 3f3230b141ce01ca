package com.belsabex.identification.ui.main.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsabex.identification.R;
import com.belsabex.identification.TestSupport;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantSearchResponse;
import com.belsabex.identification.ui.main.MainActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private SearchFragment fragment;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (SearchFragment) controller.get().getSupportFragmentManager().findFragmentByTag("search");
        root = fragment.getView();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        server.stop(0);
    }

    private void search(String query) {
        ((EditText) root.findViewById(R.id.edt_search)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.img_search).performClick();
    }

    public static View row(View root, int i) {
        RecyclerView rv = root.findViewById(R.id.rc_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private int shown(int id) {
        return root.findViewById(id).getVisibility();
    }

    public static int heart(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_heart)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void goActionShowsResults() {
        EditText edt = root.findViewById(R.id.edt_search);
        edt.setText("rose");
        EditorInfo keyboard = new EditorInfo(); // the labelled keyboard button sends the id the field gives it
        edt.onCreateInputConnection(keyboard).performEditorAction(keyboard.actionId);
        assertEquals(View.VISIBLE, shown(R.id.layout_load));
        TestSupport.idleUntil(() -> fragment.plantList.size() == 2);
        assertEquals(View.VISIBLE, shown(R.id.rc_view));
        assertEquals(View.GONE, shown(R.id.layout_load));
        assertEquals("Rose", ((TextView) row(root, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Rosemary", ((TextView) row(root, 1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void blankDedupEmptyFailedAndCancel() {
        search("   ");
        assertEquals(View.GONE, shown(R.id.layout_load));
        assertEquals(View.VISIBLE, shown(R.id.rc_view));

        fragment.onSearchCompleted(new Gson().fromJson(
                "{\"data\":[{\"id\":3,\"title\":\"A\"},{\"id\":5,\"title\":\"B\"},{\"id\":3,\"title\":\"C\"},{\"id\":3,\"title\":\"D\"},{\"id\":5,\"title\":\"E\"}]}",
                PlantSearchResponse.class));
        assertEquals(2, fragment.plantList.size());
        assertEquals("A", fragment.plantList.get(0).getTitle());
        assertEquals("B", fragment.plantList.get(1).getTitle());

        search("zzz");
        TestSupport.idleUntil(() -> shown(R.id.layout_load_fail) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.rc_view));
        assertEquals(View.GONE, shown(R.id.layout_load));

        root.findViewById(R.id.tv_cancel).performClick();
        assertEquals("", ((EditText) root.findViewById(R.id.edt_search)).getText().toString());
        assertEquals(View.GONE, shown(R.id.layout_load_fail));
        assertEquals(View.VISIBLE, shown(R.id.rc_view));

        server.stop(0);
        search("rose");
        TestSupport.idleUntil(() -> shown(R.id.layout_load_fail) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.layout_load));
    }

    @Test
    public void heartAddsAndConfirmedDeleteRemovesFavourite() {
        DBManager db = new DBManager(controller.get());
        search("rose");
        TestSupport.idleUntil(() -> fragment.plantList.size() == 2);
        row(root, 0).findViewById(R.id.img_heart).performClick();
        assertEquals(1, db.getPlantById(1, 1).getType());
        assertNull(db.getPlantById(2, 1));
        assertEquals(R.drawable.ic_heart_selected, heart(row(root, 0)));

        row(root, 0).findViewById(R.id.img_heart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(db.getPlantById(1, 1));
        assertEquals(R.drawable.ic_heart_selected, heart(row(root, 0)));

        row(root, 0).findViewById(R.id.img_heart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(db.getPlantById(1, 1));
        assertEquals(R.drawable.ic_heart_non, heart(row(root, 0)));
    }
}
