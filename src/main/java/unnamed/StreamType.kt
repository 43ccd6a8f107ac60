/*
 * Enumerates three stream kinds; their ordinals follow declaration order.
 */
package unnamed

enum class StreamType {
    LIVE, CUTV, SVOD
}
