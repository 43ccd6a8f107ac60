/*
 * Shows each entry of a fixed item list as a poster card in a RecyclerView. Card sizing is chosen
 * once per adapter by fromHeroPage. Binding takes the item's VOD_POSTER_21_31 picture URL from
 * ImageUrls and hands it to ImageLoader. The listener is optional and can be set at any time,
 * since clicks read it only when they happen.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.ItemInterface
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

/**
 * Poster cards of a VOD stripe. A tap reports the card's index to the stripe listener.
 */
class HomeOnDemandAdapter(
    private val items: List<ItemInterface>,
    private val fromHeroPage: Boolean
) : RecyclerView.Adapter<HomeOnDemandAdapter.PosterViewHolder>() {

    /**
     * Null until setListener is called; taps made before then are ignored by the safe call.
     */
    private var listener: StripeBase.StripeListener? = null

    fun setListener(listener: StripeBase.StripeListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_vod_card, parent, false)
        // Sizing is applied once per created holder, not per bind, since the variation depends
        // only on fromHeroPage, which is fixed for the adapter.
        val holder = PosterViewHolder(view)
        // Hero pages show the catalogue's wider cards.
        CardSizing.applyCardVariationLayout(
            view as CardView, holder.image,
            if (fromHeroPage) CardSizing.CardVariation.CUSTOM_CATALOGUE else CardSizing.CardVariation.HOME_LP
        )
        return holder
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = items[position]
        // When the item has no picture of that type, ImageUrls returns its placeholder marker, and
        // that string is what the loader receives as the URL.
        ImageLoader.load(ImageUrls.getImageUrl(item.images, Picture.Type.VOD_POSTER_21_31), holder.image)
        // For an item with id 42 this gives "vod_asset_42".
        holder.itemView.contentDescription = "vod_asset_" + item.id
        // bindingAdapterPosition is read at tap time, so the reported index is where the holder
        // sits then, or NO_POSITION (-1) if it has left the adapter.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class PosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so each bind reuses the same ImageView.
         */
        val image: ImageView = view.findViewById(R.id.vodCardImage)
    }
}
