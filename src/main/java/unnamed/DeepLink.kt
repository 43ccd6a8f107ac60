package unnamed

/**
 * Where a deep link asks the app to go: a VOD asset, a VOD catalogue, or nowhere in particular
 * ([EmptyState]).
 */
abstract class DeepLink
