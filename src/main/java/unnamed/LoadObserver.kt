package unnamed

/**
 * Marker interface that adds no members beyond those of BaseObserver.
 */
interface LoadObserver : BaseObserver
