/*
 * Builds a fresh channel list on each call from the application's TV channels and the tag that
 * BannerTracker reports as selected. loadChannels runs getChannels and reports the outcome to its
 * callback on the caller's thread.
 */
package unnamed;

import com.uc.android.model.Tag;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The TV channels the player zaps through: the selected channels of the selected TV list in list
 * order, or every TV channel when no list is selected or it holds none of them.
 */
public class ChannelRepository2 {

    public interface ChannelLoadCallback {
        void onChannelsLoaded(List<Channel> channels);

        void onError();
    }

    private static final ChannelRepository2 INSTANCE = new ChannelRepository2();

    public static ChannelRepository2 getInstance() {
        return INSTANCE;
    }

    public void loadChannels(ChannelLoadCallback callback) {
        List<Channel> channels = getChannels();
        // An empty list reaches the callback as onError. This happens only when no tag channel
        // matched and the application has no TV channels.
        if (channels.isEmpty()) {
            callback.onError();
        } else {
            callback.onChannelsLoaded(channels);
        }
    }

    public List<Channel> getChannels() {
        UcApplication application = UcApplication.getInstance();
        List<Channel> allChannels = application.getTvChannels();
        Map<Long, Channel> channelMap = application.getTvChannelMap();
        ArrayList<Channel> result = new ArrayList<>();
        Tag tag = BannerTracker.getSelectedTvTag();
        // Example: selected ids 3 and 8, with only 3 known, give [3]. If neither matched, the list
        // falls back to all TV channels.
        if (tag != null && channelMap != null) {
            for (SideMenuChannel sideMenuChannel : tag.getChannelsList()) {
                Channel channel = channelMap.get(sideMenuChannel.getChannelId());
                if (sideMenuChannel.isSelected() && channel != null) {
                    result.add(channel);
                }
            }
        }
        if (result.isEmpty() && allChannels != null) {
            result.addAll(allChannels);
        }
        return result;
    }
}
