/*
 * Shows one banner row: bind loads the item's landing-page multiscreen 1:1 picture at size L into
 * the banner image, then tags the row with the item id.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

/** A VOD landing banner (layout vod_banner_item): the item's landing page image. */
class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val bannerImage: ImageView? = view.findViewById(R.id.bannerImage)

    fun bind(item: Item) {
        ImageLoader.load(ImageUrls.getImageUrl(item.getImages(), Picture.Size.L, Picture.Type.LANDING_PAGE_MULTISCREEN_1_1), bannerImage)
        itemView.contentDescription = "banner_" + item.getId()
    }
}
