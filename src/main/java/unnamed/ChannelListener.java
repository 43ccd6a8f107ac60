package unnamed;

import com.uc.android.model.guide.Channel;

/**
 * The radio screen's side of the radio overlay's controls.
 */
public interface ChannelListener {
    void close();

    void pauseCurrentPlayback();

    /** Offers to retry after a connection error. */
    void restartCurrent();

    /** Plays the current channel again. */
    void restartWithoutAnimation();

    void showCurrentChannel();

    /** True when the channel is refused (see RadioPlayerService.isPlaybackRefused). */
    boolean isChannelRefused(Channel channel);

    void onChannelChanged(Channel channel);
}
