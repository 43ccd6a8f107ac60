package com.uc.android.customcontrolls

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ScrollView

class NonFocusingScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defstyle: Int = 0
) : ScrollView(context, attrs, defstyle) {

    // Reports focus as handled so that no child view takes focus
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Returning true without calling super skips the default search, so no descendant is asked
        // to take focus.
        return true
    }
}
