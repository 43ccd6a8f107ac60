/*
 * Serializable language entry with a derived file name and a completeness check.
 */
package com.uc.android.model.NewApi

import java.io.Serializable

data class Language(
    val name: String?,
    val code6392B: String?,
    val i18nFilePath: String?
) : Serializable {
    val fileName: String?
        get() {
            // Drops the first five characters, so "abcdefile.json" gives "file.json"; a non-null
            // path shorter than five characters throws.
            val startWhere = 5
            return i18nFilePath?.substring(startWhere)
        }

    fun isValid(): Boolean =
        !(name.isNullOrBlank() || code6392B.isNullOrBlank() || i18nFilePath.isNullOrBlank())
}
