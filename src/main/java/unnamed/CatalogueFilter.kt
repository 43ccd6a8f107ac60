/*
 * Drives three filter dropdowns and an optional catalogue image in an on-demand toolbar. Each
 * dropdown's text view is found once in its container and starts at a default string resource; a
 * label equal to that default means nothing is chosen. Styles follow the labels: applyStyle picks
 * bodyMW0 for a default label and bodyMW3 otherwise, so after a label change the style updates
 * only once refresh or markSelected runs. updateCatalogueList maps the catalogue label back to a
 * Catalogue and decides whether its image shows.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.api.Picture
import com.uc.android.model.vod.Catalogue
import com.ug.eon.android.R

/**
 * Filter dropdown state for the on-demand catalogues, categories and genres.
 */
class ToolbarController(
    private val catalogueImageView: ImageView,
    private val cataloguesContainer: View,
    private val categoriesContainer: View,
    private val genresContainer: View
) {
    /**
     * Read once at construction. When true, no dropdown width cap is applied, and only then can
     * the catalogue image appear.
     */
    private val cacheEnabled = UcApplication.getInstance().isCacheEnabled

    /**
     * Each container must hold a UcTextView with id dropdownText, or construction fails on the
     * cast.
     */
    private val cataloguesText: UcTextView =
        cataloguesContainer.findViewById<View>(R.id.dropdownText) as UcTextView
    private val categoriesText: UcTextView =
        categoriesContainer.findViewById<View>(R.id.dropdownText) as UcTextView
    private val genresText: UcTextView =
        genresContainer.findViewById<View>(R.id.dropdownText) as UcTextView

    private var selectedCatalogue: Catalogue? = null

    init {
        applyMaxWidth()
        setDefaultTexts()
    }

    /**
     * Shares what is left of the screen width after ScreenUtils.dp(185f) equally among the three
     * dropdowns, using integer division. Example: a width of 1080 and a dp result of 555 give
     * (1080 - 555) / 3 = 175.
     */
    private fun maxDropdownWidth(): Int {
        val screenWidth = ScreenUtils.getScreenWidth()
        val f185 = ScreenUtils.dp(185.0f)
        return (screenWidth - f185) / 3
    }

    /**
     * Returns the first catalogue whose title equals the catalogue label or, while that label is
     * the default text, that is flagged isIncludesAll. With no match it falls back to the first
     * entry, so an empty list throws IndexOutOfBoundsException.
     */
    fun findCatalogue(vodCatalogues: List<Catalogue>): Catalogue {
        for (catalogue in vodCatalogues) {
            if ((catalogue.isIncludesAll && isCataloguesTextAllLabel) ||
                catalogue.title.contentEquals(cataloguesText.text)
            ) {
                return catalogue
            }
        }
        return vodCatalogues[0]
    }

    /**
     * applyModes can show the containers again, but the image comes back only through
     * updateCatalogueList.
     */
    fun reset() {
        catalogueImageView.visibility = View.GONE
        cataloguesContainer.visibility = View.GONE
        categoriesContainer.visibility = View.GONE
        genresContainer.visibility = View.GONE
    }

    val isCataloguesTextAllLabel: Boolean
        get() {
            val label = StringResources.getString("ondemand_continuewatching_seeall_catalogues")
            return cataloguesText.text.toString() == label
        }

    val isCategoriesTextDefault: Boolean
        get() {
            val label = StringResources.getString("ondemand_categories")
            return categoriesText.text.toString() == label
        }

    val isGenresTextDefault: Boolean
        get() {
            val label = StringResources.getString("ondemand_genres")
            return genresText.text.toString() == label
        }

    /**
     * Only catalogues can be reported as selected, and only after updateCatalogueList has set
     * selectedCatalogue; before that this is false.
     */
    fun isSelectionUnchanged(selection: FilterType, selectedItemName: String): Boolean {
        // Matching is by title, so any catalogue that shares the selected one's title counts as
        // unchanged.
        if (selection == FilterType.CATALOGUES && selectedCatalogue?.title == selectedItemName) {
            return true
        }
        return false
    }

    fun refresh() {
        updateAllStyles()
    }

    fun markSelected(selection: FilterType) {
        applyStyle(selection)
    }

    private fun applyStyle(filter: FilterType) {
        when (filter) {
            FilterType.CATALOGUES -> cataloguesText.setTextStyle(
                if (isCataloguesTextAllLabel) R.string.bodyMW0 else R.string.bodyMW3
            )
            FilterType.CATEGORIES -> categoriesText.setTextStyle(
                if (isCategoriesTextDefault) R.string.bodyMW0 else R.string.bodyMW3
            )
            FilterType.GENRES -> genresText.setTextStyle(
                if (isGenresTextDefault) R.string.bodyMW0 else R.string.bodyMW3
            )
        }
    }

    /**
     * These setters change only the text; call refresh or markSelected to restyle.
     */
    fun setCatalogueLabel(text: String) {
        cataloguesText.text = text
    }

    fun setCategoryLabel(text: String) {
        categoriesText.text = text
    }

    fun setGenreLabel(text: String) {
        genresText.text = text
    }

    private fun applyMaxWidth() {
        if (cacheEnabled) return
        val maxWidth = maxDropdownWidth()
        cataloguesText.setMaxWidth(maxWidth)
        categoriesText.setMaxWidth(maxWidth)
        genresText.setMaxWidth(maxWidth)
    }

    private fun updateAllStyles() {
        markSelected(FilterType.CATALOGUES)
        markSelected(FilterType.CATEGORIES)
        markSelected(FilterType.GENRES)
    }

    private fun setDefaultTexts() {
        cataloguesText.text = StringResources.getString("ondemand_continuewatching_seeall_catalogues")
        categoriesText.text = StringResources.getString("ondemand_categories")
        genresText.text = StringResources.getString("ondemand_genres")
    }

    fun updateCatalogueList(isConnected: Boolean, vodCatalogues: List<Catalogue>) {
        // The image is considered only when the cache is enabled, there is a connection, the
        // profile is not a kids profile and a specific catalogue is chosen instead of the default
        // label.
        val showImage = cacheEnabled && isConnected && !GuideViewModel().isKidsProfile && !isCataloguesTextAllLabel
        // Updated even when the image stays hidden, so isSelectionUnchanged follows the text.
        selectedCatalogue = findCatalogue(vodCatalogues)
        if (showImage) {
            // With no URL the method returns early and leaves the image view's visibility as it
            // was.
            val url = ImageUrls.getImageUrl(selectedCatalogue?.images, Picture.Type.APPLICATION, Picture.Mode.WHITE) ?: return
            Logger4.debug("Catalogue image: $url")
            if (url != "error_image_show_placeholder") {
                ImageLoader.load(url, catalogueImageView)
                catalogueImageView.visibility = View.VISIBLE
            } else {
                catalogueImageView.visibility = View.GONE
            }
        } else {
            catalogueImageView.visibility = View.GONE
        }
    }

    /**
     * All three containers show only when neither loading nor error is set. Example: isLoading
     * false with hasError true hides all three.
     */
    fun applyModes(isLoading: Boolean, hasError: Boolean) {
        cataloguesContainer.visibility = if (isLoading || hasError) View.GONE else View.VISIBLE
        categoriesContainer.visibility = if (isLoading || hasError) View.GONE else View.VISIBLE
        genresContainer.visibility = if (!isLoading && !hasError) View.VISIBLE else View.GONE
    }
}
