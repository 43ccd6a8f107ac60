package unnamed;

import com.uc.android.model.Tag;
import com.uc.android.navigation.SideMenuChannel;

/**
 * What the guide currently shows: TV or radio content, the channel picked from home, and the
 * selected channel list (tag) of that content type, kept by {@link BannerTracker}.
 */
public final class TvSession {

    public enum ContentType {
        TV,
        RADIO
    }

    private static ContentType contentType = ContentType.TV;
    private static long channelId = -1;

    private TvSession() { }

    public static void setContentType(ContentType type) {
        contentType = type;
    }

    public static ContentType getContentType() {
        return contentType;
    }

    public static void setChannelId(long id) {
        channelId = id;
    }

    public static long getChannelId() {
        return channelId;
    }

    /**
     * Drops the TV and radio list selections, so the default lists are selected again.
     */
    public static void clearSelection() {
        BannerTracker.reset();
        channelId = -1;
    }

    public static Tag getSelectedTag() {
        return contentType == ContentType.RADIO ? BannerTracker.getSelectedRadioTag() : BannerTracker.getSelectedTvTag();
    }

    public static String getSelectedTagName() {
        Tag tag = getSelectedTag();
        return tag == null ? "" : tag.getName();
    }

    public static boolean containsChannel(Tag tag, long id) {
        if (tag == null) {
            return false;
        }
        for (SideMenuChannel channel : tag.getChannelsList()) {
            if (channel.getChannelId() == id) {
                return true;
            }
        }
        return false;
    }
}
