/*
 * A filter choice has a display name, a numeric id, and an icon that defaults to 0.
 */
package com.uc.android.model.filter

interface FilterItem {
    val name: String
    val id: Int
    val icon: Int
        get() = 0
}
