/*
 * Pairs a spinner label with a SortType and answers two checks on that type.
 */
package com.uc.android.model

data class SortSpinnerItem(
    val text: String,
    val type: SortType
) {
    fun isAzOrPosition() = type == SortType.AZ || type == SortType.POSITION

    fun isRecommended() = type == SortType.RECOMMENDED
}
