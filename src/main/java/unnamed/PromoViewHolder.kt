package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ug.eon.android.R

/** An app or promo card: one image (ImageView id promoImage). */
class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val promoImage: ImageView? = view.findViewById(R.id.promoImage)

    fun loadImage(url: String?) {
        ImageLoader.load(url, promoImage)
    }
}
