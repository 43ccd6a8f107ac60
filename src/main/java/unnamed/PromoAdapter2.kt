/*
 * Binds promo items to inflated lp_promo_item views, loading each item's image and setting a
 * content description derived from the stripe type. items and stripeType are lateinit, so setItems
 * must run before the RecyclerView asks for the count or binds. setItems does not notify the
 * adapter of the change. Clicks pass the holder's current adapter position to the optional
 * listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.uc.android.model.api.ItemInterface
import com.uc.android.model.api.Picture
import com.uc.android.model.vod.StripeVod.StripeType
import com.ug.eon.android.R

class PromoAdapter2(val promoItemCallback: OnPromoClickListener?) : RecyclerView.Adapter<PromoViewHolder>() {

    private lateinit var items: List<ItemInterface>
    private lateinit var stripeType: StripeType
    

    interface OnPromoClickListener {
        fun onPromoClick(position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromoViewHolder {
        val view = LayoutInflater.from(parent.context).
                        inflate(R.layout.lp_promo_item, parent, false)
        val holder = PromoViewHolder(view)
        // The position is read from holder.bindingAdapterPosition at click time, not when the holder is created.
        view.setOnClickListener { view: View? ->
            promoItemCallback?.onPromoClick(holder.bindingAdapterPosition)
        }
        return holder
    }

    fun setItems(items:List<ItemInterface>, type:StripeType?) {
        this.items = items
        // A null type falls back to VOD, which takes the default branches below: the plain image
        // lookup and an empty key.
        this.stripeType = type?:StripeType.VOD
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val item = items[position]
        val images: List<Picture> = item.images

        holder.loadImage(getPromoImageUrl(images))
        holder.itemView.contentDescription = getPromoKey(item.id)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getPromoImageUrl(images: List<Picture>): String {
        var url:String? = ""
        // Catalogue and virtual catalogue stripes request the APPLICATION picture type; every
        // other type uses getImageUrl's default lookup.
        when (stripeType) {
            StripeType.CATALOGUE, StripeType.VIRTUAL_CATALOGUE -> {
                url = ImageUrls.getImageUrl(images, Picture.Type.APPLICATION, null)
            }

            else -> {
                url = ImageUrls.getImageUrl(images)
            }
        }
        // Throws NullPointerException when getImageUrl returned null.
        return url!!
    }

    fun getPromoKey(itemId: Long): String {
        var key = ""
        // For example, CATALOGUE with id 42 gives catalogue_42 and APP gives app_42, while VOD and
        // other types leave the key empty.
        when (stripeType) {
            StripeType.CATALOGUE -> key = "catalogue_" + itemId
            StripeType.VIRTUAL_CATALOGUE -> key = "genre_" + itemId
            StripeType.APP -> key = "app_" + itemId
            else -> {}
        }
        return key
    }
}
