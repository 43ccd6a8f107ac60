package unnamed

import androidx.paging.PagingConfig
import androidx.paging.PagingSource

/**
 * Holds the loaded [pages] together with the [anchorPosition], the [config] and the
 * [leadingPlaceholderCount].
 *
 * @param [pages] all loaded pages
 * @param [anchorPosition] anchor position in the loaded pages, if any
 * @param [config] paging config
 * @param [leadingPlaceholderCount] number of leading placeholders
 */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int
) {
    /**
     * Two states are equal only when all four properties match, with pages compared as lists,
     * element by element.
     */
    override fun equals(other: Any?): Boolean =
        other is PagingState<*, *> && pages == other.pages && anchorPosition == other.anchorPosition &&
            config == other.config && leadingPlaceholderCount == other.leadingPlaceholderCount

    /**
     * Sums the same four properties that equals compares, so equal states always produce equal
     * hash codes.
     */
    override fun hashCode(): Int =
        pages.hashCode() + anchorPosition.hashCode() + config.hashCode() + leadingPlaceholderCount

    override fun toString(): String =
        "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, leadingPlaceholderCount=$leadingPlaceholderCount)"
}
