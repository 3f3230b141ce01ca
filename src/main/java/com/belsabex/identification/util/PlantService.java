/*
 * Schedules plant-care reminder alarms and handles them when they fire. The static set and cancel
 * methods build the same PendingIntent from the plant id and the action, so a cancel matches an
 * earlier set and a new set replaces the old alarm. onReceive re-reads the plant as type 2, marks
 * the matching task due, saves it and posts a notification.
 */
package com.belsabex.identification.util;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;

import java.util.Date;

/**
 * Watering and fertilizing reminders of the cared-for plants: one alarm per plant and task, due
 * day1 days after time (watering) and day2 days after time2 (fertilizing). When one fires, that
 * task is due again (status back to 0) and the user is notified.
 */
public class PlantService extends BroadcastReceiver {
    /**
     * Both actions share the plant id as request code, so the action alone keeps a plant's
     * watering and fertilizing PendingIntents apart.
     */
    private static final String ACTION_WATERING = "com.belsabex.identification.WATERING";
    private static final String ACTION_FERTILIZING = "com.belsabex.identification.FERTILIZING";
    private static final String EXTRA_PLANT_ID = "plant_id";
    private static final String CHANNEL_ID = "plant_care";

    public static void setAlarmWatering(Context context, PlantData plant) {
        setAlarm(context, plant, ACTION_WATERING, plant.getTime(), plant.getDay1());
    }

    public static void setAlarmFertilizing(Context context, PlantData plant) {
        setAlarm(context, plant, ACTION_FERTILIZING, plant.getTime2(), plant.getDay2());
    }

    public static void cancelAlarmWatering(Context context, PlantData plant) {
        alarmManager(context).cancel(pendingIntent(context, plant, ACTION_WATERING));
    }

    public static void cancelAlarmFertilizing(Context context, PlantData plant) {
        alarmManager(context).cancel(pendingIntent(context, plant, ACTION_FERTILIZING));
    }

    /**
     * An unset interval (0 days) or start time sets no alarm.
     */
    private static void setAlarm(Context context, PlantData plant, String action, String time, int days) {
        Date start = DateTime.stringToDate(time);
        if (start == null || days <= 0) return;
        // The int days is widened by the long DAY_MILLIS, so the product cannot overflow; for
        // example, 7 days adds 604800000 ms to the start.
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, start.getTime() + days * DateTime.DAY_MILLIS,
                pendingIntent(context, plant, action));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context, PlantData plant, String action) {
        Intent intent = new Intent(context, PlantService.class).setAction(action)
                .putExtra(EXTRA_PLANT_ID, plant.getId());
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes its extras, and
        // FLAG_IMMUTABLE keeps its intent from being altered.
        return PendingIntent.getBroadcast(context, plant.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DBManager dbManager = new DBManager(context);
        // When getPlantById finds no plant, for example one deleted after scheduling, the alarm is
        // dropped with no update and no notice.
        PlantData plant = dbManager.getPlantById(intent.getIntExtra(EXTRA_PLANT_ID, -1), 2);
        if (plant == null) return;
        boolean watering = ACTION_WATERING.equals(intent.getAction());
        if (watering) {
            plant.setStatus1(0);
        } else {
            plant.setStatus2(0);
        }
        dbManager.update(plant);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O on, and creating the same id again does no harm, so this
        // runs on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.care_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only the part of the title before its first parenthesis is used, so "Rose (garden)"
        // becomes "Rose".
        String text = context.getString(watering ? R.string.notify_water : R.string.notify_fertilize,
                plant.getTitle().split("\\(")[0].trim());
        // Ids id*2 for watering and id*2+1 for fertilizing keep the two notices of one plant
        // separate; for example, plant 5 uses 10 and 11.
        manager.notify(plant.getId() * 2 + (watering ? 0 : 1), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
