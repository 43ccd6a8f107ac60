package unnamed

import com.uc.android.model.guide.BasicTvChannelEvent

class ChannelEventLookup {
    /**
     * Returns index of an event running at a given timestamp, -1 if not found.
     */
    fun indexOfEventAt(list: List<BasicTvChannelEvent>, time: Long): Int {
        // The start bound is inclusive and the end bound strict, so an event ending exactly at time never matches.
        // With overlapping events, the first one wins.
        return list.indexOfFirst { event ->
            event.startTimeLong <= time && event.endTimeLong > time
        }
    }
}
