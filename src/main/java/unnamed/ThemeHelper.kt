/*
 * Singleton theme holder that loads light and dark themes plus corner radii from ThemeStore and
 * applies one of them as the current theme. Color and text-style lookups first call validateData,
 * which loads kids or mobile themes on first use, so callers need no setup. applyTheme maps an
 * identifier, including AUTO_MODE, to light or dark, applies it, and can persist the choice except
 * for kids profiles.
 */
package unnamed

import android.graphics.Typeface
import com.uc.android.model.theme.ThemesData
import com.uc.android.model.theme.UcTextStyle
import com.uc.android.model.theme.UcTheme
import com.ug.eon.android.R

object ThemeHelper : ThemeHolder() {
    private val themeStorage: ThemeStore = ThemeStore()
    /**
     * Consulted only for isKidsProfile, which picks the theme set and blocks persisting.
     */
    private val session: GuideViewModel = GuideViewModel()
    var mode: Mode? = null

    val defaultTheme: ThemeHolder = themeStorage.createProfileTheme()

    var themesData: ThemesData? = null
        private set

    /**
     * Defaults in use until updateRadii replaces them with values from themesData.
     */
    var cardRadius: Float = Dp(4f).dpToPixels()
        private set
    var cardRadiusPlus: Float = Dp(6f).dpToPixels()
        private set
    var catalogRadius: Float = Dp(6f).dpToPixels()
        private set
    var bannerRadius: Float = 0f
        private set

    val autoModeId: String get() = "AUTO_MODE"

    val darkIdentifier: String? get() = themesData?.dark?.identifier
    val lightIdentifier: String? get() = themesData?.light?.identifier

    val coBrandingLogoType: String
        get() = theme?.coBrandingLogoType ?: "COLOUR_LIGHT"

    val logosMode: String
        get() = theme?.logosMode ?: "COLOUR_LIGHT"

    val cardLogosMode: String
        get() = theme?.cardLogosMode ?: logosMode

    /**
     * True only when the theme sets a card logos mode that differs from logosMode.
     */
    fun hasModeChanged(): Boolean = logosMode != cardLogosMode

    /**
     * AUTO_MODE in dark mode and the dark identifier both map to darkIdentifier; anything else,
     * including AUTO_MODE in light mode, maps to lightIdentifier, and both are null before data
     * loads.
     */
    @JvmStatic
    fun resolveIdentifier(id: String, isDarkMode: Boolean): String? =
        if (id == "AUTO_MODE" && isDarkMode) {
            darkIdentifier
        } else if (id == darkIdentifier) {
            darkIdentifier
        } else {
            lightIdentifier
        }

    fun saveSelectedTheme() {
        if (!session.isKidsProfile) {
            themeName?.let { themeStorage.setSelectedCheckboxId(it) }
            theme?.identifier?.let { themeStorage.setSelectedIdentifier(it) }
        }
    }

    /**
     * Loads only while themesData is null; force=true makes applyThemesData apply the stored
     * selection instead of the light default.
     */
    private fun validateData() {
        if (themesData == null) {
            Logger4.debug("ThemeHelper", "validateData needed")
            val data = if (session.isKidsProfile) themeStorage.loadKidsThemes() else themeStorage.loadMobileThemes()
            applyThemesData(data, force = true)
        }
    }

    override fun resolveColorRes(colorIdentifier: Int): Int = resolveColor(UcApplication.getInstance().getString(colorIdentifier))

    fun getColor(colorIdentifier: Int): Int = resolveColorRes(colorIdentifier)

    override fun resolveColor(colorIdentifier: String): Int {
        validateData()
        return super.resolveColor(colorIdentifier)
    }

    override fun getTextStyle(textStyle: String): UcTextStyle? {
        validateData()
        return super.getTextStyle(textStyle)
    }

    fun getSelectedIdentifierOrEmpty(): String = themeName ?: ""
    fun getIdentifierOrEmpty(): String = theme?.identifier ?: ""

    fun getFontSize(textStyle: String?): Float = getTextStyle(textStyle ?: "")?.fontSize ?: 12f

    fun getTextStyleById(resId: Int): UcTextStyle? =
        getTextStyle(UcApplication.getInstance().resources.getString(resId))

    fun getTypeface(identifier: String?): Typeface =
        FontType.fromName(getTextStyle(identifier ?: "")?.fontFamily).typeface
            ?: FontType.FONT_AZO_REGULAR.typeface

    fun resolveTheme(newIdentifier: String?): UcTheme? {
        val data = themesData
        // Branch order matters: the light identifier is tested first, and a null or unknown
        // identifier yields the light theme, while AUTO_MODE follows the R.bool.isDarkMode
        // resource.
        return when (newIdentifier) {
            data?.light?.identifier -> data?.light
            data?.dark?.identifier -> data?.dark
            autoModeId -> if (UcApplication.getInstance().resources.getBoolean(R.bool.isDarkMode)) data?.dark else data?.light
            else -> data?.light
        }
    }

    @JvmStatic
    fun isThemesLoaded(): Boolean = themesData != null

    @JvmStatic
    fun clearCache() {
        // Drops loaded data and mode; validateData then reloads from storage at once and
        // re-applies the stored selection.
        themesData = null
        mode = null
        validateData()
    }

    @JvmStatic
    fun applyTheme(newIdentifier: String?, persist: Boolean, checkboxId: String) {
        validateData()
        // When no theme resolves, nothing is applied or persisted; an empty checkboxId becomes
        // Default-Light.
        resolveTheme(newIdentifier)?.let { resolved ->
            applyResolvedTheme(resolved, orDefaultIdentifier(checkboxId))
            if (persist) {
                saveSelectedTheme()
            }
        }
    }

    private fun applyResolvedTheme(selected: UcTheme, checkboxId: String?) {
        super.setTheme(selected, checkboxId ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun applyThemesData(data: ThemesData?, force: Boolean = false) {
        // Null data is ignored and the previous themes stay in place.
        if (data != null) {
            themesData = data
            updateRadii()
            initSelectedTheme(force)
        }
    }

    private fun orDefaultIdentifier(checkboxId: String?): String? =
        if (checkboxId.isNullOrEmpty()) "Default-Light" else checkboxId

    private fun updateRadii() {
        // Missing values default to 0 for the banner and 4 for cards and catalog; for example,
        // banner 8 becomes 10dp, card 4 gives 4dp and 6dp, and catalog 4 gives 6dp.
        val bannerRadiusValue = themesData?.radius?.banner ?: 0f
        val cardRadiusValue = themesData?.radius?.card ?: 4f
        val catalogRadiusValue = themesData?.radius?.virtualCatalog ?: 4f

        // A non-zero banner radius is enlarged by 2dp
        bannerRadius = Dp(bannerRadiusValue + if (bannerRadiusValue > 0) 2f else 0f).dpToPixels()
        cardRadius = Dp(cardRadiusValue).dpToPixels()
        cardRadiusPlus = Dp(cardRadiusValue + 2f).dpToPixels()
        catalogRadius = Dp(catalogRadiusValue + 2f).dpToPixels()
    }

    private fun initSelectedTheme(force: Boolean) {
        Logger4.info("ThemeHelper", "initSelectedTheme")
        // Unforced, the placeholder identifier matches no theme unless one has that name, so the
        // light theme is applied with Default-Light; the !! throws if that resolves to null.
        val selected = if (force) themeStorage.getSelectedIdentifier() else "No theme identifier"
        val checkboxId = if (force) themeStorage.getSelectedCheckboxId() else ""
        applyResolvedTheme(resolveTheme(selected)!!, orDefaultIdentifier(checkboxId))
    }

    enum class Mode(val value: Int) {
        REGULAR(0),
        COMMON(1),
        KIDS(3)
    }
}
