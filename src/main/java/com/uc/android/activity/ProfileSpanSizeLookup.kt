package com.uc.android.activity

import androidx.recyclerview.widget.GridLayoutManager
import unnamed.ProfileAdapter

class ProfileSpanSizeLookup(private val adapter: ProfileAdapter) : GridLayoutManager.SpanSizeLookup() {
    // The last item spans the full row when it starts a new row.
    override fun getSpanSize(position: Int): Int {
        val isLast = position == adapter.itemCount - 1
        val isEven = position % 2 == 0
        // With 5 items, position 4 spans both columns. With 4 items, position 3 spans one.
        return if (isLast && isEven) 2 else 1
    }
}
