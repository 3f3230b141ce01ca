package com.belsabex.identification.ui.main.plantCare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.main.MainActivity;
import com.belsabex.identification.ui.main.plantCare.imageDetector.ConfirmActivity;
import com.belsabex.identification.util.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class PlantCareFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBManager db = new DBManager(app);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() { controller.pause().stop().destroy(); }

    @Test
    public void careMarksDueTasksDoneAndRearmsThem() {
        PlantData p = plant("Rose", 0, "2020-01-01 10:00:00");
        start();
        click(row(0).findViewById(R.id.btn_care));
        PlantData s = db.getPlantById(p.getId(), 2);
        assertEquals(List.of(1, 1, "2020-01-01 10:00:00"), List.of(s.getStatus1(), s.getStatus2(), s.getTime2()));
        long time = DateTime.stringToDate(s.getTime()).getTime();
        assertTrue(Math.abs(time - System.currentTimeMillis()) < 5000);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(time + 3 * 86_400_000L, alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void removeDeletesOnlyThatPlantAndItsAlarms() {
        String now = DateTime.dateToString(new Date());
        PlantData keep = plant("Rose", 1, now), gone = plant("Tulip", 1, now);
        for (PlantData p : List.of(keep, gone)) {
            PlantService.setAlarmWatering(app, p);
            PlantService.setAlarmFertilizing(app, p);
        }
        start();
        menu(1, 1);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(db.getPlantById(gone.getId(), 2));
        assertNotNull(db.getPlantById(keep.getId(), 2));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ScheduledAlarm a : alarms.getScheduledAlarms())
            assertEquals(keep.getId(), shadowOf(a.operation).getSavedIntent().getIntExtra("plant_id", -1));
        assertEquals(1, recycler().getAdapter().getItemCount());
    }

    @Test
    public void renameUpdatesTheRowWithoutAddingOne() {
        PlantData p = plant("Rose", 1, null);
        start();
        menu(0, 0);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("rename", false));
        ActivityController<ConfirmActivity> confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup();
        ((EditText) confirm.get().findViewById(R.id.edt_name)).setText("Kitchen rose");
        click(confirm.get().findViewById(R.id.btn_confirm));
        confirm.pause().stop().destroy();
        List<PlantData> all = db.getAllPlantType(2);
        assertEquals(List.of(1, p.getId(), "Kitchen rose"), List.of(all.size(), all.get(0).getId(), all.get(0).getTitle()));
        controller.pause().resume();
        idle();
        assertEquals("Kitchen rose", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private PlantData plant(String title, int status1, String time) {
        PlantData p = new PlantData();
        p.setId(-1); p.setType(2); p.setTitle(title); p.setStatus1(status1); p.setStatus2(1);
        p.setDay1(3); p.setDay2(10); p.setTime(time); p.setTime2(time);
        db.addPlant(p);
        return p;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tab_plant_care));
    }

    private RecyclerView recycler() {
        return controller.get().getSupportFragmentManager().findFragmentByTag("plant_care").getView().findViewById(R.id.rc_view);
    }

    private View row(int i) { return recycler().findViewHolderForAdapterPosition(i).itemView; }

    private void menu(int row, int item) {
        click(row(row).findViewById(R.id.img_setting));
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
        idle();
    }

    private static void click(View v) { v.performClick(); idle(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
