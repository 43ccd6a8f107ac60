/*
 * Paging source that pages through a fixed list of stripes, using a list index as the page key and
 * an injected StripeLoader for the data. The first load, which has no key, passes the whole list
 * to filterStripes and takes the next key from countStripes. Each later load fetches a slice of up
 * to four stripes starting at that key. StripeLoadException is logged and returned as an error
 * result, and an empty list yields an empty final page.
 */
package unnamed

import com.uc.android.model.vod.StripeVod
import com.uc.android.model.vod2.StripeLoadException
import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StripesDataPagingSource(private val stripes: List<StripeVod>) : PagingSource<Int, StripeVod>(),
    KoinComponent {

    private val repository: StripeLoader by inject()

    /**
     * Returning null makes a refresh restart from the first, keyless load.
     */
    override fun getRefreshKey(state: PagingState<Int, StripeVod>): Int? = null

    override suspend fun load(
        params: PagingSource.LoadParams<Int>
    ): PagingSource.LoadResult<Int, StripeVod> {
        try {
            if (stripes.isEmpty()) return EMPTY_PAGE

            val from = params.key
            if (from == null) {
                val firstChunk = stripes
                return buildPage(
                    data = repository.filterStripes(firstChunk),
                    nextPage = repository.countStripes(stripes)
                )
            } else {
                // Each following page holds up to 4 stripes.
                val until =
                    (from + 4).coerceAtMost(stripes.size)
                val nextPage = if (until == stripes.size) null else until

                val nextStripes = repository.loadStripes(
                    stripes = stripes.subList(from, until)
                )
                return buildPage(
                    data = nextStripes,
                    nextPage = nextPage
                )
            }
        } catch (ex: StripeLoadException) {
            Logger4.error(ex.message)
            return PagingSource.LoadResult.Error(ex)
        }
    }

    /**
     * Pages never carry a previous key, so paging only moves forward.
     */
    fun buildPage(data: List<StripeVod>, nextPage: Int?) =
        PagingSource.LoadResult.Page(
            data = data,
            prevKey = null,
            nextKey = nextPage
        )

    companion object {
        // Shared page with no data and no next key, which signals that no further pages exist.
        val EMPTY_PAGE: PagingSource.LoadResult.Page<Int, StripeVod> =
            PagingSource.LoadResult.Page<Int, StripeVod>(
                data = arrayListOf(),
                prevKey = null,
                nextKey = null
            )
    }
}
