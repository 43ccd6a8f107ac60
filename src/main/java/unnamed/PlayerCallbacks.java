/*
 * Lets the presenter reach a Context, ask the screen to close, enter PiP or request a permission,
 * and pass it visibility, volume, connection, message and channel events.
 */
package unnamed;

import android.content.Context;

import com.uc.android.model.guide.BasicTvChannelEvent;

/**
 * What the live player presenter asks of its screen.
 */
public interface PlayerCallbacks {

    Context getContext();

    void onCloseRequested();

    void onPipRequested();

    void askForPermission();

    void onVisibilityChanged(boolean visible);

    void onPlayLive(BasicTvChannelEvent event);

    void onVolumeChanged(int volume);

    void onConnectionLost();

    void onConnectionRestored();

    void showMessage(String message);

    boolean isNotResumed();

    void onChannelUnavailable(String channelName);
}
