package unnamed

/**
 * EventBus message posted when the watch state of a VOD asset changes (player exit, watched
 * toggle), so lists and details can refresh the asset in place.
 */
class WatchProgressUpdate(var watched: Boolean) {
    var assetId: Long = 0
    var ctw: Boolean = false
    var duration: Int = 0
    var watchProgress: Int = 0
}
