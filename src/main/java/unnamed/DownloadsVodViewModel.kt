/*
 * Keeps two compare-and-set state holders, one for the downloadable episode list and one for the
 * section header, and exposes each as a flow. Every ItemListSource callback changes one or both
 * holders through the retrying update helper, so each transform may run more than once and must
 * have no side effects. reset switches edit mode on in both holders, and clearError switches it
 * off in both.
 */
package unnamed

class DownloadsVodViewModel(
    actionButtonKey: String
) : ItemListSource {
    private val episodeState = p27.a(DownloadablesListState())
    private val headerState = p27.a(
        DownloadablesHeaderState(
            headerTitleKey = "mylibrary_downloads_vod_section_title",
            actionButtonKey = actionButtonKey
        )
    )
    /**
     * These flows are derived from the holders by uh2.c, and getLoadedItems and getFailures hand
     * them out.
     */
    private val episodeFlow: n27<DownloadablesListState> = uh2.c(episodeState)
    val headerFlow: n27<DownloadablesHeaderState> = uh2.c(headerState)

    override fun addItems(data: List<Downloadable>) {
        episodeState.update { current ->
            current.withAssets(data)
        }
    }

    override fun clearError() {
        episodeState.update { current ->
            current.exitEditMode()
        }
        headerState.update { current ->
            current.disableEditMode()
        }
    }

    override fun getFailures(): n27<DownloadablesHeaderState> =
        headerFlow

    override fun getLoadedItems(): n27<DownloadablesListState> =
        episodeFlow

    override fun reset() {
        episodeState.update { current ->
            current.enterEditMode()
        }
        headerState.update { current ->
            current.enableEditMode()
        }
    }

    /**
     * The title comes from the first item's season, so season 2 gives "Season 2". An empty list
     * gives "Season " with a trailing space.
     */
    override fun setItems(data: List<Downloadable>) {
        episodeState.update { current ->
            current.withEpisodeAssets(data)
        }
        headerState.update { current ->
            current.copy(
                headerTitleKey = "Season ${data.firstOrNull()?.season ?: ""}"
            )
        }
    }

    override fun updateItem(item: Downloadable) {
        // The new state is computed from the current value on each attempt.
        episodeState.update { current ->
            current.toggleItemChosen(item)
        }
    }

    /**
     * This restores the default title key that setItems overwrote and forces edit mode off, while
     * the list state is reset separately.
     */
    override fun resetHeader() {
        episodeState.update { current ->
            current.resetEpisodeMode()
        }
        headerState.update { current ->
            current.copy(
                headerTitleKey = "mylibrary_downloads_vod_section_title",
                editModeActive = false
            )
        }
    }

    /**
     * Only the list's loading flag changes here, and the header state is left untouched.
     */
    override fun showLoading() {
        episodeState.update { current ->
            current.copy(
                isLoading = LoadingState(true)
            )
        }
    }
}

/** Applies [transform] to the current value until the compare-and-set succeeds. */
private inline fun <T> eo4<T>.update(transform: (T) -> T) {
    // The loop repeats while c(current, new) returns false, and value is re-read each time. One
    // call can therefore run transform several times.
    while (true) {
        val current = value
        if (c(current, transform(current))) return
    }
}
