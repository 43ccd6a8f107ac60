/*
 * Names the three sort contexts: now on TV, radio and VOD.
 */
package com.uc.android.model.filter

enum class SortGroup {
    NOW_ON_TV_SORT,
    RADIO_SORT,
    VOD_SORT;
}
