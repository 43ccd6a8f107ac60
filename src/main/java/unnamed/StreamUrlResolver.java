/*
 * Turns a channel, an optional event and an offset into a MediaItem and reports it through the
 * callback's onSuccess or onFailure. A null channel, or a channel with no usable publishing point
 * and no external URL, fails. Otherwise a non-empty external URL is used first. If there is none,
 * the first non-empty publishing point is made absolute, gets query parameters appended, and takes
 * its stream format from the protocol in the player info.
 */
package unnamed;

import android.text.TextUtils;

import com.uc.android.model.api.PublishingPoint;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.playerinfo.InnerStreaming;
import com.uc.android.model.playerinfo.PlayerInfo;

import java.util.List;

/**
 * Builds the playable stream of a channel (live, or catch-up of an event from an offset); a VOD
 * asset's is MediaItemMapper's. A channel with an external stream URL plays that URL with
 * its own licence server. Relative publishing points are served from the API host; the query
 * carries channel/asset ids and, for catch-up, the start time in seconds ("t").
 */
public final class StreamUrlResolver {

    private StreamUrlResolver() { }

    public static void resolve(Channel channel, BasicTvChannelEvent event, long offset, ShareBuilder callback) {
        if (channel == null) {
            callback.onFailure();
            return;
        }
        // A channel whose id is a key of the radio channel map is RADIO, and any other channel is
        // TV; the category also chooses the protocol below.
        MediaCategory category = UcApplication.getInstance().getRadioChannelMap().containsKey(channel.getId())
                ? MediaCategory.RADIO : MediaCategory.TV;
        String contentId = event != null ? String.valueOf(event.getId()) : String.valueOf(channel.getId());
        // This is null for live playback; for catch-up it is the event start plus the offset,
        // which the URL later divides by 1000.
        Long startTime = event != null ? event.getStartTimeLong() + offset : null;
        if (!TextUtils.isEmpty(channel.getExternalStreamUrl())) {
            callback.onSuccess(new MediaItem(String.valueOf(channel.getId()), channel.getExternalStreamUrl(),
                    formatOf(channel.getExternalStreamUrl(), null), category, contentId, channel.getId(), startTime,
                    channel.getExternalStreamLicenceServer()));
            return;
        }
        String publishingPoint = firstPublishingPoint(channel.getPublishingPoint());
        if (publishingPoint == null) {
            callback.onFailure();
            return;
        }
        StringBuilder url = new StringBuilder(toUrl(publishingPoint));
        // Uses '?' when the URL has no query yet and '&' otherwise. For example, ".../live?x=1"
        // becomes ".../live?x=1&channel=5".
        url.append(url.indexOf("?") < 0 ? '?' : '&').append("channel=").append(channel.getId());
        if (event != null) {
            url.append("&asset=").append(event.getId()).append("&t=").append(startTime / 1000);
        }
        InnerStreaming streaming = streaming();
        // Radio uses the radio player type, catch-up uses the catch-up protocol and live uses the
        // live protocol. With no player info the protocol is null and formatOf decides from the
        // URL alone.
        String protocol = streaming == null ? null
                : category == MediaCategory.RADIO ? streaming.getRadioPlayerType()
                : event != null ? streaming.getCutvAbrStreamingProtocol() : streaming.getLiveAbrStreamingProtocol();
        callback.onSuccess(new MediaItem(String.valueOf(channel.getId()), url.toString(), formatOf(url.toString(), protocol),
                category, contentId, channel.getId(), startTime));
    }

    private static String firstPublishingPoint(List<PublishingPoint> points) {
        if (points == null) {
            return null;
        }
        // Skips null entries and empty points; the first non-empty one wins, whatever follows it.
        for (PublishingPoint point : points) {
            if (point != null && !TextUtils.isEmpty(point.getPublishingPoint())) {
                return point.getPublishingPoint();
            }
        }
        return null;
    }

    private static String toUrl(String publishingPoint) {
        // Absolute http(s) points are kept as they are.
        if (publishingPoint.startsWith("http://") || publishingPoint.startsWith("https://")) {
            return publishingPoint;
        }
        String base = BrokerEnvironment.getApiUrl();
        // Adds a slash only when neither side has one. For example, base ".../api" and "live/x"
        // give ".../api/live/x"; if both sides have a slash, both are kept.
        return base + (base.endsWith("/") || publishingPoint.startsWith("/") ? "" : "/") + publishingPoint;
    }

    private static InnerStreaming streaming() {
        PlayerInfo playerInfo = UcApplication.getInstance().getPlayerInfo();
        // The protocols are read from the player info's getClear object; if there is no player
        // info, the result is null.
        return playerInfo == null ? null : playerInfo.getClear();
    }

    /**
     * DASH when the player protocol or the URL says so, otherwise HLS.
     */
    private static StreamFormat formatOf(String url, String protocol) {
        // A given protocol replaces the URL as the hint, but ".mpd" in the URL still forces DASH.
        // For example, protocol "hls" with URL "a.mpd" gives DASH.
        String hint = protocol != null ? protocol : url;
        return hint != null && hint.toLowerCase().contains("dash") || url.toLowerCase().contains(".mpd")
                ? StreamFormat.DASH : StreamFormat.HLS;
    }
}
