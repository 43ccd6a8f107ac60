package com.uc.android.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.android.services.RemindersJobService;

import unnamed.AppSettings;
import unnamed.Logger4;
import unnamed.ReminderScheduler;

/**
 * Receives the reminder alarm and hands it over to {@link RemindersJobService},
 * which shows the notification of the event.
 */
public class ReminderAlarmReceiver extends BroadcastReceiver {
    /**
     * Restricted mode queues no notification job, but the alarm entry below is still removed
     * either way.
     */
    public static final String TAG = ReminderAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        AppSettings.load();
        Logger4.debug(TAG, "On Receive Reminder Alarm");

        if (!AppSettings.isRestricted()) {
            // warm up a job to handle the case of displaying the reminder
            RemindersJobService.enqueue(context, intent);
        }

        // A missing extra yields -1, so only positive ids are removed from the alarm list.
        long eventId = intent.getLongExtra("reminderEventId", -1);
        if (eventId > 0) {
            // cleanup alarm list
            ReminderScheduler.INSTANCE.removeAlarmFromList(eventId);
        }
    }
}
