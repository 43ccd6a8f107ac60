/*
 * Immutable state of a downloads list, holding edit mode, episode mode, the ids chosen for
 * deletion and the two asset lists. Every change returns a new copy, and entering or leaving edit
 * mode clears the selection.
 */
package unnamed

import java.util.HashSet

data class DownloadablesListState(
    val isEditModeActive: Boolean = false,
    val episodeMode: EpisodeMode = EpisodeMode(false),
    val itemsChosenForDelete: Set<Long> = HashSet(),
    val assets: List<Downloadable> = listOf(),
    val episodeAssets: List<Downloadable> = listOf()
) {
    fun enterEditMode() = copy(isEditModeActive = true, itemsChosenForDelete = emptySet())

    fun exitEditMode() = copy(isEditModeActive = false, itemsChosenForDelete = emptySet())

    fun resetEpisodeMode() = copy(episodeMode = EpisodeMode(false))

    fun withAssets(assets: List<Downloadable>) =
        copy(
            assets = assets,
            itemsChosenForDelete =
            if (this.assets.size > assets.size) {
                val ids = assets.mapNotNull { it.id }
                itemsChosenForDelete
                    .filter { ids.contains(it) }
                    .toSet()
            } else itemsChosenForDelete
        )

    fun withEpisodeAssets(episodeAssets: List<Downloadable>) =
        copy(
            episodeAssets = episodeAssets,
            itemsChosenForDelete =
            if (this.episodeAssets.size > episodeAssets.size) {
                val ids = episodeAssets.mapNotNull { it.id }
                itemsChosenForDelete
                    .filter { ids.contains(it) }
                    .toSet()
            } else itemsChosenForDelete
        )

    fun toggleItemChosen(item: Downloadable): DownloadablesListState =
        copy(itemsChosenForDelete = itemsChosenForDelete.toMutableSet().apply {
            // An item with a null id is never chosen. Otherwise the toggle adds an absent id and
            // removes a present one.
            item.id?.let {
                if (itemsChosenForDelete.contains(it)) remove(it) else add(it)
            }
        })

    /**
     * The snapshot leaves out both asset lists.
     */
    fun toSnapshot() = DownloadablesSnapshot(
        isEditModeActive = isEditModeActive,
        episodeMode = episodeMode,
        itemsChosenForDelete = itemsChosenForDelete
    )
}
