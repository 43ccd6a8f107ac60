package unnamed

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.uc.android.model.guide.BasicTvChannelEvent
import com.ug.eon.android.R

open class ChannelEventViewHolder @JvmOverloads constructor(val binding: EventCardBinding, useBottomMargin: Boolean = true) : BaseEventViewHolder(binding.root) {

    private val channelImage: ImageView = itemView.findViewById(R.id.channel_image)
    /**
     * The root view must be a CardView, or construction throws ClassCastException.
     */
    private val cardView: CardView = itemView as CardView

    init {
        setEventNameView(itemView.findViewById(R.id.txt_event_name))
        setEventTimeView(itemView.findViewById(R.id.txt_event_time))
        setEventImageView(itemView.findViewById(R.id.channel_event_image))
        setSeparatorView(itemView.findViewById(R.id.separator))
        setProgressBar(itemView.findViewById(R.id.progressBar_item))

        // Sizing and styling run once per holder at construction, after the base class receives
        // its views.
        CardSizing.applyChannelEventLayout(cardView, channelImage, getContentView(), useBottomMargin)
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
        val logoType = ThemeHelper.instance.getCardLogosMode()
        val logoUrl: String = ImageUrls.getLogoUrl(logos, logoType)
        ImageLoader.loadImage(logoUrl, true, channelImage, logoType)
    }

    open fun showEventTime(event: BasicTvChannelEvent) {
        getEventTimeView().text = event.getFormattedTimeWithDate(false)
    }

    open fun updateContentDescription(event: BasicTvChannelEvent) {
        // Embeds the event id, so each grid card gets a distinct description.
        cardView.contentDescription = "event_${event.getId()}_grid"
    }
}
