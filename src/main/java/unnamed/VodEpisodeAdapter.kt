/*
 * Shows the episodes of one season as grid cards. Each holder is inflated through data binding and
 * given the theme and the cache flag. Each bind fills in the poster, title, episode number, watch
 * progress and selection marker from the episode at that position. A null season or a null episode
 * list gives zero items, and the card variation decides whether the title and number get the
 * episode text styles.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.uc.android.model.vod.SeriesSeason
import com.ug.eon.android.R

class VodEpisodeAdapter(
    private val season: SeriesSeason?,
    private val vodCardVariation: CardSizing.CardVariation
) : VodCardAdapter() {

    /**
     * bindSelection shows the marker only on the episode whose id equals this value.
     */
    private var selectedId: Long = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodCardAdapter.VodEpisodeHolder {
        val binding = DataBindingUtil.inflate<VodGridItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.grid_item_vod_title,
            parent,
            false
        )
        binding.setTheme(ThemeHelper)
        binding.setCacheEnabled(UcApplication.getInstance().isCacheEnabled)
        return VodCardAdapter.VodEpisodeHolder(binding.root, vodCardVariation)
    }

    override fun onBindViewHolder(holder: VodCardAdapter.VodEpisodeHolder, index: Int) {
        // getItemCount is 0 when the season or its episodes are null, so only positions in an
        // existing list bind.
        val episode = season?.episodes?.get(index) ?: return
        holder.bind(episode)
        // Episode cards never show the badge.
        holder.badge.visibility = View.GONE
        // For an episode with id 42 this gives "vod_episode_42".
        holder.itemView.contentDescription = "vod_episode_${episode.id}"

        bindPoster(episode, holder)
        bindTitle(episode, holder)
        bindEpisodeNumber(episode, holder)
        bindProgress(episode, holder)
        bindSelection(episode, holder)
    }

    private fun bindPoster(episode: Item, holder: VodCardAdapter.VodEpisodeHolder) {
        // Uses the larger M image when caching is enabled and S otherwise, always with the 16:9
        // event picture type.
        val size = if (UcApplication.getInstance().isCacheEnabled) Picture.Size.M else Picture.Size.S
        val imageURL = ImageUrls.getImageUrl(episode.images, size, Picture.Type.EVENT_16_9)

        holder.poster.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        ImageLoader.load(imageURL, holder.poster)
    }

    private fun bindTitle(episode: Item, holder: VodCardAdapter.VodEpisodeHolder) {
        // Only the EPISODES variation restyles the title; other variations keep the holder's
        // existing style.
        if (isEpisodeVariation()) {
            holder.title.setStyleAndColorRes(
                R.string.cardMW0,
                R.string.textCard
            )
        }
        holder.title.text = episode.title
    }

    private fun bindProgress(episode: Item, holder: VodCardAdapter.VodEpisodeHolder) {
        // Hidden first because holders are reused. A zero or negative progress leaves the bar
        // hidden, and INVISIBLE still keeps its space in the layout.
        holder.progress.visibility = View.INVISIBLE
        val watched = getProgress(episode)
        if (watched > 0) {
            holder.progress.progress = watched
            holder.progress.visibility = View.VISIBLE
        }
    }

    private fun bindEpisodeNumber(episode: Item, holder: VodCardAdapter.VodEpisodeHolder) {
        if (isEpisodeVariation()) {
            holder.episodeNumber.setStyleAndColorRes(R.string.cardSW0, R.string.textCardFaded)
        }
        // For a label of Episode and episode number 3, this gives "Episode 3".
        holder.episodeNumber.text = String.format(
            "%s %d",
            StringResources.getString("ondemand_detailedscreen_episode"),
            episode.episodeNumber
        )
    }

    private fun bindSelection(episode: Item, holder: VodCardAdapter.VodEpisodeHolder) {
        // INVISIBLE rather than GONE, so selecting an episode does not shift the card layout.
        holder.selection.visibility = if (episode.id == selectedId) View.VISIBLE else View.INVISIBLE
    }

    private fun isEpisodeVariation(): Boolean {
        return vodCardVariation == CardSizing.CardVariation.EPISODES
    }

    private fun getProgress(episode: Item): Int {
        return episode.calculateProgress()
    }

    override fun getItemCount(): Int {
        return season?.episodes?.size ?: 0
    }
}
