package unnamed

/**
 * The deep link waiting to be opened once startup has finished. It is shared by every instance
 * (the start screen records it, the navigation screens resume it).
 */
class DeepLinkHandler {

    /** A start that did not come from a deep link: nothing in particular to open. */
    fun handleIntent() {
        pendingLink = EmptyState
    }

    fun setDeepLink(deepLink: DeepLink?) {
        pendingLink = deepLink
    }

    fun getDeepLink(): DeepLink? = pendingLink

    fun pending(): DeepLink? = pendingLink

    /** The link was handled. */
    fun consume() {
        pendingLink = null
    }

    companion object {
        @Volatile
        private var pendingLink: DeepLink? = null
    }
}
