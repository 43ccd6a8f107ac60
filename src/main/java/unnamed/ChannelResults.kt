/*
 * Each result marker is created once, when the object is first loaded, and @JvmField exposes it to
 * Java as a plain static field.
 */
package unnamed

/**
 * Marker symbols for operation results.
 */
internal object ChannelResults {
    @JvmField val EMPTY = ua7("EMPTY")
    @JvmField val OFFER_SUCCESS = ua7("OFFER_SUCCESS")
    @JvmField val OFFER_FAILED = ua7("OFFER_FAILED")
    @JvmField val POLL_FAILED = ua7("POLL_FAILED")
    @JvmField val ENQUEUE_FAILED = ua7("ENQUEUE_FAILED")
    @JvmField val ON_CLOSE_HANDLER_INVOKED = ua7("ON_CLOSE_HANDLER_INVOKED")
}
