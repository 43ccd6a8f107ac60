/*
 * Grid layout manager whose smooth scrolls go through a CenterSmoothScroller at the configured
 * speed; requests for NO_POSITION start no scroll.
 */
package com.uc.android.customcontrolls

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.CenterSmoothScroller
import unnamed.ScrollSpeed

class CenterGridLayoutManager(context: Context, spanCount: Int, private val speed: ScrollSpeed) :
        GridLayoutManager(context, spanCount) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            // Passes true as the third argument, where CenterLayoutManager passes false.
            val smoothScroller = CenterSmoothScroller(recyclerView.context, speed, true).apply {
                setTargetPosition(position)
            }
            startSmoothScroll(smoothScroller)
        }
    }
}
