/*
 * Shows reminder notifications as queued background work. A caller hands the alarm intent to
 * enqueue, and onHandleWork reads its extras on a worker thread. Only when a picture URL is
 * present does it post to the main thread, where postNotification sets the shown state and
 * showNotification builds and posts the notification. Each notification gets a fresh id from the
 * application, used as its tag and its id, and a delete intent that carries that id to
 * ReminderDismissReceiver, which cancels it and clears the shown state.
 */
package com.uc.android.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.JobIntentService;

import com.uc.android.activity.NotificationDataPreloadActivity;
import com.uc.android.reminder.ReminderDismissReceiver;

import unnamed.AccountManager;
import unnamed.Logger4;
import unnamed.ReminderNotificationState;
import unnamed.UcApplication;

/**
 * Reminder Job Service to handle the operations regarding reminder events.
 *
 * It handles the process of showing the reminder event notifications.
 */
public class RemindersJobService extends JobIntentService {

    public static final String TAG = RemindersJobService.class.getSimpleName();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Enqueues work for this service.
     *
     * @param context
     *         calling context
     * @param work
     *         Work
     */
    public static void enqueue(Context context, @NonNull Intent work) {
        // JobIntentService expects the same job id on every call for the same service class, so
        // all reminder work shares 10001.
        JobIntentService.enqueueWork(context, RemindersJobService.class, 10001, work);
    }

    private void postNotification(final long eventId, final String title) {
        // The shown flag is set before the notification is built, so it is already true while
        // showNotification runs.
        ReminderNotificationState.INSTANCE.setNotificationShown(
                UcApplication.getInstance(), true);
        showNotification(eventId, title, this.getApplicationContext());
    }

    @Override
    public void onHandleWork(@NonNull Intent work) {
        Logger4.debug(TAG, "onHandleWork()");

        // Work with a null or empty picture URL is dropped: nothing is posted and the shown state
        // is left unchanged.
        final String pictureUrl = work.getStringExtra("reminderEventPictureUrl");
        if (!TextUtils.isEmpty(pictureUrl)) {
            // The channel id is what gets passed on as the event id; -1 marks it as missing.
            final long channelId = work.getLongExtra("reminderEventChannelId", -1);
            final String title = work.getStringExtra("reminderEventTitle");

            // Crashlytics #3499 log empty data
            if (channelId == -1 ||
                    TextUtils.isEmpty(title) || TextUtils.isEmpty(pictureUrl)) {
                // Missing data is only logged; the notification is still posted, with -1 or a null
                // title passed through.
                Logger4.warn(TAG,
                        "Crashlytics #3499"
                );
            }

            // Posting and the shown-state change run on the main looper, not on the job's worker
            // thread.
            mainHandler.post(() -> {
                postNotification(channelId, title);
            });
        }
    }

    /**
     * Shows the reminder notification; tapping it opens
     * {@link NotificationDataPreloadActivity} for the given channel.
     */
    public final void showNotification(final long eventId, final String title, final Context context ) {

        // This one id serves as the notification tag (as text), the notification id and the
        // request code of the delete intent, so the dismiss receiver cancels exactly this
        // notification.
        final int notificationId = UcApplication.getInstance().nextNotificationId();

        Logger4.debug("UC_VIDEO", "Alarm notification Id: " + notificationId);

        Intent notificationIntent = NotificationDataPreloadActivity.newIntent(context, eventId);
        Logger4.debug("UC_VIDEO",
                "Reminder Receiver CH id: " + eventId
        );
        // A second, separate id becomes the content intent's request code, so each notification
        // gets its own activity PendingIntent and FLAG_UPDATE_CURRENT does not overwrite an
        // earlier one's extras. From Android 12 the mutability must be stated, so FLAG_MUTABLE is
        // added there.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context,
                        UcApplication.getInstance().nextNotificationId(),
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? PendingIntent.FLAG_MUTABLE
                                : 0));

        final AccountManager accountManager = AccountManager.getInstance();
        NotificationCompat.Builder notificationBuilder =
                accountManager.createNotification(title, contentIntent);
        // Dismissing the notification clears the shown state (ReminderDismissReceiver).
        Intent dismissIntent = new Intent(context, ReminderDismissReceiver.class);
        dismissIntent.putExtra("com.uc.android.reminder.notifictaionId", notificationId);
        notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        accountManager.showNotification(
                "" + notificationId, notificationId, notificationBuilder);

        Logger4.debug(TAG, "Notification sent.");
    }
}
