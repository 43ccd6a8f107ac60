/*
 * Holds the current items, the navigation type and an optional stripe listener. submitItems
 * replaces the whole list and redraws every row. Each new holder gets the custom catalogue card
 * sizing and its play icon visibility once, when it is created. Binding loads the item's
 * application picture and sets a click handler, and that handler reads the holder's position only
 * when the card is tapped.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.activity.HeroPageActivity
import com.uc.android.model.api.ItemInterface
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

/**
 * Cards of a custom catalogue (kids characters). A tap goes to the listener when one is set;
 * otherwise it opens the character's hero page, with the stripe's items as the hero list.
 */
class KidsAdapter(private val showPlayIcon: Boolean) : RecyclerView.Adapter<KidsAdapter.KidsViewHolder>() {

    private var items: List<ItemInterface> = emptyList()
    private var navigationType: String? = null
    /**
     * Null until setListener is called. While it is null, a tap opens the hero page.
     */
    private var listener: StripeBase.StripeListener? = null

    fun setNavigationType(navigationType: String) {
        this.navigationType = navigationType
    }

    fun setListener(listener: StripeBase.StripeListener) {
        this.listener = listener
    }

    fun submitItems(items: List<ItemInterface>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_vod_card, parent, false)
        val holder = KidsViewHolder(view)
        // Every card in this adapter uses the same variation, so the sizing is applied when the
        // holder is made rather than on each bind.
        CardSizing.applyCardVariationLayout(view as CardView, holder.image, CardSizing.CardVariation.CUSTOM_CATALOGUE)
        holder.playIcon.visibility = if (showPlayIcon) View.VISIBLE else View.GONE
        return holder
    }

    override fun onBindViewHolder(holder: KidsViewHolder, position: Int) {
        val item = items[position]
        ImageLoader.load(ImageUrls.getImageUrl(item.images, Picture.Type.APPLICATION), holder.image)
        // An item with id 42 gets the description "character_42".
        holder.itemView.contentDescription = "character_" + item.id
        // The position is read at tap time rather than captured at bind time, so a moved row still
        // reports its current index.
        holder.itemView.setOnClickListener { view -> onItemClick(view, holder.bindingAdapterPosition) }
    }

    private fun onItemClick(view: View, position: Int) {
        // RecyclerView reports NO_POSITION (-1) for a holder that has no current adapter position,
        // and such taps are ignored.
        if (position < 0) return
        // Copying the mutable property to a local lets the null check smart-cast it.
        val listener = listener
        if (listener != null) {
            listener.onItemClick(position)
            return
        }
        val item = items[position]
        view.context.startActivity(
            HeroPageActivity.createIntent(view.context, item.id, item.title, items, navigationType)
        )
    }

    override fun getItemCount(): Int = items.size

    class KidsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.vodCardImage)
        val playIcon: ImageView = view.findViewById(R.id.vodCardPlayIcon)
    }
}
