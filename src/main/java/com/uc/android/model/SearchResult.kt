package com.uc.android.model

import com.uc.android.model.api.Item
import com.uc.android.model.guide.BasicTvChannelEvent
import unnamed.PropertyName

/**
 * Keys TV, CUTV and VOD map each result group to its property.
 */
data class SearchResult(
    @field:PropertyName("TV")
    val tv: ArrayList<BasicTvChannelEvent>,
    @field:PropertyName("CUTV")
    val cutv: ArrayList<BasicTvChannelEvent>,
    @field:PropertyName("VOD")
    val vod: ArrayList<Item>
)
