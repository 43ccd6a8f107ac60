/*
 * Loads a catalogue's assets and splits series from standalone items, then sends one seasons
 * request per series and joins all the answers into a single LiveData pair. The seasons in that
 * pair have composed titles. Every request goes through the one VodAssetRepository this view model
 * owns, and asset details are passed straight through.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.uc.android.model.api.Item
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import java.util.Locale

class SeasonViewModel : ViewModel() {

    private val repository = VodAssetRepository()

    /**
     * Fetch asset list for the catalogue, then for each series item fetch its seasons,
     * and deliver a pair: (non-series items, titled seasons list).
     */
    fun loadSeasonsForCatalogue(catalogueId: Long?): MediatorLiveData<Pair<List<Item>, List<SeriesSeason>>> {
        val result = MediatorLiveData<Pair<List<Item>, List<SeriesSeason>>>()

        // A null, zero or negative id publishes an empty pair at once and registers no source.
        if (catalogueId == null || catalogueId <= 0) {
            result.value = Pair(emptyList(), emptyList())
            return result
        }

        val assetsSource = repository.fetchAssets(catalogueId)
        result.addSource(assetsSource) l@{ assets ->
            if (assets?.content.isNullOrEmpty()) {
                result.value = Pair(emptyList(), emptyList())
                return@l
            }

            val content = assets!!.content!!
            val series = mutableListOf<Item>()
            val standalone = mutableListOf<Item>()
            for (item in content) {
                if (item.isSeries()) series.add(item) else standalone.add(item)
            }

            if (series.isEmpty()) {
                result.value = Pair(standalone, emptyList())
                return@l
            }

            // Keyed by the series' position in the list, so answers that arrive in any order can
            // later be sorted back into catalogue order.
            val seasonsMap = LinkedHashMap<Int, List<SeriesSeason>>()
            // Null answers also count, so a series without seasons does not stall the join; with 3
            // series the pair is published on the third callback.
            var completed = 0
            for ((idx, item) in series.withIndex()) {
                val seasonSource = getSeasons(item.id)
                result.addSource(seasonSource) {
                    completed++
                    if (it != null) seasonsMap[idx] = it
                    // Publish only once every series has answered
                    if (completed == series.size) {
                        result.value = Pair(standalone, buildTitledSeasons(seasonsMap, series))
                    }
                }
            }
        }
        return result
    }

    private fun getSeasons(seriesId: Long): LiveData<List<SeriesSeason>?> {
        return repository.fetchSeasons(seriesId)
    }

    private fun buildTitledSeasons(
        seriesSeasons: Map<Int, List<SeriesSeason>>,
        series: List<Item>
    ): ArrayList<SeriesSeason> {
        val result = ArrayList<SeriesSeason>()
        val seasonLabel = StringResources.getString("ondemand_detailedscreen_season")
        // toSortedMap restores catalogue order, and series[entry.key] works because each key is an
        // index into the same series list.
        for (entry in seriesSeasons.toSortedMap().entries) {
            for (season in entry.value) {
                // Mutates the repository's season objects in place; for a series titled Show, a
                // label of Season and season number 2, the title becomes "Show - Season 2".
                season.title = String.format(
                    Locale.getDefault(), "%s - %s %s",
                    series[entry.key].title, seasonLabel, season.seasonNumber
                )
                result.add(season)
            }
        }
        return result
    }

    /**
     * Returns the repository's LiveData unchanged.
     */
    fun getAssetDetails(assetId: Long): LiveData<VodAssetDetailed?> {
        return repository.fetchAssetDetailed(assetId)
    }
}
