package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.guide.Channel
import com.ug.eon.android.R

/**
 * Base of a selectable channel row or card: keeps the bound channel and its logo view and styles
 * the card, the selection border and the separator from the theme.
 */
open class ItemSelectionHelper(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var logo: ImageView? = null
    private lateinit var channel: Channel

    fun setLogoView(logoView: ImageView?) {
        logo = logoView
    }

    fun getLogoView(): ImageView? = logo

    fun bindChannel(channel: Channel) {
        this.channel = channel
    }

    fun getChannel(): Channel = channel

    /** The outline drawn around the selected channel. */
    fun createBorderDrawable(): Drawable = GradientDrawable().apply {
        setStroke(Dp(2f).toPx(), ThemeHelper.getColor(R.string.textActive))
        cornerRadius = ThemeHelper.cardRadiusPlus
    }

    fun styleSeparator(separator: View?) {
        separator?.setBackgroundColor(ThemeHelper.getColor(R.string.textFaded))
    }

    fun applyChannelCardLayout(card: CardView, variation: CardSizing.ChannelCardVariation) {
        CardSizing.applyChannelCardLayout(card, variation)
    }

    fun styleCard(card: CardView) {
        ColorUtils.styleCard(card)
    }
}
