/*
 * Defines a closed set of playback states as singleton objects, so a when over them can be
 * exhaustive and equality is identity.
 */
package unnamed

internal sealed class PlaybackEvent : EventMarker {
    object Buffering : PlaybackEvent() {
        /**
         * Each object's toString returns its qualified name, such as PlaybackEvent.Paused.
         */
        override fun toString() = "PlaybackEvent.Buffering"
    }
    object Idle : PlaybackEvent() {
        override fun toString() = "PlaybackEvent.Idle"
    }
    object InvalidState : PlaybackEvent() {
        override fun toString() = "PlaybackEvent.InvalidState"
    }
    object Paused : PlaybackEvent() {
        override fun toString() = "PlaybackEvent.Paused"
    }
    object Started : PlaybackEvent() {
        override fun toString() = "PlaybackEvent.Started"
    }
    object Stopped : PlaybackEvent() {
        override fun toString() = "PlaybackEvent.Stopped"
    }
}
