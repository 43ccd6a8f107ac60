/*
 * Pairs a flow of pages with the receiver for UI signals; EMPTY emits one empty insert and ignores
 * all signals.
 */
package unnamed

class PagingData<T : Any> internal constructor(
    val flow: Flow<Page<T>>,
    val uiReceiver: UiReceiver
) {
    companion object {
        internal val NOOP_RECEIVER = object : UiReceiver {
            override fun onStart() = Unit
            override fun onViewportHintChanged(viewportHint: ViewportHint) = Unit
        }

        val EMPTY: PagingData<Any> = PagingData(flowOf(
            Page.Insert.EMPTY), NOOP_RECEIVER)
    }
}
