/*
 * Gives each popup kind a type name that toString returns and fromTypeName looks up.
 */
package com.uc.android.model.vod

enum class VodPopupWindowType(private val typeName: String) {
    CATALOGUE_ID("catalogueId"),
    CATEGORY_ID("categoryId"),
    GENRE_ID("genreId"),
    VOD_SORT("vodSort"),
    FILTER("filter");

    override fun toString() = typeName

    companion object {
        /**
         * Matching is exact, so "filter" gives FILTER but "Filter" gives null.
         */
        @JvmStatic
        fun fromTypeName(typeName: String): VodPopupWindowType? =
            values().firstOrNull { it.typeName == typeName }
    }
}
