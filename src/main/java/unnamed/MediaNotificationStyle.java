/*
 * Applies media style to a NotificationBuilder using compact action indices and a session token,
 * both set through chained setters; it supplies no custom content views.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

public class MediaNotificationStyle extends NotificationStyles.NotificationStyle {
  public int[] compactActionIndices;
  public MediaSessionCompat.Token sessionToken;

  public MediaNotificationStyle() {
    this.compactActionIndices = null;
  }

  @Override
  public void apply(NotificationBuilder notificationBuilder) {
    // Either value is still null here if its setter was never called, and is passed on as it is.
    NotificationHelper.setMediaStyle(notificationBuilder.getBuilder(), NotificationHelper.fillMediaStyle(NotificationHelper.createMediaStyle(), this.compactActionIndices, this.sessionToken));
  }

  @Override
  public RemoteViews makeContentView(NotificationBuilder notificationBuilder) {
    return null;
  }

  @Override
  public RemoteViews makeBigContentView(NotificationBuilder notificationBuilder) {
    return null;
  }

  /**
   * When a caller passes an array, varargs keeps that array itself, not a copy.
   */
  public MediaNotificationStyle setCompactActionIndices(int... iArr) {
    this.compactActionIndices = iArr;
    return this;
  }

  public MediaNotificationStyle setSessionToken(MediaSessionCompat.Token token) {
    this.sessionToken = token;
    return this;
  }
}
