/*
 * Single shared DeepLink instance with no data of its own.
 */
package unnamed

object EmptyState : DeepLink()
