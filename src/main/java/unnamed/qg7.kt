/*
 * Holds the selected UcTheme and builds identifier-keyed maps of its colors and text styles,
 * turning colors into Android ARGB ints. Call setTheme first, because it stores the theme and
 * fills both maps. Until then text style lookups return null and every color resolves to opaque
 * white.
 */
package unnamed

import android.graphics.Color
import com.uc.android.model.theme.UcColor
import com.uc.android.model.theme.UcTextStyle
import com.uc.android.model.theme.UcTheme

open class ThemeHolder {
    open fun resolveColorRes(colorIdentifier: Int): Int {
        // The resource id is first turned into its string identifier through the application, then
        // looked up like any other identifier.
        val colorIdentifierStr = UcApplication.getInstance().getString(colorIdentifier)
        return resolveColor(colorIdentifierStr)
    }

    open fun resolveColor(identifier: String): Int {
        return colors?.get(identifier).toArgb()
    }

    /**
     * Opacity is scaled from a fraction, so 0.5 gives 127, a missing opacity means 255, and the
     * result is clamped to 0–255.
     */
    fun alphaOf(ucColor: UcColor?) = (ucColor?.opacity?.let { (255 * it).toInt() } ?: 255).coerceIn(0, 255)

    open fun getTextStyle(identifier: String): UcTextStyle? {
        return textStyles?.get(identifier)
    }

    var theme: UcTheme? = null
        private set
    var themeName: String? = null
    private var colors: Map<String, UcColor>? = null
    private var textStyles: Map<String, UcTextStyle>? = null

    private fun initColors() {
        Logger4.debug("ThemeHolder", "initColors")
        // Null identifiers become keys through orEmpty, and when identifiers repeat, associateBy
        // keeps the last color.
        colors = theme?.colors?.associateBy { it.identifier.orEmpty() }
    }

    private fun initTextStyles() {
        Logger4.debug("ThemeHolder", "initTextStyles")
        textStyles = theme?.textStyles?.associateBy { it.identifier.orEmpty() }
    }

    companion object

    /**
     * convert [UcColor] of identifier to Android specific value
     */
    private fun UcColor?.toArgb(): Int {
        // A missing color entry or value falls back to white.
        val parsedColor = Color.parseColor(this?.color ?: "#ffffff")
        return androidx.core.graphics.ColorUtils.setAlphaComponent(parsedColor, alphaOf(this))
    }

    fun setTheme(selectedTheme: UcTheme, selectedThemeCheckbox: String) {
        theme = selectedTheme
        themeName = selectedThemeCheckbox
        // The maps are rebuilt only after theme is assigned, because both init functions read it.
        initColors()
        initTextStyles()
    }
}
