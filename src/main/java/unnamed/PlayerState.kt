package unnamed

/**
 * Player state posted on the event bus by the players and the cast controller.
 */
enum class PlayerState {
    LOADING, PLAYING, PAUSED, ENDED, ERROR, OFFLINE_MODE,
    LOADING_ON_PIP, PLAYING_ON_PIP, PAUSED_ON_PIP, ERROR_ON_PIP,
    LOADING_ON_CAST, PLAYING_ON_CAST, PAUSED_ON_CAST
}
