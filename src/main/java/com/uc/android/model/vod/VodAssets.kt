/*
 * Holds one page of item results with paging counts; Gson reads the JSON keys first and last into
 * isFirst and isLast.
 */
package com.uc.android.model.vod

import com.uc.android.model.api.Item
import com.google.gson.annotations.SerializedName

data class VodAssets(
    val content: ArrayList<Item> = arrayListOf(),
    val totalPages: Int = 0,
    val totalElements: Int = 0,
    val numberOfElements: Int = 0,
    val size: Int = 0,
    @field:SerializedName("first")
    val isFirst: Boolean = false,
    @field:SerializedName("last")
    val isLast: Boolean = false
)
