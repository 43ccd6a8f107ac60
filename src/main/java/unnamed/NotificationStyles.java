package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.uc.android.model.guide.Channel;

/**
 * Content of the app's media notifications (see AccountManager.showNotification(int, Config)).
 */
public final class NotificationStyles {

    /** The radio notification: channel, what is on, the artwork and the play/pause, stop and open actions. */
    public static final class Config {
        public final boolean playing;
        public final Channel channel;
        public final PendingIntent playPauseIntent;
        public final PendingIntent stopIntent;
        public final PendingIntent contentIntent;
        public final String epgInfo;
        public final Bitmap artwork;

        public Config(boolean playing, Channel channel, PendingIntent playPauseIntent, PendingIntent stopIntent,
                      PendingIntent contentIntent, String epgInfo, Bitmap artwork) {
            this.playing = playing;
            this.channel = channel;
            this.playPauseIntent = playPauseIntent;
            this.stopIntent = stopIntent;
            this.contentIntent = contentIntent;
            this.epgInfo = epgInfo;
            this.artwork = artwork;
        }
    }

    private NotificationStyles() {
    }
}
