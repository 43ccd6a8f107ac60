/*
 * Three linear scans over category, genre and catalogue lists, each returning the first element
 * whose isIncludesAll() is true. List order therefore decides among several matches, and the
 * result is null when nothing matches or the list is empty.
 */
package unnamed

import com.uc.android.model.api.Category
import com.uc.android.model.api.Genre
import com.uc.android.model.vod.Catalogue

object IncludesAllFinder {

    fun findCategory(listCategory: ArrayList<Category>): Category? {
        for (c in listCategory) {
            if (c.isIncludesAll()) {
                return c
            }
        }
        return null
    }

    fun findGenre(listGenre: ArrayList<Genre>): Genre? {
        for (g in listGenre) {
            if (g.isIncludesAll()) {
                return g
            }
        }
        return null
    }

    fun findCatalogue(listCatalogue: ArrayList<Catalogue>): Catalogue? {
        for (c in listCatalogue) {
            if (c.isIncludesAll()) {
                return c
            }
        }
        return null
    }
}
