package unnamed

/**
 * Decides whether this state takes the place of previousState for loadType.
 */
internal fun ViewState.shouldReplace(
    previousState: ViewState?,
    loadType: LoadType
) : Boolean =
    when {
        (previousState == null) -> {
            // Previous state does not exist. Always replace.
            true
        }
        (previousState is ViewState.Pending && this is ViewState.Loaded) -> {
            // Pending state should always be replaced by loaded state.
            true
        }
        (this is ViewState.Pending && previousState is ViewState.Loaded) -> {
            // Pending state should never replace a loaded state.
            false
        }
        else -> {
            // Also reached for pending-over-pending and loaded-over-loaded; with the same range
            // and an equal item count the previous state is kept.
            if ((startIndex != previousState.startIndex) || (endIndex != previousState.endIndex)) {
                // A different range always replaces.
                true
            } else {
                // Same range: replace only if the previous state had more items loaded.
                previousState.itemsLoaded(loadType) > itemsLoaded(loadType)
            }
        }
    }
