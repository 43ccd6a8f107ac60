package unnamed

/**
 * Keeps the VOD playback position across the hand-over between the local player and a cast
 * session: the position last saved, and the one last synced to the cast side.
 */
class ProgressTracker private constructor() {
    @Volatile
    private var savedPosition: Long = 0

    @Volatile
    private var syncedPosition: Long = 0

    fun saveProgress(position: Long) {
        savedPosition = position
    }

    fun syncProgress(position: Long) {
        syncedPosition = position
    }

    companion object {
        private val instance = ProgressTracker()

        @JvmStatic
        fun getInstance(): ProgressTracker = instance
    }
}
