package com.uc.android.customcontrolls

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

class UsernamePasswordWrapper @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributes, defStyleAttr) {
    // Returns whether the given screen point lies inside the visible area of any child.
    fun hitTestVisibleViews(eventX: Int, eventY: Int): Boolean {
        val rect = Rect()
        var isHit = false
        for (view in children) {
            // Hidden children return false here and never count. eventX and eventY must use the
            // same global coordinates as the rect.
            if (view.getGlobalVisibleRect(rect) && rect.contains(eventX, eventY)) {
                isHit = true
            }

            if (isHit) {
                // break out of loop
                return true
            }
        }
        // This is reached only when no child was hit, so it is always false.
        return isHit
    }
}
