package unnamed

/** Current playback position (ms), asked when the player has to return to it. */
fun interface ProgressCallback {
    fun getPosition(): Long
}
