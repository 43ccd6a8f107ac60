/*
 * Turns DownloadsViewModel state into a RecyclerView list and forwards user actions back to the
 * view model. onViewCreated subscribes to the flows, and each listState emission decides which
 * ConcatAdapter is attached: the regular one or the series one. Both ConcatAdapters share one
 * HeaderAdapter. The same emission also pushes edit or series mode to a hosting MyLibraryActivity.
 * Clicks, delete requests and header taps from the adapters come back as view-model calls, while
 * swipe-to-delete goes through an ItemTouchHelper that routes to the adapter matching the current
 * mode.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.library.MyLibraryActivity
import com.ug.eon.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

/**
 * DownloadsFragment shows the list of downloaded assets of a user.
 *
 * The RecyclerView is built using a ConcatAdapter, a HeaderAdapter and the DownloadOnDemandAssetAdapter.
 */
public class DownloadsFragment : Fragment() {
    private lateinit var binding: DownloadsBinding

    private val viewModel: DownloadsViewModel by viewModel()
    /**
     * Koin's inject() is lazy, but the adapter initializers below read this value, so it is
     * resolved when the fragment is constructed.
     */
    private val libraryViewModel: AssetResourceProvider by inject()

    private val regularAdapter: DownloadOnDemandAssetAdapter = DownloadOnDemandAssetAdapter(libraryViewModel)
    private val seriesAdapter: DownloadOnDemandAssetAdapter = DownloadOnDemandAssetAdapter(libraryViewModel)
    private val headerAdapter: HeaderAdapter = HeaderAdapter()

    /**
     * Both ConcatAdapters hold the same headerAdapter instance; bindState attaches only one of
     * them at a time, so the header appears once.
     */
    private val regularConcatAdapter: ConcatAdapter = ConcatAdapter(headerAdapter, regularAdapter)
    private val seriesConcatAdapter: ConcatAdapter = ConcatAdapter(headerAdapter, seriesAdapter)

    private lateinit var swipeCallback: SwipeCallback

    /**
     * These read the current StateFlow value on each access rather than observing it, so they
     * reflect the state at the moment they are called.
     */
    val isEditMode: Boolean get() = viewModel.library.stateFlow.value.isEditModeActive
    private val isSeriesMode: Boolean get() = viewModel.library.stateFlow.value.episodeMode.isActive

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DownloadsBinding.inflate(layoutInflater).apply { applyTheme(ThemeHelper) }

        return binding.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Cycles the library through pause and then resume before the adapter is detached.
        viewModel.library.pause()
        viewModel.library.resume()
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // The adapters are fields and outlive the view, so detaching them here lets the destroyed
        // RecyclerView stop being referenced through adapter observers.
        binding.recyclerView.adapter = null
    }

    public override fun onDestroy() {
        super.onDestroy()
        // swipeCallback is assigned only in setupSwipe, so it stays uninitialized if onViewCreated
        // never ran.
        if (::swipeCallback.isInitialized) {
            swipeCallback.reset()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // swipeCallback is lateinit and assigned only by setupSwipe, and applySwipeState, reached
        // from bindState's observer, reads it.
        bindState()
        bindActions()
        bindAssetActions()
        bindPlayable()
        setupSwipe()
    }

    private fun applySwipeState(lp: DownloadablesListState) {
        // Entering edit mode first resets any half-swiped row, then disables swiping; leaving edit
        // mode re-enables it.
        if (lp.toSnapshot().isEditModeActive) {
            swipeCallback.reset()
        }
        swipeCallback.setSwipeEnabled(!lp.toSnapshot().isEditModeActive)
    }

    private fun applyLibraryState(lp: DownloadablesListState) {
        // Nothing is updated when the host is not a MyLibraryActivity; setToolbarTitle runs after
        // setToolbarTitleRes, using the episode mode's title.
        updateActivityMode(lp)
        val a = activity
        if (a is MyLibraryActivity) {
            a.setToolbarTitleRes(lp.itemsChosenForDelete.size)
            a.setToolbarTitle(lp.episodeMode.title())
        }
    }

    private fun updateActivityMode(lp: DownloadablesListState) {
        // Edit mode takes priority: with both edit and episode mode active, the result is EDIT,
        // and SERIES applies only outside edit mode.
        val newMode = if (lp.isEditModeActive) {
            MyLibraryActivity.ViewMode.EDIT
        } else {
            if (lp.episodeMode.isActive) {
                MyLibraryActivity.ViewMode.SERIES
            } else {
                MyLibraryActivity.ViewMode.REGULAR
            }
        }

        val a = activity
        if (a is MyLibraryActivity) {
            a.applyViewMode(newMode)
        }
    }

    private fun setupSwipe() {
        // The asset view holder class is the only listed type, so header rows are not among the
        // listed swipe targets. The icon margin is 80dp in pixels, so 160px at density 2.0.
        val swipeToDeleteCallback =
            SwipeToDeleteCallback(
                requireContext(),
                listOf(DownloadOnDemandAssetAdapter.DownloadOnDemandAssetViewHolder::class),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, resources.displayMetrics)
            )

        swipeCallback = swipeToDeleteCallback
        // Attaches to the RecyclerView of the current view; a new view gets a new helper.
        ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(binding.recyclerView)
    }

    private fun bindActions() {
        observeSafely(headerAdapter.clicks) {
            // A header tap refreshes the library items.
            viewModel.library.refreshItems()
        }

        // Delete-all requests from either adapter toggle the asset's chosen-for-delete state
        // instead of deleting it.
        observeSafely(regularAdapter.getDeleteAllRequestsFlow()) { asset ->
            viewModel.library.toggleItemChosen(asset)
        }

        observeSafely(seriesAdapter.getDeleteAllRequestsFlow()) { asset ->
            viewModel.library.toggleItemChosen(asset)
        }

        observeSafely(regularAdapter.getAssetClicksFlow()) { asset ->
            viewModel.play(asset)
        }

        observeSafely(seriesAdapter.getAssetClicksFlow()) { asset ->
            viewModel.play(asset)
        }

        // Series clicks are subscribed only on the regular adapter; episode mode is reset before
        // the new series loads.
        observeSafely(regularAdapter.getSeriesClicksFlow()) { asset ->
            viewModel.library.resetEpisodeMode()
            viewModel.loadSeries(asset.seriesId)
        }
    }

    private fun bindState() {
        observeSafely(viewModel.listState) { state ->
            binding.noDownloadsLayout.root.visibility = if (state.assets.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (state.assets.isEmpty()) View.GONE else View.VISIBLE

            applySwipeState(state)

            if (state.episodeMode.isActive) {
                // The adapter is reassigned only when it differs, because setting an adapter makes
                // RecyclerView drop and rebind all of its views.
                if (binding.recyclerView.adapter != seriesConcatAdapter) {
                    binding.recyclerView.adapter = seriesConcatAdapter
                }
                seriesAdapter.submitList(state.episodeAssets, state.toSnapshot())
            } else {
                if (binding.recyclerView.adapter != regularConcatAdapter) {
                    binding.recyclerView.adapter = regularConcatAdapter
                }
                regularAdapter.submitList(state.assets, state.toSnapshot())
            }

            // Runs after the list update so the host's mode and title follow the state just
            // rendered.
            applyLibraryState(state)
        }

        observeSafely(viewModel.headerState) { headerState ->
            headerAdapter.update(headerState)
        }
    }

    private fun bindPlayable() {
        // Each emitted playable is initialized with the fragment's context; requireContext throws
        // if the fragment is detached.
        observeSafely(viewModel.playables) { playable ->
            playable.initialize(requireContext())
        }
    }

    private fun bindAssetActions() {
        observeSafely(regularAdapter.getDeleteRequestsFlow()) { asset -> viewModel.deleteAsset(asset) }
        observeSafely(seriesAdapter.getDeleteRequestsFlow()) { asset ->
            if (seriesAdapter.itemCount == 1) {
                viewModel.library.resume()
            }
            viewModel.deleteAsset(asset)
        }
    }

    /**
     * Refresh the assets list
     */
    public fun refresh() {
        viewModel.refresh()

        // In series mode, the library is also resumed after the view-model refresh.
        if (isSeriesMode) {
            viewModel.library.resume()
        }
    }

    /**
     * Refresh the library
     */
    public fun refreshLibrary() {
        viewModel.library.resume()
    }

    /**
     * Pause the library
     */
    public fun pauseLibrary() {
        viewModel.library.pause()
    }


    private inner class SwipeToDeleteCallback(
        context: Context,
        viewHolderTypes: List<KClass<DownloadOnDemandAssetAdapter.DownloadOnDemandAssetViewHolder>>,
        iconMargin: Float
    ) : SwipeCallback(context, viewHolderTypes, R.color.download_to_go_delete_button, iconMargin) {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The direction argument is ignored; the target adapter is chosen by isSeriesMode at
            // swipe time, which matches the ConcatAdapter that bindState attached.
            if (isSeriesMode) {
                seriesAdapter.onDelete(viewHolder)
            } else {
                regularAdapter.onDelete(viewHolder)
            }
        }
    }
}
