/*
 * Picks each provider's rating from the list, then shows or hides that provider's icon and text as
 * a pair and the whole row last. Every view is nullable, and a missing view is simply skipped.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.vod.VodAssetRating

/**
 * Shows an asset's IMDb and Metascore ratings (provider logo and mark); the ratings row is hidden
 * when the asset has neither.
 */
class RatingsBinder(
    private val container: ViewGroup?,
    private val imdbIcon: ImageView?,
    private val imdbText: UcTextView?,
    private val metascoreText: UcTextView?,
    private val metascoreIcon: ImageView?
) {
    fun bind(ratings: List<VodAssetRating?>?) {
        // The first entry with a matching provider wins; later duplicates and null entries are
        // ignored, and a null list hides the row.
        val imdb = ratings?.firstOrNull { it?.metadataProviderName == VodAssetRating.IMDB_PROVIDER }
        val metascore = ratings?.firstOrNull { it?.metadataProviderName == VodAssetRating.METASCORE_PROVIDER }
        // IMDb gets one decimal and Metascore none, e.g. 7.8 gives "7.8" and 81.0 gives "81"; the
        // separator follows the default locale.
        bindRating(imdb, imdbIcon, imdbText, "%.1f")
        bindRating(metascore, metascoreIcon, metascoreText, "%.0f")
        container?.visibility = if (imdb != null || metascore != null) View.VISIBLE else View.GONE
    }

    private fun bindRating(rating: VodAssetRating?, icon: ImageView?, text: UcTextView?, format: String) {
        val visibility = if (rating != null) View.VISIBLE else View.GONE
        icon?.visibility = visibility
        text?.visibility = visibility
        // Hidden views keep their previous text and image when the rating is missing.
        if (rating == null) return
        text?.text = String.format(format, rating.rating)
        icon?.let { ImageLoader.load(ImageUrls.getImageUrl(rating.images), it) }
    }
}
