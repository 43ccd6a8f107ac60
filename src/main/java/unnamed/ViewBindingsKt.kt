/*
 * Data binding adapters that let layout XML set tints, backgrounds, images, layout sizes, margins
 * and text styling on views. With requireAll = false an adapter runs when any listed attribute is
 * bound, and unbound parameters arrive as their defaults: 0 for Int and null for objects. Several
 * adapters share their member's name and signature. Kotlin resolves such calls to the member, so
 * they forward rather than recurse.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter
import com.uc.android.customcontrolls.AgeGroupTextView
import com.uc.android.customcontrolls.UcInputLayout
import com.uc.android.customcontrolls.UcTextView

@BindingAdapter("switchTint", "thumbIconTint", "trackTint", requireAll = false)
fun SwitchCompat.setSwitchTint(
    switchTintColor: Int,
    thumbIconTint: Int,
    trackTint: Int
) {
    // The track's base color is derived from the switch tint via colorWithAlpha; an unbound
    // thumbIconTint or trackTint reaches the helpers as 0.
    val trackColor = colorWithAlpha(switchTintColor, 102)
    thumbTintList = createThumbTintList(switchTintColor, thumbIconTint)
    trackTintList = createTrackTintList(trackColor, trackTint)
}

@BindingAdapter("ageGroupContentDesc", requireAll = false)
fun AgeGroupTextView.setAgeGroupContentDesc(ageGroupContentDesc: String?) = setAgeGroupContentDesc(ageGroupContentDesc)
@BindingAdapter("textTag", requireAll = false)
fun UcInputLayout.setTextTag(textTag: String) = setHintFromTag(textTag)

@BindingAdapter("inputType", requireAll = false)
fun UcInputLayout.setInputType(inputType: UcInputLayout.InputType) = setInputType(inputType)

@BindingAdapter("localization", requireAll = false)
fun UcTextView.setLocalization(localization: String?) = setLocalization(localization)

@BindingAdapter("colorBackground", "themeAwareBackground", requireAll = false)
fun View.setBackgroundOrColor(colorBackground: Int, background: GradientDrawable?) {
    // A bound drawable wins over the color; with neither bound, color 0 is applied.
    if (background != null) {
        this.background = background
    } else {
        setBackgroundColor(colorBackground)
    }
}

@BindingAdapter("themeType", requireAll = false)
fun UcTextView.setThemeType(themeType: ThemeHelper.Mode) = setThemeHolder(themeType.toThemeHolder())

/**
 * SRC_IN keeps the drawable's shape and alpha but replaces its colors with the tint.
 */
@BindingAdapter("backgroundTint", requireAll = false)
fun View.setBackgroundTint(backgroundTint: Int) =     background.setColorFilter(
    backgroundTint,
    PorterDuff.Mode.SRC_IN
)

@BindingAdapter("imageTint", requireAll = false)
fun ImageView.setImageTint(imageTint: Int) = setColorFilter(imageTint)

@BindingAdapter("imageUri", requireAll = false)
fun ImageView.loadImageUri(imageUri: String?) {
    // Null or blank input skips loading, leaving any image already shown.
    imageUri?.takeUnless { it.isBlank() }
        ?.run { loadImageFromUri(this, this@loadImageUri) }
}

@BindingAdapter("imageUrl", requireAll = false)
fun ImageView.loadImageUrl(imageUrl: String?) {
    imageUrl?.takeUnless { it.isBlank() }
        ?.run { loadImageFromUrl(this, this@loadImageUrl) }
}

@BindingAdapter("layout_constraintGuide_percent", requireAll = false)
fun Guideline.setGuidelinePercent(percent: Float) = setGuidelinePercent(percent)

@BindingAdapter("android:layout_height", requireAll = false)
fun setHeight(view: View, height: Float) {
    val layoutParams = view.layoutParams
    // The float is truncated toward zero, so 48.7 becomes 48; reassigning layoutParams makes the
    // view request a new layout.
    layoutParams.height = height.toInt()
    view.layoutParams = layoutParams
}

/**
 * Throws ClassCastException when the view's layout params are not MarginLayoutParams; the same
 * holds for the other three margin adapters.
 */
@BindingAdapter("android:layout_marginBottom", requireAll = false)
fun setBottomMargin(view: View, bottomMargin: Float) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.bottomMargin = bottomMargin.toInt()
        view.layoutParams = this
    }
}

@BindingAdapter("android:layout_marginLeft", requireAll = false)
fun setLeftMargin(view: View, leftMargin: Float) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.leftMargin = leftMargin.toInt()
        view.layoutParams = this
    }
}

@BindingAdapter("android:layout_marginRight", requireAll = false)
fun setRightMargin(view: View, rightMargin: Float) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.rightMargin = rightMargin.toInt()
        view.layoutParams = this
    }
}

@BindingAdapter("android:layout_marginTop", requireAll = false)
fun setTopMargin(view: View, topMargin: Float) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.topMargin = topMargin.toInt()
        view.layoutParams = this
    }
}

@BindingAdapter("android:layout_width", requireAll = false)
fun setWidth(view: View, width: Float) {
    val layoutParams = view.layoutParams
    // Like setHeight, this truncates the float before assigning it.
    layoutParams.width = width.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("textColorName", requireAll = false)
fun UcTextView.setTextColorName(textColorName: String?) {
    // Passes the name as-is to UcTextView's String overload of setTextColor.
    setTextColor(textColorName)
}

@BindingAdapter("textStyleName", requireAll = false)
fun UcTextView.setTextStyleName(textStyleName: String?) {
    // Same forwarding, for the text style name.
    setTextStyle(textStyleName)
}
