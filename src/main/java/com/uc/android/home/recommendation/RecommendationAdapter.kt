package com.uc.android.home.recommendation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.guide.BasicTvChannelEvent
import unnamed.ChannelEventViewHolder
import unnamed.ChannelEventViewHolder2
import unnamed.EventCardBinding
import unnamed.EventCardListBinding
import unnamed.ThemeHelper
import unnamed.isTablet

/**
 * Adapter for use with [RecyclerView] that prints provided list of events depending on item type:
 * phone or tablet.
 *
 * @param events list of [BasicTvChannelEvent] to show
 * @param listener used to notify outside holder about state changes on UI
 */
class RecommendationAdapter(private val events: List<BasicTvChannelEvent>,
                            private val listener: ChannelListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored. The layout is chosen by device class, so every row on one device uses
     * the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (parent.context.isTablet()) {
            EventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                themeHelper = ThemeHelper
            }.run {
                ChannelEventViewHolder(this)
            }
        } else {
            EventCardListBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
               appearance = ThemeHelper
            }.run {
                ChannelEventViewHolder2(this)
            }
        }
    }

    /**
     * Holders are recycled, so click listeners are set on every bind. Each listener then captures
     * the event now at this position, not a stale one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = events[position]
        if (holder is ChannelEventViewHolder) {
            holder.onBind(event)
            holder.binding.imagePlay.setOnClickListener {
                // A past event with archive available goes to playArchive. Any other event goes to
                // playLive.
                if (event.isPastAndCutvAvailable)
                    listener.playArchive(event)
                else
                    listener.playLive(event)
            }
            holder.binding.root.setOnClickListener {
                listener.openDetail(event)
            }
        } else if (holder is ChannelEventViewHolder2) {
            holder.onBind(event)
            holder.itemBinding.imgBtnPlay.setOnClickListener {
                if (event.isPastAndCutvAvailable)
                    listener.playArchive(event)
                else
                    listener.playLive(event)
            }
            holder.itemBinding.root.setOnClickListener {
                listener.openDetail(event)
            }
        }
    }

    /**
     * The list is fixed at construction, so new data needs a new adapter.
     */
    override fun getItemCount() = events.size

    /**
     * Contract for listener, that can react on some user actions.
     */
    interface ChannelListener {

        /**
         * Notifies that user wants to play some channel
         *
         * @param event current event object
         */
        fun playLive(event: BasicTvChannelEvent)

        /**
         * Notifies that user wants to play archive of some channel
         *
         * @param event current event object
         */
        fun playArchive(event: BasicTvChannelEvent)

        /**
         * Notifies that user wants to open details screen
         *
         * @param event current event object
         */
        fun openDetail(event: BasicTvChannelEvent)
    }
}
