/*
 * Row of dot images that marks the current page among pageCount pages. A change of count or color
 * rebuilds every dot: all children are removed, pageCount ImageViews are added with the unselected
 * drawable, and the first is switched to the selected one. setSelectedPage swaps drawables in
 * place without a rebuild, so a later color change moves the highlight back to page 0.
 */
package com.uc.android.view

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.ug.eon.android.R
import unnamed.Dp
import unnamed.dpToPixelsInt

class PageIndicatorView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * Changed through setNumberOfPages, which also rebuilds the dots; with 0 or less no dots are
     * added.
     */
    var pageCount: Int = 0
        private set

    private var selectedDrawable: Drawable? = null
    private var unselectedDrawable: Drawable? = null

    init {
        loadDrawables(context)
    }

    private fun loadDrawables(context: Context) {
        selectedDrawable = ContextCompat.getDrawable(context, R.drawable.pager_dot)
        unselectedDrawable = ContextCompat.getDrawable(context, R.drawable.pager_dot)
    }

    private fun addDots() {
        // Inner edges get 4 dp and outer edges none, so neighbouring dots sit 8 dp apart. With 3
        // dots the margins are (0,4), (4,4) and (4,0).
        val marginPx = Dp(4.0f).dpToPixelsInt()
        for (i in 0 until pageCount) {
            val leftMargin = if(i == 0) 0 else marginPx
            val rightMargin = if(i == pageCount - 1) 0 else marginPx
            val imageView = ImageView(context)
            imageView.setImageDrawable(unselectedDrawable)
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
            imageView.layoutParams = layoutParams
            imageView.contentDescription = "page ${i + 1} of $pageCount"
            addView(imageView)
        }
    }

    private fun rebuildDots() {
        removeAllViews()
        addDots()
        highlightFirstDot()
    }

    private fun highlightFirstDot() {
        if(pageCount > 0) {
            val view = getChildAt(0) as ImageView
            view.setImageDrawable(selectedDrawable)
        }
    }

    fun setNumberOfPages(pageCount: Int) {
        this.pageCount = pageCount
        rebuildDots()
    }

    fun setSelectedColor(@ColorInt color: Int) {
        // Tints the one drawable object shared by every dot in that state; the rebuild then puts
        // it back on fresh views.
        selectedDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        rebuildDots()
    }

    fun setUnselectedColor(@ColorInt color: Int) {
        unselectedDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        rebuildDots()
    }

    fun setSelectedPage(page: Int) {
        // Valid indices run from 0 to pageCount - 1. Any other value throws, and with no dots
        // every index throws.
        if(page >= pageCount || page < 0) {
            throw IndexOutOfBoundsException("Invalid page index")
        }
        // first, unselect all
        for(i in 0 until pageCount) {
            val view = getChildAt(i) as ImageView
            view.setImageDrawable(unselectedDrawable)
        }

        // second, select given page
        val view = getChildAt(page) as ImageView
        view.setImageDrawable(selectedDrawable)
    }
}
