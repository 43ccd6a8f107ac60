/*
 * Binds a basic TV channel event to a card view. Construction fills the base holder's view fields,
 * then sizes and styles the card. onBind then sets the data binding, loads the channel logo and
 * sets a per-event content description.
 */
package unnamed

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.uc.android.model.guide.BasicTvChannelEvent
import com.ug.eon.android.R

open class ChannelEventViewHolder @JvmOverloads constructor(val binding: EventCardBinding, useBottomMargin: Boolean = true) : BaseEventViewHolder(binding.root) {

    @JvmField
    val channelImage: ImageView = itemView.findViewById(R.id.channel_image)
    /**
     * The root view must be a CardView, or construction throws a ClassCastException.
     */
    private val cardView: CardView = itemView as CardView

    /**
     * The base view fields are set before sizing, because the layout call uses eventImageView.
     */
    init {
        eventNameView = itemView.findViewById(R.id.txt_event_name)
        eventTimeView = itemView.findViewById(R.id.txt_event_time)
        eventImageView = itemView.findViewById(R.id.channel_event_image)
        separatorView = itemView.findViewById(R.id.separator)
        progressBar = itemView.findViewById(R.id.progressBar_item)

        CardSizing.applyChannelEventLayout(cardView, channelImage, eventImageView, useBottomMargin)
        ColorUtils.styleCard(cardView)
        ColorUtils.styleImage(channelImage)
    }

    override fun onBind(event: BasicTvChannelEvent) {
        super.onBind(event)
        binding.setEvent(event)
        loadChannelLogo(event)
        updateContentDescription(event)
    }

    fun loadChannelLogo(event: BasicTvChannelEvent) {
        val logos = event.getChannelLogos()
        val logoType = ThemeHelper.cardLogosMode
        // The theme's logo mode selects both the URL variant and how the image loads.
        val logoUrl: String = ImageUrls.getImageUrl(logos, logoType)
        ImageLoader.loadImage(logoUrl, true, channelImage, logoType)
    }

    open fun showEventTime(event: BasicTvChannelEvent) {
        eventTimeView.text = event.getFormattedTimeWithDate(false)
    }

    open fun updateContentDescription(event: BasicTvChannelEvent) {
        // For example, an event with id 42 gives event_42_grid.
        cardView.contentDescription = "event_${event.getId()}_grid"
    }
}
