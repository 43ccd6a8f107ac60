/*
 * Handles the delete broadcast of a reminder notification: it cancels the notification whose id
 * came in the extra, using that id as text for the tag, and marks no reminder notification as
 * shown.
 */
package com.uc.android.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger4;
import androidx.core.app.NotificationManagerCompat;
import unnamed.ReminderNotificationState;

public class ReminderDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final int id = intent.getIntExtra("com.uc.android.reminder.notifictaionId", 0);
        Logger4.log("Notification Id receiver: " + id);
        NotificationManagerCompat.from(context.getApplicationContext()).cancel("" + id, id);
        ReminderNotificationState.INSTANCE.setNotificationShown(context, false);
    }
}
