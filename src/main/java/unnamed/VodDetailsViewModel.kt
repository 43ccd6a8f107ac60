/*
 * Backs a VOD details screen: it loads one asset's details, its series seasons and a few similar
 * titles, and exposes them as flows. Each callback-based repository call is turned into a suspend
 * Result. Failures emit on an error flow, and the longer calls raise and lower a loading flag.
 * Download state comes from injected Koin components and is combined with the asset and season
 * flows, so the icon and each episode's progress follow both. Most actions read asset.id, so
 * loadVodDetails must store a real asset first; until then the asset is a default VodAssetDetailed
 * whose id is 0.
 */
package unnamed

import com.uc.android.model.api.Item
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.model.vod.VodAssets
import com.uc.android.model.vod.VodProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.apache.commons.io.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Collections
import kotlin.coroutines.CoroutineContext

/**
 * The context passed in is the dispatcher for every coroutine launched here, except
 * setSelectedSeasonNumber, which uses the scope's default.
 */
class VodDetailsViewModel(
    private val vodRepository: VodRepository,
    private val downloadButtonActionResolver: DownloadButtonActionResolver,
    private val context: CoroutineContext
) : ViewModel(), KoinComponent {

    private val dispatcher = context
    /**
     * One flag is shared by setFavourite, setWatched, loadSeriesSeasons and loadVodDetails; it is
     * a plain boolean with no count of running calls.
     */
    private val loadingEvents = MutableStateFlow(false)
    val loadingState = loadingEvents.asStateFlow()
    /**
     * With no replay and no buffer, an error emitted while nothing collects errorState is dropped
     * rather than kept for a later collector.
     */
    private val errorEvents = MutableSharedFlow<Unit>()
    val errorState = errorEvents.asSharedFlow()
    private fun showLoading() { loadingEvents.value = true }
    private fun hideLoading() { loadingEvents.value = false }
    private suspend fun showError() = errorEvents.emit(Unit)

    /** Hands a callback call of [VodRepository] on as a suspend result. */
    private suspend fun <T> call(request: (ResultCallback2<T>) -> Unit): Result<T> =
        suspendCancellableCoroutine { cont ->
            request(object : ResultCallback2<T>() {
                // Resumes with a success so callers branch on isSuccess instead of handling
                // callbacks.
                override fun onLoaded(result: T) = cont.resume(Result.success(result))
                // The ApiError is reduced to a plain Exception whose message is its toString().
                override fun onNonFatalError(apiError: ApiError) = cont.resume(Result.failure(Exception(apiError.toString())))
            })
        }


    /**
     * Koin resolves these lazily, on first access rather than at construction.
     */
    private val downloadManager: DownloadManagerProvider by inject()

    private val assetResourceProvider: AssetResourceProvider by inject()

    private val vodFeatures: DownloadToGoFeature by inject()

    private val accessPolicy: GuideViewModel by inject()
    private val downloadRepository: DownloadRepository by inject()

    private val assetState: MutableStateFlow<VodAssetDetailed> = MutableStateFlow(VodAssetDetailed())
    /**
     * Hides the default placeholder (id 0), so collectors see nothing until loadVodDetails stores
     * a fetched asset.
     */
    val assetFlow: Flow<VodAssetDetailed> = assetState.asStateFlow().filter { it.id != 0L }

    // events on favourites
    private val favouriteEvents = MutableSharedFlow<Boolean>()
    val favouriteState = favouriteEvents.asSharedFlow()

    // events on watched
    private val watchedEvents = MutableSharedFlow<Boolean>()
    val watchedState = watchedEvents.asSharedFlow()

    private val seasonNumberEvents = MutableSharedFlow<Int>()
    val seasonNumberState = seasonNumberEvents.asSharedFlow()

    private val likeThisState: MutableStateFlow<List<Item>> = MutableStateFlow(emptyList())
    /**
     * Empty lists are filtered out, so the first emission comes only after loadMoreLikeThis
     * succeeds with at least one item.
     */
    val likeThisFlow: Flow<List<Item>> = likeThisState.asStateFlow().filter { it.isNotEmpty() }

    // reads the current value on each access
    val likeThisItems: List<Item>
        get() = likeThisState.value

    /**
     * Stays null until setSelectedSeasonNumber runs; it is written before the number is emitted,
     * so a collector reading it sees the new value.
     */
    var selectedSeasonNumber: Int? = null
        private set

    /**
     * Despite its name, this returns the download-to-go feature check, not a network state.
     */
    val isConnected: Boolean
        get() = vodFeatures.isDownloadToGoEnabled()

    val asset: VodAssetDetailed
        get() = assetState.value

    fun addDownloadListener(
        listener: ProgressListener
    ) {
        downloadManager.addProgressListener(listener)
    }

    fun removeDownloadListener(
        listener: ProgressListener
    ) {
        downloadManager.removeProgressListener(listener)
    }

    suspend fun assetDownloadSize(
        assetId: Long?
    ): String {
        // A null id means the current asset; byteCountToDisplaySize rounds down to whole units, so
        // 1,572,864 bytes shows as "1 MB".
        val id = assetId ?: asset.id
        val size = downloadManager.fileSizeOf(id);
        return FileUtils.byteCountToDisplaySize(size)
    }

    fun onDownloadButtonClick(
        assetId: Long? = null
    ) {
        viewModelScope.launch(dispatcher) {
            // A null id means a standalone VOD, which is already loaded; an episode id needs its
            // details fetched first.
            if (assetId == null) {
                // standard VOD -> the current asset interested
                downloadButtonActionResolver.resolveAction(asset)
            } else {
                resolveDownloadActionForEpisode(assetId)
            }
        }
    }

    fun playAsset(
        assetId: Long?
    ) {
        viewModelScope.launch(dispatcher) {
            if (assetId == null) {
                // standard VOD -> the current asset need to be play
                downloadEvents.emit(asset)
            } else {
                // series information -> need to play fetch more information
                val response = call { vodRepository.fetchAssetDetails(assetId, it) }
                if (response.isSuccess) {
                    downloadEvents.emit(response.getOrThrow())
                } else {
                    showError()
                }
            }
        }
    }

    fun removeAssetFromDownloadRepository(
        assetId: Long?
    ) {
        viewModelScope.launch(context) {
            val id = assetId ?: asset.id
            // A missing profile id falls back to 0L; the download flows below use the same
            // fallback.
            downloadManager.remove(DownloadRequest(id, accessPolicy.getProfileId() ?: 0L))
        }
    }

    fun resolveDownloadActionForEpisode(
        episodeId: Long
    ) {
        viewModelScope.launch(dispatcher) {
            val response = call { vodRepository.fetchAssetDetails(episodeId, it) }
            if (response.isSuccess) {
                downloadButtonActionResolver.resolveAction(response.getOrThrow())
            } else {
                showError()
            }
        }
    }

    fun setFavourite(
        value: Boolean
    ) {
        val trackingEvent = if (value) {
            TrackingEvent.SET_FAVORITE
        } else {
            TrackingEvent.REMOVE_FAVORITE
        }
        // The event is tracked before the request, so it is logged even when the server call then
        // fails.
        Analytics.track(trackingEvent)
        viewModelScope.launch(dispatcher) {
            showLoading()
            val response = call<Long> { vodRepository.setFavorite(
                asset.id,
                value, it
            ) }
            hideLoading()
            if (response.isSuccess) {
                favouriteEvents.emit(value)
                // This mutates the held object in place; the StateFlow keeps the same reference
                // and emits nothing, so observers learn of the change only through
                // favouriteEvents.
                assetState.value.setInFavorites(value)
            } else {
                showError()
            }
        }
    }

    fun setSelectedSeasonNumber(
        seasonNumber: Int
    ) {
        viewModelScope.launch {
            this@VodDetailsViewModel.selectedSeasonNumber = seasonNumber
            seasonNumberEvents.emit(seasonNumber)
        }
    }

    fun setWatched(
        value: Boolean
    ) {
        val vodProgress = VodProgress(0L, value)
        viewModelScope.launch(dispatcher) {
            showLoading()
            val response = call<Long> { vodRepository.updateProgress(
                asset.id,
                vodProgress, it
            ) }
            hideLoading()
            if (response.isSuccess) {
                watchedEvents.emit(value)
                // As in setFavourite, the asset is changed in place and the change reaches
                // collectors only through watchedEvents.
                assetState.value.setWatched(value)
            } else {
                showError()
            }
        }
    }

    fun updatePlaybackProgress(
        event: WatchProgressUpdate
    ) {
        // Updates for any other asset are ignored, for example progress from an episode while a
        // series is shown.
        if (event.assetId == asset.id) {
            // The lambda returns the same instance, so the StateFlow sees an equal value and does
            // not emit again; readers of asset get the new fields, but assetFlow collectors are
            // not notified.
            assetState.update { value ->
                value.setWatched(event.watched)
                value.setCtw(event.ctw)
                value.setDuration(event.duration)
                value.setWatchProgress(event.watchProgress)
                value
            }
        }
    }

    private val downloadEvents = MutableSharedFlow<VodAssetDetailed>()
    val downloadEventsState = downloadEvents.asSharedFlow()

    /**
     * These four flows start the resolver's flow for the first subscriber and stop it 5 s after
     * the last one leaves, so a quick configuration change does not restart it. With no replay,
     * events sent while nobody subscribes are lost.
     */
    val primaryActionState: SharedFlow<Unit> =
        downloadButtonActionResolver.getDownloadFlow()
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000)
            )

    val secondaryActionState: SharedFlow<Unit> =
        downloadButtonActionResolver.getRetryFlow()
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000)
            )

    val downloadStatusState: SharedFlow<AssetSummary> =
        downloadButtonActionResolver.getDetailsFlow()
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000)
            )

    val downloadProgressState: SharedFlow<AssetSummary> =
        downloadButtonActionResolver.getPlayFlow()
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000)
            )

    suspend fun updateDownloadIcon(
        vod: VodAssetDetailed,
        downloadedAssets: List<Item>
    ): DownloadIconState {
        // For the placeholder asset (id 0) the provider is not queried, and both values stay null.
        val size: Int? = if (vod.id == 0L) null else assetResourceProvider.getAssetStateIconForVodDetailsScreen(vod.id)
        val path: String? = if (vod.id == 0L) null else assetResourceProvider.getDownloadButtonText(vod.id)
        // The progress is that of the first downloaded item with the same id, or null when the
        // asset is not among the downloads.
        val download = downloadedAssets.firstOrNull { it.id == vod.id }
        val downloadProgress = download?.downloadProgress
        return DownloadIconState(
            downloadProgress,
            size,
            path
        )
    }

    fun loadMoreLikeThis() {
        viewModelScope.launch(dispatcher) {
            val genreId = asset.genreIds.firstOrNull()
            // Without a genre there is nothing to query, so an error is shown and no request is
            // made.
            if (genreId == null) {
                showError()
                return@launch
            }
            val response = call<VodAssets> { vodRepository.fetchAssets(
                mapOf("genreId" to genreId.toString()), it
            ) }
            if (response.isSuccess) {
                val items = response.getOrThrow()
                    .content
                // Shuffling before taking items gives a different pick on each load: 12 results
                // give 5 random ones, and 3 results give all 3.
                Collections.shuffle(items)
                // Takes up to the first five items of the shuffled list.
                likeThisState.value = items.take(5)
            } else {
                showError()
            }
        }
    }

    /**
     * The icon state is recomputed whenever the asset or the profile's download list changes. The
     * profile id is read once, when the property is built, and the default state is served until
     * the first combined value.
     */
    val downloadIconState: StateFlow<DownloadIconState> =
        combine(
            assetState,
            downloadRepository.observeDownloadProgress(accessPolicy.getProfileId() ?: 0L)
        ) { vod, download ->
            updateDownloadIcon(vod, download)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5_000
            ),
            initialValue = DownloadIconState()
        )

    private val seasonsState = MutableStateFlow<List<SeriesSeason>>(emptyList())
    /**
     * Lazily starts collecting at the first subscriber and never stops; seasonsState keeps the raw
     * seasons while this flow adds the current download progress to them.
     */
    val seriesSeasons: StateFlow<List<SeriesSeason>> = combine(
        seasonsState,
        downloadRepository.observeDownloadProgress(accessPolicy.getProfileId() ?: 0L)
    ) { seasons, downloads ->
        // Pour chaque épisode dans la saison, on met à jour le downloadProgress si le téléchargement existe
        seasons.map { season ->
            val updatedEpisodes = season.episodes.map { episode ->
                // Trouver le téléchargement correspondant à l'épisode
                val download = downloads.find { it.id == episode.id }

                if (download != null) {
                    // Si le téléchargement est trouvé, mettre à jour la progression
                    episode.copy(
                        downloadProgress = download.downloadProgress
                    )
                } else {
                    episode
                }
            }
            // On retourne la saison avec les épisodes mis à jour
            season.copy(episodes = updatedEpisodes)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    // reads the current value on each access
    val seasons: List<SeriesSeason>
        get() = seasonsState.value

    fun loadSeriesSeasons() {
        viewModelScope.launch(dispatcher) {
            showLoading()
            // Seasons are keyed by seriesOrAssetId, so this needs loadVodDetails to have stored
            // the asset first.
            val response = call<List<SeriesSeason>> { vodRepository.fetchSeasons(
                asset.seriesOrAssetId, it
            ) }
            hideLoading()
            // An empty season list counts as a failure, and the previously loaded seasons are
            // kept.
            if (response.isSuccess && response.getOrThrow().isNotEmpty()) {
                seasonsState.value = response.getOrThrow()
            } else {
                showError()
            }
        }
    }

    fun loadVodDetails(id: Long) {
        // Asking again for the asset already held makes no request, and no loading flag is shown.
        if (id == asset.id) { return }
        viewModelScope.launch(dispatcher) {
            showLoading()
            val response = withContext(context = context) {
                call<VodAssetDetailed> { vodRepository.fetchAssetDetails(
                    id, it
                ) }
            }
            hideLoading()
            if (response.isSuccess) {
                assetState.value = response.getOrThrow()
            } else {
                showError()
            }
        }
    }

}
