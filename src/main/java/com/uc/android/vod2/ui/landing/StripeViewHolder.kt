package com.uc.android.vod2.ui.landing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.vod.StripeVod
import unnamed.RowStripeLandingPageBinding
import unnamed.ScrollableViewHolder
import unnamed.ThemeHelper

/**
 * A row of the VOD landing page: one stripe with its own horizontal list. The stripe id given to
 * bind keys the list's saved scroll position.
 */
abstract class StripeViewHolder(private val rowBinding: RowStripeLandingPageBinding) : ScrollableViewHolder(rowBinding.root) {

    private var stripeId: String = ""
    private var layoutManager: RecyclerView.LayoutManager? = null

    /** The horizontal layout manager of the row's list; created once and kept for its state. */
    fun createLayoutManager(): RecyclerView.LayoutManager =
        layoutManager ?: LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            .also { layoutManager = it }

    open fun bind(stripe: StripeVod, uniqueStripeId: String) {
        stripeId = uniqueStripeId
        rowBinding.theme = ThemeHelper
    }

    override fun getScrollableLayoutManager(): RecyclerView.LayoutManager = createLayoutManager()

    override fun getScrollStateId(): String = stripeId
}
