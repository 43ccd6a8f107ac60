/*
 * Holds three dropdown selections as indexes into the lists given at construction, and derives
 * option lists, names and toolbar labels from them on every read. activeFilterMap is kept
 * separately from the indexes. Only the set…Name methods write to it, storing server ids as
 * strings. The choose…, set…Id and resetSelections methods move only the indexes. An index outside
 * its list, such as -1, yields an empty name and the dropdown's default label.
 */
package unnamed

import com.uc.android.model.api.Category
import com.uc.android.model.api.Genre
import com.uc.android.model.filter.FilterItem
import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.VodPopupWindowType
import java.util.EnumMap

/**
 * Selections of the on-demand toolbar dropdowns and the filter map sent with the asset list
 * request. An index of -1 means nothing chosen; option ids are list positions.
 */
class FilterState(
    private val genres: List<Genre>,
    private val categories: List<Category>,
    val catalogues: List<Catalogue>
) {
    /**
     * At most one entry per dropdown type; a missing entry means no filter of that type is sent.
     */
    val activeFilterMap: EnumMap<VodPopupWindowType, String> = EnumMap(VodPopupWindowType::class.java)

    var catalogueIndex = -1
    var categoryIndex = -1
    var genreIndex = -1

    /**
     * The option id is the item's list position, which is why the chosen id can be stored directly
     * as an index.
     */
    private class Option(override val id: Int, override val name: String) : FilterItem

    /**
     * Each read builds a new list. Category and genre names that are null become empty strings.
     */
    val catalogueOptions: ArrayList<FilterItem>
        get() = ArrayList(catalogues.mapIndexed { i, c -> Option(i, c.title) })
    val categoryOptions: ArrayList<FilterItem>
        get() = ArrayList(categories.mapIndexed { i, c -> Option(i, c.name ?: "") })
    val genreOptions: ArrayList<FilterItem>
        get() = ArrayList(genres.mapIndexed { i, g -> Option(i, g.name ?: "") })

    /**
     * The same value as the index, because option ids are list positions.
     */
    val catalogueSelectedId: Int get() = catalogueIndex
    val categorySelectedId: Int get() = categoryIndex
    val genreSelectedId: Int get() = genreIndex

    val catalogueName: String get() = catalogues.getOrNull(catalogueIndex)?.title ?: ""
    val categoryName: String get() = categories.getOrNull(categoryIndex)?.name ?: ""
    val genreName: String get() = genres.getOrNull(genreIndex)?.name ?: ""

    /** The toolbar text: the chosen name, or the dropdown's default label. */
    val catalogueLabel: String
        get() = catalogues.getOrNull(catalogueIndex)?.takeUnless { it.isIncludesAll }?.title
            ?: StringResources.getString("ondemand_continuewatching_seeall_catalogues")
    /**
     * Both index -1 and an includes-all category show the ondemand_categories text.
     */
    val categoryLabel: String
        get() = categories.getOrNull(categoryIndex)?.takeUnless { it.isIncludesAll }?.name
            ?: StringResources.getString("ondemand_categories")
    val genreLabel: String
        get() = genres.getOrNull(genreIndex)?.takeUnless { it.includesAll }?.name
            ?: StringResources.getString("ondemand_genres")

    /**
     * No range check: any id is stored, and an out-of-range one reads back as an empty name and
     * the default label.
     */
    fun chooseCatalogue(id: Int) { catalogueIndex = id }
    fun chooseCategory(id: Int) { categoryIndex = id }
    fun chooseGenre(id: Int) { genreIndex = id }

    /** Selects the named catalogue and puts its id in the filter map; "all" removes the filter. */
    fun setCatalogueName(name: String) {
        // The first item with this exact name wins. An unknown name also removes the filter for
        // that type, and the selection indexes are left untouched.
        val catalogue = catalogues.firstOrNull { it.title == name }
        putFilter(VodPopupWindowType.CATALOGUE_ID, catalogue?.takeUnless { it.isIncludesAll }?.id)
    }

    fun setCategoryName(name: String) {
        val category = categories.firstOrNull { it.name == name }
        putFilter(VodPopupWindowType.CATEGORY_ID, category?.takeUnless { it.isIncludesAll }?.id)
    }

    fun setGenreName(name: String) {
        val genre = genres.firstOrNull { it.name == name }
        putFilter(VodPopupWindowType.GENRE_ID, genre?.takeUnless { it.includesAll }?.id)
    }

    /** Moves the selection to the item with this server id; an unknown id leaves it. */
    fun setCatalogueId(id: Long) {
        // indexOfFirst returns -1 when nothing matches, which takeIf discards, so the index is not
        // changed.
        catalogues.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { catalogueIndex = it }
    }

    fun setCategoryId(id: Long) {
        categories.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { categoryIndex = it }
    }

    fun setGenreId(id: Long) {
        genres.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { genreIndex = it }
    }

    /**
     * Clears only the indexes; entries in activeFilterMap stay until a set…Name call removes them.
     */
    fun resetSelections() {
        catalogueIndex = -1
        categoryIndex = -1
        genreIndex = -1
    }

    private fun putFilter(type: VodPopupWindowType, id: Long?) {
        // The id is stored as its decimal string, for example 15 becomes "15".
        if (id == null) activeFilterMap.remove(type) else activeFilterMap[type] = id.toString()
    }
}
