package unnamed

import com.uc.android.model.guide.BasicTvChannelEvent

class ChannelEventLookup {
    /**
     * Returns index of an event running at a given timestamp, -1 if not found.
     */
    fun indexOfEventAt(list: List<BasicTvChannelEvent>, time: Long): Int {
        // Both bounds are strict, so an event starting or ending exactly at time never matches.
        // With overlapping events, the first one wins.
        return list.indexOfFirst { event ->
            event.startTimeLong < time && event.endTimeLong > time
        }
    }
}
