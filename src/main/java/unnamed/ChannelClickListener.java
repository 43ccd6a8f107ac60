package unnamed;

import com.uc.android.model.guide.Channel;

/**
 * A channel picked in a player's channel list.
 */
public interface ChannelClickListener {
    void onChannelSelected(Channel channel, int position);

    /** True when the channel must not be played (e.g. not subscribed). */
    boolean isChannelSwitchBlocked(Channel channel);
}
