/*
 * Compound view that pairs an icon text, an optional title and a progress indicator, styled from
 * ThemeHelper and from XML attributes. The init block applies the palette and the default title
 * style. Outside the layout editor it then reads styleable indices 0 to 4 for icon color, icon
 * text size, indicator size, track thickness and title visibility. After that, callers drive it
 * through setDownloadProgress, setIcon and setIconTitle.
 */
package com.uc.android.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.DownloadButtonBinding
import unnamed.KoinHolder
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper

class DownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinHolder {

    private val binding = DownloadButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.setPalette(ThemeHelper)

        binding.titleView.setStyleAndColorRes(R.string.actionXSW0, R.string.textRegular)

        if (!isInEditMode) {

            val attributes = context.theme.obtainStyledAttributes(
                attrs, StyleableAttrIds.DownloadButton, 0, 0
            )

            applyIconAttributes(attributes)
            applyTextSize(attributes)
            applyIndicatorSize(attributes)
            applyTrackThickness(attributes)
            applyTextVisibility(attributes)

            attributes.recycle()
        }
    }

    /**
     * Index 0 holds a color name. When it is set, it styles the title and is resolved through
     * ThemeHelper for the icon and the indicator; otherwise both use the textRegular palette
     * color.
     */
    private fun applyIconAttributes(attributes: TypedArray) {
        val iconColorString = attributes.getString(0)
        if (iconColorString != null) {
            binding.titleView.setStyleResAndColor(R.string.actionXSW0, iconColorString)
            setIconColor(ThemeHelper.resolveColor(iconColorString))
        } else {
            setIconColor(ThemeHelper.getColor(R.string.textRegular))
        }
    }

    private fun applyIndicatorSize(attributes: TypedArray) {
        // Index 2 falls back to this dimension resource when absent.
        val defaultIndicatorSize = resources.getDimensionPixelSize(R.dimen.d2g_download_progress_size)
        val indicatorSize = attributes.getDimensionPixelSize(
            2,
            defaultIndicatorSize
        )
        binding.progressIndicator.indicatorSize = indicatorSize
    }

    private fun applyTrackThickness(attributes: TypedArray) {
        // -1 marks an absent attribute and leaves the indicator's own thickness.
        val trackThickness = attributes.getDimensionPixelSize(3, -1)
        if (trackThickness != -1) { // Check if the attribute is set
            binding.progressIndicator.trackThickness = trackThickness
        }
    }

    private fun applyTextSize(attributes: TypedArray) {
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX. The size applies to the icon
        // view, not the title.
        val textSize = attributes.getDimension(1, -1f)
        if (textSize != -1f) { // Check if the attribute is set
            binding.iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    private fun applyTextVisibility(attributes: TypedArray) {
        // Defaults to visible; a hidden title is also emptied.
        val isTitleVisible = attributes.getBoolean(4, true)
        binding.titleView.visibility = if (isTitleVisible) View.VISIBLE else View.GONE

        if (!isTitleVisible) {
            binding.titleView.setLocalization("")
        }
    }

    fun setDownloadProgress(progress: Float?) {
        // The indicator is hidden for null, 0 and exactly 100, so it shows only for values in
        // between. For example, 42.7 shows it at 42 after toInt truncates, and null still sets the
        // progress to 0.
        binding.progressIndicator.visibility = if (progress != null && progress != 100f && progress != 0f) View.VISIBLE else View.INVISIBLE

        binding.progressIndicator.setProgressCompat(progress?.toInt() ?: 0, true)
    }

    /**
     * Takes a resolved color value rather than a resource id, and the icon text and the indicator
     * share it.
     */
    fun setIconColor(colorResId: Int) {
        binding.iconView.setTextColor(colorResId)
        binding.progressIndicator.setIndicatorColor(colorResId)
    }

    fun setIcon(icon: String) {
        binding.iconView.text = icon
    }

    fun getIcon(): String {
        return binding.iconView.text.toString()
    }

    fun setIconTitle(title: String) {
        binding.titleView.text = title
    }
}
