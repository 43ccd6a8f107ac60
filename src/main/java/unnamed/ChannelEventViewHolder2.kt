/*
 * Binds one guide event to a list card. The constructor fills the base holder's shared view fields
 * from this layout. onBind runs the base binding, passes the event to the data binding, then sets
 * the channel short name and the content description. bindEventTime and bindContentDescription are
 * open so subclasses can change them.
 */
package unnamed

import android.widget.TextView
import com.uc.android.model.guide.BasicTvChannelEvent
import com.ug.eon.android.R

open class ChannelEventViewHolder2(itemBinding: EventCardListBinding) : BaseEventViewHolder(itemBinding.root) {

    var itemBinding: EventCardListBinding = itemBinding
        private set

    private val channelNameView: TextView = itemView.findViewById(R.id.txt_event_channel_name)

    init {
        eventNameView = itemView.findViewById(R.id.txt_event_name)
        eventTimeView = itemView.findViewById(R.id.txt_event_time)
        eventImageView = itemView.findViewById(R.id.event_image)
        progressBar = itemView.findViewById(R.id.progressBar_item)
        separatorView = itemView.findViewById(R.id.separator)
    }

    override fun onBind(item: BasicTvChannelEvent) {
        super.onBind(item)
        itemBinding.setEvent(item)
        bindChannelName(item)
        bindContentDescription(item)
    }

    fun bindChannelName(item: BasicTvChannelEvent) {
        // A channel id missing from the app-wide map, or a null short name, sets empty text, so a
        // recycled card never keeps the previous channel's name.
        channelNameView.text = UcApplication.getInstance().tvChannelMap[item.channelId]?.shortName
                ?: ""
    }

    open fun bindEventTime(item: BasicTvChannelEvent) {
        eventTimeView.text = item.getFormattedTimeWithDate(true)
    }

    open fun bindContentDescription(item: BasicTvChannelEvent) {
        // An event with id 42 gets event_42_list.
        itemView.contentDescription = "event_${item.id}_list"
    }

}
