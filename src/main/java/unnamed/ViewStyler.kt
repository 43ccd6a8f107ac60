package unnamed

import android.view.View

// Sets the View's background using a color identifier read from the string resources
fun View.setBackgroundColor(
    style: Int,
    colorIdentifierResourceId: Int
) = setBackgroundColorResource(style, colorIdentifierResourceId)

fun View.setBackgroundColorResource(
    style: Int,
    colorIdentifierResourceId: Int,
    isApplyToDrawable: Boolean = false
) {
    // The resource holds a color identifier string, resolved through the application instance
    // rather than this View's context.
    val colorIdentifier: String = UcApplication.getInstance().getString(colorIdentifierResourceId)
    background = createBackground(style, colorIdentifier, isApplyToDrawable)
}

/** The drawable [style], coloured with the theme colour of [colorIdentifierResourceId], before the text. */
fun android.widget.TextView.setStartIcon(style: Int, colorIdentifierResourceId: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        createBackground(style, UcApplication.getInstance().getString(colorIdentifierResourceId), false), null, null, null)

fun View.setBackgroundColorIdentifier(
    style: Int,
    colorIdentifier: String,
    isApplyToDrawable: Boolean = false
) {
    background = createBackground(style, colorIdentifier, isApplyToDrawable)
}

/**
 * The drawable resource [style] coloured with the theme colour named [colorIdentifier]: a shape
 * gets it as its fill, any other drawable (or when [isApplyToDrawable]) as a tint.
 */
private fun View.createBackground(style: Int, colorIdentifier: String, isApplyToDrawable: Boolean): android.graphics.drawable.Drawable? {
    val drawable = androidx.core.content.ContextCompat.getDrawable(context, style)?.mutate() ?: return null
    val color = ThemeHelper.resolveColor(colorIdentifier)
    if (drawable is android.graphics.drawable.GradientDrawable && !isApplyToDrawable) {
        drawable.setColor(color)
    } else {
        drawable.setTint(color)
    }
    return drawable
}
