/*
 * Toolbar filled from an inflated binding that exposes its leading and trailing icon views, a
 * settable title and two shared flows for cancel and delete events. While it is built, the root is
 * given the backgroundPage color from ThemeHelper.
 */
package com.uc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ug.eon.android.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.SimpleActionToolbarBinding
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper

class UcSimpleActionToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    private val binding = SimpleActionToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created with no replay and no buffer, so an emit waits until current collectors take it and
     * later collectors never see it. Outside code gets only the read-only view.
     */
    private val onCancelChannel = MutableSharedFlow<Unit>()
    val onCancelFlow = onCancelChannel.asSharedFlow()

    private val onDeleteChannel = MutableSharedFlow<Unit>()
    val onDeleteFlow = onDeleteChannel.asSharedFlow()

    init {
        applyAttributes(attrs)
    }

    /**
     * Return the binding's own views, so changes callers make to them apply to the toolbar
     * directly.
     */
    val leadingIcon: View
        get() = binding.leadingIcon

    val trailingIcon: View
        get() = binding.trailingIcon

    private fun applyAttributes(attributeSet: AttributeSet?) {
        val attributes = context.theme.obtainStyledAttributes(
            attributeSet, StyleableAttrIds.UcSimpleToolbar, 0, 0
        )

        attributes.recycle()

        binding.root.setBackgroundColor(ThemeHelper.getColor(R.string.backgroundPage))
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }
}
