package unnamed

/**
 * Result of loading an image into a view.
 */
interface ImageCallback {
    fun onSuccess()

    fun onError(exc: Exception?)
}
