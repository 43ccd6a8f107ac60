package unnamed;

import com.uc.android.model.guide.BasicTvChannelEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory EPG cache: the loaded events of each channel, keyed by channel id.
 */
public final class EpgStore {

    private static final EpgStore INSTANCE = new EpgStore();

    private final Map<String, List<BasicTvChannelEvent>> events = new ConcurrentHashMap<>();

    public static EpgStore getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the cached events of the channel, or null when none are cached.
     */
    public List<BasicTvChannelEvent> getEvents(String channelId) {
        List<BasicTvChannelEvent> cached = events.get(channelId);
        return cached == null ? null : new ArrayList<>(cached);
    }

    public void putEvents(String channelId, List<BasicTvChannelEvent> channelEvents) {
        if (channelEvents == null || channelEvents.isEmpty()) {
            return;
        }
        events.put(channelId, new ArrayList<>(channelEvents));
    }
}
