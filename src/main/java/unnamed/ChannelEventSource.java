/*
 * Joins session and stream access with the current channel event and its millisecond position and
 * duration.
 */
package unnamed;

import com.uc.android.model.guide.BasicTvChannelEvent;

public interface ChannelEventSource extends SessionTracker, StreamProvider {
    BasicTvChannelEvent getChannelEvent();
    long getPositionMs();
    long getDurationMs();
}
