package unnamed

import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.ug.eon.android.R
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.guide.activity.GuideActivity
import com.uc.android.model.guide.Channel

class ChannelViewHolder(
    itemView: View,
    private val fragment: ChannelListFragment,
    cardVariation: CardSizing.ChannelCardVariation,
) : ItemSelectionHelper(itemView), View.OnClickListener {
    private val channelBorder: View? =
        itemView.findViewById<View>(R.id.channelBorder)
    private val channelName: UcTextView? =
        itemView.findViewById<UcTextView>(R.id.channelName)
    private val normalTextStyle: Int = R.string.bodyXLW0
    private val selectedTextStyle: Int = R.string.bodyXLW3
    /**
     * Stays -1 until bind stores the adapter position.
     */
    private var position = -1

    /**
     * Creates a new instance of ChannelViewHolder. Initializes views and applies styles based on
     * list/grid mode.
     *
     * @param itemView The view for the channel item.
     * @param fragment The parent ChannelListFragment.
     * @param cardVariation The card variation for grid mode.
     */
    init {
        this.setLogoView(itemView.findViewById<ImageView>(R.id.channelLogo))

        // Initialize border
        this.channelBorder?.setBackground(createBorderDrawable())

        // Apply styling based on mode
        if (fragment.isListMode()) {
            // The separator is styled only while isCacheEnabled is false, which is also when
            // updateSelection does nothing.
            if (!UcApplication.getInstance().isCacheEnabled()) {
                styleSeparator(itemView.findViewById<View>(R.id.separator))
            }
        } else {
            // Apply card styling for grid mode
            val channelCard = itemView.findViewById<CardView>(R.id.channelCardView)
            this.applyChannelCardLayout(channelCard, cardVariation)
            styleCard(channelCard)
        }

        itemView.setOnClickListener(this)
    }

    /**
     * Binds channel data to the view holder.
     *
     * @param channel The channel to bind.
     * @param position The adapter position.
     */
    fun bind(channel: Channel, position: Int) {
        this.position = position
        bindChannel(channel)

        // Set channel name in list mode
        if (this.fragment.isListMode()) {
            channelName?.setText(channel.getShortName())
        }

        loadLogo(channel)
        updateSelection(position)
        // For example, channel 42 in grid mode gets "channel_42_grid".
        itemView.setContentDescription(
            "channel_${channel.getId()}_${if (this.fragment.isListMode()) "list" else "grid"}"
        )
    }

    private fun loadLogo(current: Channel) {
        // List mode and grid mode use different logo resolutions
        val imageResolution = if (this.fragment.isListMode())
            ThemeHelper.logosMode
        else
            ThemeHelper.cardLogosMode

        val channelLogoUrl = ImageUrls.getImageUrl(current.getImages(), imageResolution)
        ImageLoader.load(channelLogoUrl, false, this.getLogoView(), imageResolution)
    }

    private fun getBorderVisibility(channelPosition: Int): Int {
        return if (this.isSelectedChannel(channelPosition)) View.VISIBLE else View.INVISIBLE
    }

    private fun getTextStyle(channelPosition: Int): Int {
        return if (this.isSelectedChannel(channelPosition)) this.selectedTextStyle else this.normalTextStyle
    }

    private fun getBackgroundRes(channelPosition: Int): Int {
        return if (this.isSelectedChannel(channelPosition)) R.string.backgroundPanelAlternate else R.string.backgroundPanel
    }

    /**
     * The selected position is stored app-wide through setVersion, so this one value marks the
     * selection for every holder.
     */
    private fun isSelectedChannel(channelPosition: Int): Boolean {
        return UcApplication.getInstance().getVersion() == channelPosition
    }

    fun updateSelection(channelPosition: Int) {
        // All selection styling is skipped while isCacheEnabled is false, leaving background, text
        // style and border as they are.
        if (!UcApplication.getInstance().isCacheEnabled()) {
            return
        }
        if (this.fragment.isListMode()) {
            this.itemView.setBackgroundColor(
                ThemeHelper.getColor(
                    this.getBackgroundRes(
                        channelPosition
                    )
                )
            )
            channelName?.setStyleAndColorRes(
                this.getTextStyle(channelPosition),
                R.string.textRegular
            )
        } else {
            channelBorder?.visibility =
                this.getBorderVisibility(channelPosition)
        }
    }

    /**
     * Handles click events for channel selection. Updates the selection state and triggers analytics
     * tracking.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        // Clicks are ignored while the adapter position is negative, so no tracking, selection or host call
        // happens.
        if (this.bindingAdapterPosition < 0) {
            return
        }

        // Track analytics event for channel selection
        Analytics.track(TrackingEvent.GUIDE_CHANNEL)

        // Update selection visual state
        this.updateSelection(this.bindingAdapterPosition)

        // Store the selected channel position globally
        UcApplication.getInstance().setVersion(this.position)

        // Notify host activity of selection change
        val host = this.fragment.getHostActivity()
        // Only a GuideActivity host is told of the change and triggers refreshContent; with any
        // other host, only the stored selection changes.
        if (host is GuideActivity) {
            val channel = this.getChannel()
            host.onChannelSelected(channel, this.position)
            this.fragment.refreshContent()
        }
    }
}
