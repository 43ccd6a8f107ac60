/*
 * Closed set of four singleton screen states, so a when over ScreenState can be exhaustive.
 */
package unnamed

sealed class ScreenState : BaseState() {
    object LoadingState : ScreenState()
    object ErrorState : ScreenState()
    object EmptyState : ScreenState()
    object ContentState : ScreenState()
}
