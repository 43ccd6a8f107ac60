package unnamed;

import com.uc.android.model.Tag;
import com.uc.android.navigation.SideMenuChannel;

import java.util.List;

/**
 * In-memory state of the guide's channel lists (tags): the selected and default TV/radio tag,
 * the last channel opened from a home banner and the content being played for stream stats.
 * Cleared by {@link #reset()} when the profile changes.
 */
public final class BannerTracker {

    public enum TagType {
        TV,
        RADIO
    }

    private static List<Tag> tvTags;
    private static List<Tag> radioTags;
    private static long tvDefaultId = -1;
    private static long radioDefaultId = -1;
    private static long tvSelectionId = -1;
    private static long radioSelectionId = -1;
    private static String tvContentId;
    private static long tvTimestamp;
    private static String radioContentId;
    private static long radioTimestamp;

    private BannerTracker() { }

    public static long getCurrentTime() {
        return Clock.now();
    }

    /**
     * The tag to select by default: the default (all channels) list, else the first tag.
     */
    public static Tag findTagAt(List<Tag> tags, long time) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        for (Tag tag : tags) {
            if (tag.isDefaultList()) {
                return tag;
            }
        }
        return tags.get(0);
    }

    /**
     * Stores freshly generated tags and their default; the default becomes the selection when
     * nothing valid is selected.
     */
    public static void finalizeTags(List<Tag> tags, TagType type) {
        Tag defaultTag = findTagAt(tags, getCurrentTime());
        long defaultId = defaultTag == null ? -1 : defaultTag.getId();
        if (type == TagType.TV) {
            tvTags = tags;
            tvDefaultId = defaultId;
            if (resolveTag(tags, tvSelectionId) == null
                    || resolveTag(tags, tvSelectionId).getId() != tvSelectionId || tvSelectionId == -1) {
                tvSelectionId = defaultId;
            }
        } else {
            radioTags = tags;
            radioDefaultId = defaultId;
            if (resolveTag(tags, radioSelectionId) == null
                    || resolveTag(tags, radioSelectionId).getId() != radioSelectionId || radioSelectionId == -1) {
                radioSelectionId = defaultId;
            }
        }
    }

    public static void selectTag(Tag tag) {
        addTvSelection(tag);
    }

    public static void addRadioSelection(Tag tag) {
        radioSelectionId = tag.getId();
    }

    public static void addTvSelection(Tag tag) {
        tvSelectionId = tag.getId();
    }

    /**
     * Remembers a radio tag picked outside the guide so the guide opens on it.
     */
    public static void rememberTag(Tag tag) {
        addRadioSelection(tag);
        TvSession.setContentType(TvSession.ContentType.RADIO);
    }

    public static long getTvSelection() {
        return tvSelectionId;
    }

    public static long getRadioSelection() {
        return radioSelectionId;
    }

    public static long getSelectedTvTagId() {
        return tvSelectionId;
    }

    public static long getSelectedRadioTagId() {
        return radioSelectionId;
    }

    public static long getTvDefault() {
        return tvDefaultId;
    }

    public static long getRadioDefault() {
        return radioDefaultId;
    }

    public static long getDefaultTvTagId() {
        return tvDefaultId;
    }

    public static long getDefaultRadioTagId() {
        return radioDefaultId;
    }

    /**
     * The tag with the given id, or the first tag when none matches; null for an empty list.
     */
    public static Tag resolveTag(List<Tag> tags, long id) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        for (Tag tag : tags) {
            if (tag.getId() == id) {
                return tag;
            }
        }
        return tags.get(0);
    }

    public static Tag getSelectedTvTag() {
        return resolveTag(tvTags(), tvSelectionId);
    }

    public static Tag getSelectedRadioTag() {
        return resolveTag(radioTags(), radioSelectionId);
    }

    public static Tag getAllChannelsTag() {
        return resolveTag(tvTags(), tvDefaultId);
    }

    /**
     * Title of the player's channel list: the selected TV list, or the categories label for the
     * default list.
     */
    public static String getChannelListTitle() {
        Tag tag = getSelectedTvTag();
        if (tag == null || tag.isDefaultList()) {
            return StringResources.get("stb_guide_categories");
        }
        return tag.getName();
    }

    /**
     * A home banner opens the guide on its channel: the channel's index in the selected TV list
     * is stored as the app's selected channel index (-1 when absent).
     */
    public static void trackBanner(long channelId) {
        int index = -1;
        Tag tag = getSelectedTvTag();
        if (tag != null) {
            List<SideMenuChannel> channels = tag.getChannelsList();
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelId() == channelId) {
                    index = i;
                    break;
                }
            }
        }
        UcApplication.getInstance().setVersion(index);
    }

    public static void trackChannelOpened(long channelId) {
        tvContentId = String.valueOf(channelId);
        tvTimestamp = getCurrentTime() / 1000;
    }

    public static void trackRadioOpened(long channelId) {
        radioContentId = String.valueOf(channelId);
        radioTimestamp = getCurrentTime() / 1000;
    }

    public static String getTvContentId() {
        return tvContentId;
    }

    public static long getTvTimestamp() {
        return tvTimestamp;
    }

    public static String getRadioContentId() {
        return radioContentId;
    }

    public static long getRadioTimestamp() {
        return radioTimestamp;
    }

    public static void reset() {
        tvSelectionId = -1;
        radioSelectionId = -1;
        tvContentId = null;
        radioContentId = null;
        tvTimestamp = 0;
        radioTimestamp = 0;
    }

    private static List<Tag> tvTags() {
        return tvTags != null ? tvTags : UcApplication.getInstance().loadTvTags();
    }

    private static List<Tag> radioTags() {
        return radioTags != null ? radioTags : UcApplication.getInstance().loadRadioTags();
    }
}
