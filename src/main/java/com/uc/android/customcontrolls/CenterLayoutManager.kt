/*
 * Vertical linear layout manager, by the one-argument LinearLayoutManager constructor, that routes
 * smoothScrollToPosition through a CenterSmoothScroller at the given speed.
 */
package com.uc.android.customcontrolls

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.CenterSmoothScroller
import unnamed.ScrollSpeed

class CenterLayoutManager(context: Context, private val speed: ScrollSpeed) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // A request for NO_POSITION starts no scroll at all.
        if (position != RecyclerView.NO_POSITION) {
            val smoothScroller = CenterSmoothScroller(recyclerView.context, speed, false).apply {
                setTargetPosition(position)
            }
            startSmoothScroll(smoothScroller)
        }
    }
}
