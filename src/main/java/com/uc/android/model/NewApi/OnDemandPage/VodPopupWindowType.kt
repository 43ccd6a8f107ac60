/*
 * Popup window kinds, each holding a string name that toString returns and fromTypeName maps back
 * to its constant.
 */
package com.uc.android.model.NewApi.OnDemandPage

/**
 * Popup Window type.
 */
enum class VodPopupWindowType(private val typeName:String) {
    CATALOGUE_ID("catalogueId"),
    CATEGORY_ID("categoryId"),
    GENRE_ID("genreId"),
    VOD_SORT("vodSort"),
    FILTER("filter");
    
    override fun toString(): String {
        return typeName
    }

    companion object {
        @JvmStatic
        fun fromTypeName(typeName:String):VodPopupWindowType? {
            // An exact, case-sensitive match is required; an unknown name gives null.
            return values().firstOrNull{ it.typeName == typeName }
        }
    }
}
