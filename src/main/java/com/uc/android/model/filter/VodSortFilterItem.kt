/*
 * VOD sort option whose id is its SortType's ordinal, so reordering SortType changes the ids;
 * isAscending defaults to false.
 */
package com.uc.android.model.filter

import com.uc.android.model.SortType

data class VodSortFilterItem @JvmOverloads constructor(
    private val filterTitle: String,
    val filterIdentifier: SortType,
    val isAscending: Boolean = false
) : BasicSortFilterItem(filterTitle, filterIdentifier.ordinal)
