/*
 * Declares a player handle and a suspending call that opens playback and may throw
 * PlayerException.
 */
package unnamed

import cloud.united.mango.PlayerException

interface PlayerSource {
    val player: PlayerHandle

    @Throws(PlayerException::class)
    suspend fun openPlayback(mandarinaPlayParameters: MandarinaPlayParameters): PlaybackResult
}
