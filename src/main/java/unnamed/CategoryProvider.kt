/*
 * Loads, parses and stores category lists for each category type in the current profile's storage.
 * The profile comes from a lazily built GuideViewModel. Reads and writes pick a storage file from
 * the type: TV maps to the TV categories file and every other type to the radio file. Stored JSON
 * is parsed through a Gson TypeToken and ParseUtil.parseList, and VOD results then get their
 * includes-all category moved to index 0.
 */
package unnamed

import com.uc.android.model.api.Category
import com.uc.android.model.profile.Profile

class CategoryProvider {

    /**
     * The profile manager is built only on the first profile lookup.
     */
    private val managerLazy = lazy(object : () -> GuideViewModel {
        override fun invoke(): GuideViewModel {
            return GuideViewModel()
        }
    })

    private fun getCategoryKey(type: Category.CategoryType): ProfileStorage.StorageFile {
        return if (type == Category.CategoryType.TV) {
            ProfileStorage.StorageFile.TV_CATEGORIES
        } else {
            ProfileStorage.StorageFile.RADIO_CATEGORIES
        }
    }

    private fun getManager(): GuideViewModel = managerLazy.value

    private fun getProfile(): Profile? = getManager().currentProfile()

    fun getCategories(type: Category.CategoryType): ArrayList<Category> {
        val profile: Profile? = getProfile()
        // When the profile directory is missing, nothing is read and an empty list comes back.
        if (ProfileStorage.profileDirExists(profile)) {
            val json: String? = ProfileStorage.readProfileFile(
                profile,
                getCategoryKey(type)
            )
            return parseCategories(type, json)
        }
        return ArrayList<Category>()
    }

    // VOD lists show the "includes all" category first
    fun moveIncludesAllToFront(type: Category.CategoryType, categories: ArrayList<Category>?) {
        if (type != Category.CategoryType.VOD) {
            return
        }

        // Only the first includes-all entry moves; the others keep their relative order, so [A, B,
        // All, C] becomes [All, A, B, C].
        val includesAll: Category? = categories?.firstOrNull { it.isIncludesAll }
        if (categories != null && includesAll != null) {
            val currentIndex: Int = categories.indexOf(includesAll)
            if (currentIndex != 0) {
                categories.removeAt(currentIndex)
                categories.add(0, includesAll)
            }
        }
    }

    fun parseCategories(
        type: Category.CategoryType,
        responseData: String?
    ): ArrayList<Category> {
        if (responseData == null || responseData.length == 0) {
            return ArrayList<Category>()
        }

        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose.
        val listType: java.lang.reflect.Type = object : com.google.gson.reflect.TypeToken<ArrayList<Category>>() {}.type

        var result: ArrayList<Category>?
        try {
            result = ParseUtil.parseList(responseData, listType)
            if (result == null) {
                result = ArrayList<Category>()
            }
            moveIncludesAllToFront(type, result)
        } catch (e: Exception) {
            result = null
        }

        return result ?: ArrayList<Category>()
    }

    fun saveCategories(type: Category.CategoryType, responseData: String) {
        // Other types are silently not saved.
        if (type == Category.CategoryType.TV || type == Category.CategoryType.RADIO) {
            val profile: Profile? = getProfile()
            ProfileStorage.saveProfileFile(
                profile,
                responseData,
                getCategoryKey(type)
            )
        }
    }
}
