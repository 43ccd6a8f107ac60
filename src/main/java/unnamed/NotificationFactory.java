/*
 * Builds the ongoing, low-priority notification shown while the floating player runs, titled with
 * the VOD asset or else the channel. A shared instance is kept in INSTANCE. buildNotification
 * returns the builder unbuilt, so the caller can still change it.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.uc.android.model.guide.Channel;
import com.uc.android.model.vod.VodAssetDetailed;
import com.ug.eon.android.R;

/**
 * Builds the foreground notification of the floating player (PiP): the asset or channel name,
 * its picture and, for channels, previous/next channel actions.
 */
public final class NotificationFactory {

    private static final NotificationFactory INSTANCE = new NotificationFactory();

    public static NotificationFactory getInstance() {
        return INSTANCE;
    }

    public NotificationCompat.Builder buildNotification(VodAssetDetailed vodAsset, Channel channel, Bitmap picture,
                                                        Intent previousChannelIntent, Intent nextChannelIntent) {
        Context context = UcApplication.getInstance();
        // Creating the manager makes sure the notification channel exists.
        AccountManager.getInstance();
        // VOD wins over channel; with both null the title is an empty string.
        String title = vodAsset != null ? vodAsset.getTitle() : channel != null ? channel.getName() : "";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AccountManager.CHANNEL_ID)
                .setSmallIcon(R.drawable.eon_logo_android)
                .setContentTitle(title)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        if (picture != null) {
            builder.setLargeIcon(picture);
        }
        // Channel-switch actions are added only for live channels: a VOD asset suppresses them
        // even when a channel is also given. FLAG_IMMUTABLE exists only from API 23, hence the
        // version check. Request codes 1 and 2 keep the two broadcasts as separate PendingIntents.
        if (vodAsset == null && channel != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.addAction(0, "\u25C0", PendingIntent.getBroadcast(context, 1, previousChannelIntent, flags));
            builder.addAction(0, "\u25B6", PendingIntent.getBroadcast(context, 2, nextChannelIntent, flags));
        }
        return builder;
    }
}
