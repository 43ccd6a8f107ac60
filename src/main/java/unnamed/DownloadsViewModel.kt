package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.uc.android.model.download.AssetDownload
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The downloads screen: the downloaded assets of the current profile (from the download repository,
 * when one is bound), edit mode with a selection, and series (episode) mode.
 */
class DownloadsViewModel : ViewModel(), KoinHolder {

    /** List state, with the actions that only change what is shown. */
    inner class Library {
        val stateFlow = MutableStateFlow(DownloadablesListState())
        private var job: Job? = null

        fun resume() {
            if (job?.isActive == true) return
            val repository = getKoin().getOrNull<DownloadRepository>() ?: return
            job = viewModelScope.launch {
                AssetDownloadablesUseCase(repository).observeDownloadables(GuideViewModel().activeProfileId, SortingOrder.DownloadTimeDesc)
                    .collect { items -> stateFlow.update { it.withAssets(items) } }
            }
        }

        fun pause() {
            job?.cancel()
            job = null
        }

        fun refreshItems() {
            stateFlow.update { if (it.isEditModeActive) it.exitEditMode() else it.enterEditMode() }
            _headerState.update { if (stateFlow.value.isEditModeActive) it.enableEditMode() else it.disableEditMode() }
        }

        fun toggleItemChosen(asset: Downloadable) {
            stateFlow.update { it.toggleItemChosen(asset) }
        }

        fun resetEpisodeMode() {
            stateFlow.update { it.resetEpisodeMode() }
        }
    }

    val library = Library()
    val listState: StateFlow<DownloadablesListState> = library.stateFlow

    private val _headerState = MutableStateFlow(DownloadablesHeaderState("mylibrary_downloads_title", "mylibrary_downloads_edit"))
    val headerState: StateFlow<DownloadablesHeaderState> = _headerState

    private val _playables = MutableSharedFlow<Playable>(extraBufferCapacity = 1)
    val playables: SharedFlow<Playable> = _playables

    init {
        library.resume()
    }

    /** Plays the downloaded asset from the download, so offline too. */
    fun play(asset: Downloadable) {
        val vodAsset = (asset as? AssetDownload)?.vodAsset ?: return
        _playables.tryEmit(Playable { context -> Navigator.getInstance().playVod(context, vodAsset) })
    }

    /** Shows the episodes of one series. */
    fun loadSeries(seriesId: Long?) {
        library.stateFlow.update { state ->
            val episodes = state.assets.filter { it.seriesId == seriesId }
            state.copy(episodeMode = EpisodeMode(true, episodes.firstOrNull()?.seriesTitle)).withEpisodeAssets(episodes)
        }
    }

    /** Takes the asset off the list and removes the profile's download of it. */
    fun deleteAsset(asset: Downloadable) {
        library.stateFlow.update { state ->
            state.withAssets(state.assets.filter { it.id != asset.id }).withEpisodeAssets(state.episodeAssets.filter { it.id != asset.id })
        }
        val id = asset.id ?: return
        viewModelScope.launch { getKoin().get<DownloadManagerProvider>().remove(DownloadRequest(id, GuideViewModel().activeProfileId)) }
    }

    fun refresh() {
        library.pause()
        library.resume()
    }
}
