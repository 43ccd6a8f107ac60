package unnamed

/**
 * Visibility of a skip-marker button on the player.
 */
enum class MarkerButtonState {
    GONE, INVISIBLE, VISIBLE
}
