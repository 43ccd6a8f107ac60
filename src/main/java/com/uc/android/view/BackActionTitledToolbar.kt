/*
 * Toolbar row that inflates its layout into itself and forwards taps on both the back icon and the
 * title to one OnBackTapListener. setTitle writes into the subtitle view through setLocalization,
 * not into the tapped title view.
 */
package com.uc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.LayoutBackTitledToolbarBinding

class BackActionTitledToolbar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: LayoutBackTitledToolbarBinding =
        LayoutBackTitledToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    // Notified when the back icon or the title is tapped
    var backTapListener: OnBackTapListener? = null

    interface OnBackTapListener {
        fun onBackTap()
    }

    /**
     * The listener is read at tap time, so it can be set after construction; with none set, taps
     * do nothing.
     */
    init {

        binding.backIcon.setOnClickListener {
            backTapListener?.onBackTap()
        }

        binding.titleView.setOnClickListener {
            backTapListener?.onBackTap()
        }
    }

    fun setTitle(title: String) {
        binding.subtitleView.setLocalization(title)
    }
}
