/*
 * Exposes a title and an integer identifier as a FilterItem's name and id.
 */
package com.uc.android.model.filter

open class BasicSortFilterItem(
    val title: String,
    val identifier: Int
): FilterItem {
    override val id: Int get() = identifier
    override val name: String get() = title
}
