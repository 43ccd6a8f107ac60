package unnamed

import kotlin.coroutines.Continuation

/**
 * Collector slot of a [Flow2]: holds the index taken from the flow while in use, -1 when free.
 */
internal class LatestValueSubscriber : FlowSubscriber<Flow2<*>>() {
    @JvmField
    var pendingTimestamp: Long = -1
    @JvmField
    var subscriber: Continuation<Unit>? = null

    override fun offer(emitter: Flow2<*>): Boolean {
        // A slot holding an index of 0 or more is in use and refuses a second offer.
        if (pendingTimestamp >= 0) return false
        val ts = emitter.nextCollectorIndex()
        this.pendingTimestamp = ts
        return true
    }

    override fun drain(
        emitter: Flow2<*>
    ): Array<Continuation<Unit>?> {
        val ts = pendingTimestamp
        // The slot is reset before the index is released, so it reads as free afterwards.
        pendingTimestamp = -1
        subscriber = null
        val subs = emitter.releaseCollectorIndex(ts)
        return subs
    }
}
