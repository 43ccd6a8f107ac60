package unnamed;

import com.uc.android.model.guide.Channel;

/**
 * Listener for channel selection interactions.
 */
public interface ChannelSelectListener {
    /**
     * Called when a channel is selected.
     *
     * @param channel The selected TV channel.
     * @param position The position value passed with the selection.
     */
    void onChannelSelected(Channel channel, int position);
}
