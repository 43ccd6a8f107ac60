/*
 * Feeds a RecyclerView of downloads from an AsyncListDiffer and turns row taps into events on four
 * shared flows: asset clicks, series clicks, single deletes and delete-all checkbox toggles. A
 * DownloadablesSnapshot held in config governs how every row renders and reacts. Edit mode
 * disables deletes and item clicks and shows the checkbox, while episode mode shows series rows as
 * plain episodes. submitList stores a changed snapshot and rebinds all rows before handing the
 * list to the differ. Each emission runs in a new main-dispatcher coroutine because emit suspends
 * and click listeners cannot.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.model.api.Picture
import com.ug.eon.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DownloadOnDemandAssetAdapter(private val resourceProvider: AssetResourceProvider) : RecyclerView.Adapter<DownloadOnDemandAssetAdapter.DownloadOnDemandAssetViewHolder>() {
    /**
     * No replay or buffer is configured, so an emit with no active collector drops the value, and
     * an emit with collectors suspends until each has taken it.
     */
    private val _assetClicks = MutableSharedFlow<Downloadable>()
    private val _deleteAllRequests = MutableSharedFlow<Downloadable>()
    private val _deleteRequests = MutableSharedFlow<Downloadable>()
    private val _seriesClicks = MutableSharedFlow<Downloadable>()
    private val assetClicks = _assetClicks.asSharedFlow()
    private val seriesClicks = _seriesClicks.asSharedFlow()
    private val deleteRequests = _deleteRequests.asSharedFlow()
    private val deleteAllRequests = _deleteAllRequests.asSharedFlow()
    /**
     * Holds the default snapshot until the first submitList call, and is read at bind time and
     * again when a click fires.
     */
    private var config = DownloadablesSnapshot()
    private val diffCallback = AssetDiffCallback()
    /**
     * The differ calculates changes on a background thread and then dispatches the resulting
     * insert, remove and change notifications to this adapter, so currentList is the only list
     * source.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    fun getAssetClicksFlow(): SharedFlow<Downloadable> {
        return assetClicks
    }

    fun getSeriesClicksFlow(): SharedFlow<Downloadable> {
        return seriesClicks
    }

    fun getDeleteRequestsFlow(): SharedFlow<Downloadable> {
        return deleteRequests
    }

    fun getDeleteAllRequestsFlow(): SharedFlow<Downloadable> {
        return deleteAllRequests
    }

    fun onDelete(item: Downloadable) {
        if (config.isEditModeActive) return
        CoroutineScope(Dispatchers.Main).launch {
            _deleteRequests.emit(item)
        }
    }

    /**
     * The position is resolved only when the coroutine runs; getOrNull returns null for positions
     * outside the list, such as -1 for an unbound holder, and then nothing is emitted.
     */
    fun onDelete(viewHolder: RecyclerView.ViewHolder) {
        if (config.isEditModeActive) return
        CoroutineScope(Dispatchers.Main).launch {
            val item: Downloadable? = differ.currentList.getOrNull(viewHolder.bindingAdapterPosition)
            if (item != null) {
                _deleteRequests.emit(item)
            }
        }
    }

    fun submitList(list: List<Downloadable>, config: DownloadablesSnapshot) {
        // The diff callback ignores the snapshot, so a new edit or episode mode would leave equal
        // items unbound; the full refresh rebinds every row against the new config.
        if (config != this.config) {
            this.config = config
            notifyDataSetChanged()
        }
        differ.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadOnDemandAssetViewHolder {
        val binding: ItemDownloadOnDemandAssetBinding = ItemDownloadOnDemandAssetBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        binding.setTheme(ThemeHelper)
        return DownloadOnDemandAssetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadOnDemandAssetViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class DownloadOnDemandAssetViewHolder(val binding: ItemDownloadOnDemandAssetBinding) : RecyclerView.ViewHolder(binding.root) {
        private val defaultIconColor: Int

        init {
            defaultIconColor = ResourcesCompat.getColor(binding.root.resources,
                    R.color.eonWhite, null)
        }

        /**
         * The icon lookup below blocks until the provider returns, and rows whose id is null keep
         * whatever icon the recycled view showed before.
         */
        fun bind(item: Downloadable) {
            val i1: ItemDownloadOnDemandAssetBinding = binding
            bindClickListeners(i1, item)
            configureDeleteAllItemsCheckbox(i1, item)
            bindDuration(i1, item)
            bindPreview(binding.ivPreview, item)
            bindDownloadProgress(i1, item)
            bindWatchProgress(i1, item)
            configureDeleteButton(i1, item)
            bindSeriesIndicator(i1, item)
            bindTitle(i1, item)
            bindSeasonLabel(i1, item)
            bindSectionDivider(i1)
            val assetId = item.id
            if (assetId != null) {
                val id: Long = assetId.toLong()
                // The download state icon is resolved synchronously while binding
                runBlocking {
                    val iconRes: Int = resourceProvider.getAssetStateIconForDownloadsScreen(id)
                    i1.icDownloadStateIcon.setIcon(binding.icDownloadStateIcon.context.getString(iconRes))
                }
            }
        }

        private fun configureDeleteAllItemsCheckbox(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            val assetId = n.id
            if (assetId != null) {
                val id: Long = assetId.toLong()
                val checkbox: UCFontIconTextView = i1.deleteAllCheckbox
                val themeHelper: ThemeHelper = ThemeHelper
                checkbox.setDefaultColor(themeHelper.getColor(R.string.text))
                checkbox.setSelectedColor(themeHelper.getColor(R.string.backgroundPrimary))
                // In edit mode a series row outside episode mode stays hidden (GONE), for example,
                // while a single asset or an episode gets the checkbox.
                val isVisible: Boolean = config.isEditModeActive && (!n.isSeries || config.episodeMode.isActive)
                checkbox.setVisibility(if (isVisible) 0 else 8)
                // Selection state comes from the snapshot's set of ids, so a tap only emits a
                // request and the tick changes once a new snapshot arrives.
                checkbox.setSelected(config.itemsChosenForDelete.contains(id))
                checkbox.setOnClickListener {
                    CoroutineScope(Dispatchers.Main).launch {
                        _deleteAllRequests.emit(n)
                    }
                }
            }
        }

        private fun configureDeleteButton(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            i1.deleteIcon.setIconColor(defaultIconColor)
            i1.deleteLabel.setText(StringResources.getString("general_delete"))
            // Removing the listener keeps a recycled row from firing deletes while edit mode is
            // on; onDelete also rejects them.
            if (config.isEditModeActive) {
                i1.deleteButton.setOnClickListener(null)
            } else {
                i1.deleteButton.setOnClickListener {
                    onDelete(n)
                }
            }
        }

        private fun bindDuration(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            val sizeString: String = android.text.format.Formatter.formatShortFileSize(i1.root.context, n.bytes)
            // A series shown as a group with 5 episodes reads "5 " plus the episodes string;
            // otherwise the duration is formatted, and " | " plus the size is appended only when
            // bytes is nonzero.
            val durationString: String = if (n.isSeries && !config.episodeMode.isActive) StringBuilder().append(n.noOfEpisodes).append(" ").append(StringResources.getString("ondemand_detailedscreen_episodes")).toString() else VodInfoFormatter.formatDuration(n.duration.toLong())
            i1.durationText.setText(if (n.bytes != 0L) StringBuilder().append(durationString).append(" | ").append(sizeString).toString() else durationString)
        }

        private fun bindSectionDivider(i1: ItemDownloadOnDemandAssetBinding) {
            // The divider is hidden (INVISIBLE, keeping its space) when the next row opens a new
            // section; on the last row its visibility is not set here.
            val nextItem: Downloadable? = differ.currentList.getOrNull(bindingAdapterPosition + 1)
            if (nextItem != null) {
                i1.sectionDivider.setVisibility(if (nextItem.sectionStart) 4 else 0)
            }
        }

        private fun bindDownloadProgress(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            // The bar is GONE when no download is running, and progress is set only while one is
            // running, with animation.
            i1.pbDownloadProgress.setVisibility(if (n.isProgressOngoing) 0 else 8)
            if (n.isProgressOngoing) {
                i1.pbDownloadProgress.setProgressCompat(n.downloadProgress.toInt(), true)
            }
        }

        /**
         * While downloading, the preview is disabled and tinted with the overlay colour; once
         * done, the filter is cleared so a recycled view loses the tint.
         */
        private fun bindPreview(imageView: ImageView, n: Downloadable) {
            val enabled: Boolean = !n.isProgressOngoing
            imageView.setEnabled(enabled)
            val imageUrl: String = ImageUrls.getImageUrl(n.images, Picture.Type.EVENT_16_9)
            ImageLoader.loadImage(imageUrl, crossfade = true, imageView = imageView)
            if (enabled) {
                imageView.clearColorFilter()
            } else {
                imageView.setColorFilter(
                        ThemeHelper.getColor(R.string.backgroundCoverOverlay),
                        PorterDuff.Mode.SRC_OVER
                )
            }
        }

        private fun bindSeasonLabel(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            // Only rows that open a section show a label such as "Season 2"; other rows clear the
            // text.
            i1.seasonLabel.setVisibility(if (n.sectionStart) 0 else 8)
            if (n.sectionStart) {
                i1.seasonLabel.setLocalization(StringBuilder().append("Season ").append(n.season).toString())
            } else {
                i1.seasonLabel.setLocalization("")
            }
        }

        private fun bindSeriesIndicator(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout for rows that
            // are not grouped series.
            i1.seriesIndicator.setVisibility(if (n.isSeries && !config.episodeMode.isActive) 0 else 4)
        }

        private fun bindTitle(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            val title: String = if (n.isSeries && !config.episodeMode.isActive) n.seriesTitle else n.title
            i1.titleText.setText(title)
        }

        private fun bindWatchProgress(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            // The watch bar replaces the download bar, showing only when no download is running.
            i1.pbWatchProgress.setVisibility(if (!n.isProgressOngoing) 0 else 8)
            i1.pbWatchProgress.setProgress(n.watchProgress)
        }

        private fun onVodItemClick(n: Downloadable) {
            CoroutineScope(Dispatchers.Main).launch {
                // Grouped series rows go to the series flow; assets, and series items in episode
                // mode, go to the asset flow.
                if (n.isSeries && !config.episodeMode.isActive) {
                    _seriesClicks.emit(n)
                } else {
                    _assetClicks.emit(n)
                }
            }
        }

        private fun bindClickListeners(i1: ItemDownloadOnDemandAssetBinding, n: Downloadable) {
            // The item is fixed at bind time, but the download and edit state checks run on each
            // click, reading the current config.
            val clickListener: (View) -> Unit = {
                if (!n.isProgressOngoing && !config.isEditModeActive) {
                    onVodItemClick(n)
                }
            }
            i1.seriesIndicator.setOnClickListener(clickListener)
            i1.ivPreview.setOnClickListener(clickListener)
        }
    }
}
