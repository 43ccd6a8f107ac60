/*
 * Contract exposing playback state, a controller and readiness on top of DescriptorContainer.
 */
package unnamed

interface PlayerControl : DescriptorContainer {
    val isPlaying: Boolean
    val isPaused: Boolean

    val controller: PlayerController
    override val isReady: Boolean
}
