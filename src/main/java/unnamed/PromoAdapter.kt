/*
 * Shows a list of promo entries in a RecyclerView, where each entry is either a promo app or an
 * app-and-game. onBindViewHolder looks at the sealed item type and picks a bind routine. That
 * routine loads the image URL that ImageUrls picks from the entry's images. It also tags the row
 * with an id-based content description and sends clicks to the Listener with the original model
 * object. Items come only from setItems, and getItemCount reports that list's size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.AppAndGame
import com.uc.android.model.api.Picture
import com.uc.android.model.api.PromoApp

class PromoAdapter(private val listener: Listener) : RecyclerView.Adapter<PromoViewHolder>() {

    private var items = emptyList<PromoItem>()

    fun setItems(promoApps: List<PromoItem>) {
        this.items = promoApps
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemPromoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root
        return PromoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        // The when is exhaustive over the sealed PromoItem, so any new subtype needs a branch
        // here.
        when (val item = items[position]) {
            is PromoItem.PromoAppData -> bindPromoApp(item.app, holder)
            is PromoItem.AppAndGameData -> bindAppAndGame(item.appAndGame, holder)
        }
    }

    override fun getItemCount() = items.size

    private fun bindPromoApp(app: PromoApp, holder: PromoViewHolder) {
        val imageUrl = ImageUrls.getImageUrl(app.getImages())
        holder.loadImage(imageUrl)
        holder.itemView.setOnClickListener { listener.onPromoAppClick(app) }
        // For id 42 this gives the content description "app_42".
        holder.itemView.contentDescription = "app_${app.getId()}"
    }

    private fun bindAppAndGame(appAndGame: AppAndGame, holder: PromoViewHolder) {
        val imageUrl = ImageUrls.getImageUrl(appAndGame.getImages())
        holder.loadImage(imageUrl)
        holder.itemView.setOnClickListener { listener.onAppAndGameClick(appAndGame) }
        holder.itemView.contentDescription = "app_${appAndGame.getId()}"
    }


    interface Listener {

        fun onPromoAppClick(app: PromoApp)

        fun onAppAndGameClick(appAndGame: AppAndGame)
    }

    /**
     * Wraps the two unrelated model types so one list can hold both.
     */
    sealed class PromoItem {

        data class PromoAppData(val app: PromoApp) : PromoItem()

        data class AppAndGameData(val appAndGame: AppAndGame) : PromoItem()
    }
}
