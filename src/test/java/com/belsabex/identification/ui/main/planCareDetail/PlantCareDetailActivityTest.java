/*
 * Tests PlantCareDetailActivity's care schedule against the database, the shadow AlarmManager and
 * the notification shadow. Each call to plant saves a type 2 "Rose (garden)" row with the given
 * statuses, day intervals and last care times. open starts the activity with that plant as Gson
 * JSON and closes any earlier one first. Times are set relative to now through ago, so the day
 * counts do not depend on when the test runs.
 */
package com.belsabex.identification.ui.main.planCareDetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.util.DateTime;
import com.google.gson.Gson;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PlantCareDetailActivityTest {
    /**
     * DAY is one day in ms, and M is two hours, used to push a time just inside a day boundary.
     */
    private static final long DAY = 86_400_000L, M = 7_200_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBManager db = new DBManager(app);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private ActivityController<PlantCareDetailActivity> controller;

    @After
    public void tearDown() { controller.pause().stop().destroy(); }

    @Test
    public void frequencyIsStoredArmedAndShown() {
        PlantData p = plant(0, 0, 0, 0, null, null);
        Activity a = open(p);
        // Choosing 7 in the watering picker, whose range is 1 to 30, stores day1 as 7, sets
        // status1 to 1 and arms an alarm 7 days after the stored time.
        assertEquals("Every 7 days", pick(a, R.id.layout_time_watering, R.id.tv_time_watering, 30, 7));
        PlantData s = db.getPlantById(p.getId(), 2);
        assertEquals(List.of(7, 1), List.of(s.getDay1(), s.getStatus1()));
        assertEquals(millis(s.getTime()) + 7 * DAY, alarms.peekNextScheduledAlarm().triggerAtTime);
        // With watering set but fertilizing still at 0 days, the notice turns to fertilizing.
        assertEquals("Your plant needs fertilizing", text(a, R.id.tv_notify));
        assertEquals("Every day", pick(a, R.id.layout_time_fertilizing, R.id.tv_time_fertilizing, 60, 1));
        s = db.getPlantById(p.getId(), 2);
        assertEquals(List.of(7, 1, 1), List.of(s.getDay1(), s.getDay2(), s.getStatus2()));
        // Both tasks now have alarms, and the next one is fertilizing, due after one day.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(millis(s.getTime2()) + DAY, alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void doneRestartsOnlyDueTasks() {
        String time2 = ago(3 * DAY);
        // Watering every 7 days was last done 10 days ago, so it is due with status1 0.
        // Fertilizing every 14 days was done 3 days ago, so it is not due, with status2 1.
        PlantData p = plant(0, 1, 7, 14, ago(10 * DAY), time2);
        click(open(p).findViewById(R.id.btn_done));
        PlantData s = db.getPlantById(p.getId(), 2);
        // Done resets only the due task: time becomes now and watering is re-armed, while time2
        // stays as it was and only one alarm is scheduled.
        assertEquals(List.of(1, 1, time2), List.of(s.getStatus1(), s.getStatus2(), s.getTime2()));
        assertTrue(Math.abs(millis(s.getTime()) - System.currentTimeMillis()) < 5000);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(millis(s.getTime()) + 7 * DAY, alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void firedAlarmMakesTaskDueAndNotifies() {
        PlantData p = plant(0, 0, 3, 5, null, null);
        click(open(p).findViewById(R.id.btn_done));
        // Done arms both tasks. The earliest alarm, watering after 3 days, is fired, and it must
        // reset status1 and send a notice that uses the title cut before its parenthesis.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        PlantData s = db.getPlantById(p.getId(), 2);
        assertEquals(List.of(0, 1), List.of(s.getStatus1(), s.getStatus2()));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Time to water Rose", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noticeNamesWhatComesNext() {
        assertEquals("Set how often to water and fertilize", notice(plant(0, 0, 0, 0, null, null)));
        assertEquals("Your plant needs watering", notice(plant(0, 0, 3, 5, ago(4 * DAY), ago(M))));
        // With both tasks done, the notice names the task due sooner: watering every 5 days rather
        // than fertilizing, which was done two hours ago and repeats every 10 days.
        assertEquals("3 days left before watering", notice(plant(1, 1, 5, 10, ago(2 * DAY - M), ago(M))));
        // Here fertilizing comes first: it repeats every 2 days and was last done a day less two
        // hours ago, while watering repeats every 10 days.
        assertEquals("1 day left before fertilizing", notice(plant(1, 1, 10, 2, ago(M), ago(DAY - M))));
        assertEquals("2 days left before fertilizing", notice(plant(1, 1, 1, 5, ago(3 * DAY), ago(3 * DAY - M))));
    }

    private String notice(PlantData p) { return text(open(p), R.id.tv_notify); }

    /**
     * pick opens the picker dialog from layout, checks that its range is 1 to max, sets value,
     * confirms with btn_ok and returns the label's new text.
     */
    private String pick(Activity a, int layout, int label, int max, int value) {
        click(a.findViewById(layout));
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker np = d.findViewById(R.id.number_picker);
        assertEquals(List.of(1, max), List.of(np.getMinValue(), np.getMaxValue()));
        np.setValue(value);
        click(d.findViewById(R.id.btn_ok));
        return text(a, label);
    }

    private static void click(View v) { v.performClick(); idle(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private PlantData plant(int s1, int s2, int d1, int d2, String t1, String t2) {
        PlantData p = new PlantData();
        p.setId(-1); p.setType(2); p.setTitle("Rose (garden)");
        p.setStatus1(s1); p.setStatus2(s2); p.setDay1(d1); p.setDay2(d2); p.setTime(t1); p.setTime2(t2);
        db.addPlant(p);
        return p;
    }

    private Activity open(PlantData p) {
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(PlantCareDetailActivity.class, new Intent(app, PlantCareDetailActivity.class)
                .putExtra("plant_data", new Gson().toJson(p))).setup();
        return controller.get();
    }

    private static String ago(long ms) { return DateTime.dateToString(new Date(System.currentTimeMillis() - ms)); }

    private static long millis(String time) { return DateTime.stringToDate(time).getTime(); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
}
