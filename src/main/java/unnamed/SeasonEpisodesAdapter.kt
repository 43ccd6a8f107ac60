/*
 * Binds episode cards for a RecyclerView from a list held by an AsyncListDiffer. submitItems hands
 * each new list to the differ, which diffs it off the main thread and notifies this adapter, and
 * every bind reads its item from the differ's current list. Each card shows a poster, watch
 * progress, a watched icon and a title. In continue-watching mode the title and episode text
 * follow the episode-format flag; otherwise the card gets an episode label, a feature-gated
 * download button and a download icon. The icon and its colour are looked up on an IO thread and
 * applied only if the holder still shows the same item.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.ug.eon.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Adapter used to add vod episodes to the season list
 */
class SeasonEpisodesAdapter(
    private val isContinueWatching: Boolean = false,
    private val listener: Listener? = null
) : VodGridAdapter<VodGridAdapter.VodViewHolder>(), KoinHolder {

    private val diffCallback = DiffCallback()

    /**
     * Constructed with this adapter, so computed diffs are sent straight to it as insert, remove
     * and change notifications.
     */
    private val differ = AsyncListDiffer<Item>(this, diffCallback)

    /**
     * Resolved lazily through Koin on first access; only updateDownloadIcon uses it.
     */
    private val repository: AssetResourceProvider by inject()

    override fun onBindViewHolder(holder: VodGridAdapter.VodViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindPoster(data: Item, holder: VodGridAdapter.VodViewHolder) {
        // Picks the medium-size 16:9 event image from the item's images.
        val stripeItemPictureURL =
            ImageUrls.getImageUrl(
                data.images,
                Picture.Size.M,
                Picture.Type.EVENT_16_9
            )
        ImageLoader.load(stripeItemPictureURL, holder.vodPoster)
    }

    private fun bindItem(holder: VodGridAdapter.VodViewHolder, position: Int) {
        // With getOrNull, a position outside the current list binds nothing and leaves the
        // holder's earlier content in place.
        val stripeItem = differ.currentList.getOrNull(position)
        stripeItem?.let {
            bindPoster(it, holder)
            bindProgress(it, holder)

            // Continue watching items bind their titles differently
            if (isContinueWatching) {
                bindEpisodeTitle(it, holder)
            } else {
                bindDownloadButton(holder)
                // The click reports this item's id, captured at bind time, to the optional
                // Listener.
                holder.downloadButton.setOnClickListener { _ -> listener?.onItemSelected(stripeItem.id) }
                bindTitle(it, holder)
                // The localised label, a space, then episodeNumber; for episode 3 the text ends in
                // " 3".
                holder.episodeView.text =
                    "${StringResources.getString("ondemand_detailedscreen_episode")} ${stripeItem.episodeNumber}"
                holder.downloadButton.setDownloadProgress(stripeItem.downloadProgress)
                // Starts an asynchronous lookup, so the icon can change after this method returns.
                updateDownloadIcon(holder, stripeItem)
            }
            // Only an explicit true shows the icon; false or null hides it.
            holder.watchedIcon.visibility = if (stripeItem.watched == true) View.VISIBLE else View.GONE
            holder.badge.visibility = View.GONE

            // Set the content description
            holder.itemView.contentDescription = "cw_asset_${stripeItem.id}"
            // Reads bindingAdapterPosition at click time, so the reported position follows later
            // inserts or removals; it is NO_POSITION (-1) while the holder is not bound.
            holder.itemView.setOnClickListener { stripeListener?.onItemClick(holder.bindingAdapterPosition) }
        }
    }

    private fun bindProgress(data: Item, holder: VodGridAdapter.VodViewHolder) {
        // A zero duration gives 0 without calling calculateProgress. The bar is shown even at 0.
        val progress = if (data.duration == 0) 0 else data.calculateProgress()
        holder.progressBar.progress = progress
        holder.progressBar.visibility = View.VISIBLE
        // For example, progress 42 gives "progress_42".
        holder.progressBar.contentDescription = "progress_$progress"
    }

    private fun bindDownloadButton(holder: VodGridAdapter.VodViewHolder) {
        with(holder.downloadButton) {
            // Hidden unless both features are on, and each feature counts as on when either its
            // remote toggle or its dev setting is enabled. For example, vod2_0 on with both
            // download_to_go flags off gives GONE.
            visibility =
                if ((!FeatureToggles().isEnabled("vod2_0") && !SettingsFlags.isFeatureEnabled("devVod2")) ||
                    (!FeatureToggles().isEnabled("download_to_go") && !SettingsFlags.isFeatureEnabled("devDownloadToGo"))
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    private fun bindTitle(data: Item, holder: VodGridAdapter.VodViewHolder) {
        // The formatted episode title needs both an episode item and the dev flag; otherwise the
        // raw title is used.
        if (data.isEpisode() &&
            SettingsFlags.isFeatureEnabled("devVodSeasonAndEpisode")
        ) {
            holder.titleView.text = TitleFormatter.formatEpisodeTitle(data.title, data.seriesTitle)
        } else {
            holder.titleView.text = data.title
        }
    }

    private fun bindEpisodeTitle(data: Item, holder: VodGridAdapter.VodViewHolder) {
        if (data.isEpisode() &&
            SettingsFlags.isFeatureEnabled("devVodSeasonAndEpisode")
        ) {
            // Apply episode specific formatting
            holder.titleView.text =
                TitleFormatter.formatSeriesEpisodeTitle(data.seriesTitle, data.title)
            holder.episodeView.text =
                TitleFormatter.formatSeasonEpisode(
                    seasonNumber = data.seasonNumber,
                    episodeNumber = data.episodeNumber
                )
        } else {
            holder.titleView.text = data.title
            holder.episodeView.text = data.yearString
        }
    }

    /**
     * Inflates the VOD grid item layout for a new row
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodGridAdapter.VodViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding: VodGridItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.grid_item_vod_title, parent, false
        )
        // Theme and cache flag are set once per inflated view, not on each bind.
        binding.setTheme(ThemeHelper)
        binding.setCacheEnabled(UcApplication.getInstance().isCacheEnabled)
        // Every row uses the CONTINUE_WATCHING card variation, in either mode.
        return VodGridAdapter.VodViewHolder(
            binding.root,
            CardSizing.CardVariation.CONTINUE_WATCHING
        )
    }

    /**
     * Stays null until setListener is called; until then, card taps do nothing.
     */
    private var stripeListener: StripeBase.StripeListener? = null

    /** Taps on an item card report the card's position. */
    fun setListener(listener: StripeBase.StripeListener) {
        stripeListener = listener
    }

    fun submitItems(items: List<Item>) {
        // Diffing is asynchronous, so currentList and getItemCount show the new items only after
        // the differ commits them. The differ ignores a resubmit of the same list instance.
        differ.submitList(items)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /** The item shown at this position. */
    fun getItem(position: Int): Item = differ.currentList[position]

    interface Listener {
        /**
         * Called with the item's id when its download button is clicked
         */
        fun onItemSelected(id: Long)
    }

    /**
     * Items match by id. A matched item counts as changed only when downloadProgress or
     * downloadState differs, so changes to other fields alone do not rebind it.
     */
    class DiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return newItem.downloadProgress == oldItem.downloadProgress &&
                newItem.downloadState == oldItem.downloadState
        }

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Returns a Boolean payload. The two-argument onBindViewHolder ignores payloads, so any
         * change still runs a full bind.
         */
        override fun getChangePayload(oldItem: Item, newItem: Item): Any? {
            return oldItem.downloadProgress != newItem.downloadProgress ||
                oldItem.downloadState != newItem.downloadState
        }
    }

    private fun updateDownloadIcon(holder: VodGridAdapter.VodViewHolder, data: Item) {
        // Each call creates its own Main-thread scope, so a rebind starts another lookup alongside
        // the first instead of replacing it.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val newIcon = withContext(Dispatchers.IO) {
                var result: String =
                    holder.downloadButton.resources.getString(
                        repository.getAssetStateIconForVodDetailsScreen(data.id)
                    )
                result
            }
            // During the IO hop the holder may have been recycled for another item. The result is
            // dropped unless the item now at the holder's position has the same id; a position of
            // -1 gives null and is dropped too.
            if (differ.currentList.getOrNull(holder.bindingAdapterPosition)?.id != data.id) return@launch
            // Skips setIcon when the icon text already matches.
            if (holder.downloadButton.getIcon() != newIcon) {
                holder.downloadButton.setIcon(newIcon)
            }
            val newColor =
                withContext(Dispatchers.IO) {
                    var result
                        : Int = repository.getAssetStateIconColorForEpisodeCard(data.id)
                    result
                }
            // Checks again after the second IO hop, because the holder can be rebound between the
            // two lookups.
            if (differ.currentList.getOrNull(holder.bindingAdapterPosition)?.id != data.id) return@launch
            holder.downloadButton.setIconColor(ThemeHelper.getColor(newColor))
        }
    }
}
