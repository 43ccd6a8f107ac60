/*
 * Holds a tab's label, which can be replaced later, and its fixed content description.
 */
package com.uc.android.model

data class TabItem(
    var tabText: String,
    val contentDescription: String
)
