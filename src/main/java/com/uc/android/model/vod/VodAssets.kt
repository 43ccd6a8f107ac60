package com.uc.android.model.vod

import com.uc.android.model.api.Item
import unnamed.ok6

/**
 * Defaults describe an empty page that is neither first nor last.
 */
data class VodAssets(
    val content: ArrayList<Item> = arrayListOf(),
    val totalPages: Int = 0,
    val totalElements: Int = 0,
    val numberOfElements: Int = 0,
    val size: Int = 0,
    @field:ok6("first")
    val isFirst: Boolean = false,
    @field:ok6("last")
    val isLast: Boolean = false
)
