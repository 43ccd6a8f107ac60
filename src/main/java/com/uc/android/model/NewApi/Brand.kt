/*
 * Holds a brand's ids, name, identifier, service provider ids, languages and links, all nullable.
 */
package com.uc.android.model.NewApi

data class Brand(
    val id: Int?,
    val name: String?,
    val identifier: String?,
    val cdnId: Int?,
    val serviceProvidersIds: ArrayList<Int>?,
    val globalLanguages: ArrayList<String>?,
    val urls: BrandLinks?,
)
