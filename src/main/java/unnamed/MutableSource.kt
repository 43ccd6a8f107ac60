package unnamed

/**
 * Marker interface: declares no members beyond Source.
 */
interface MutableSource : Source
