/*
 * Holds the results of a search split into three lists, which Gson fills from the JSON keys TV,
 * CUTV and VOD.
 */
package com.uc.android.model

import com.uc.android.model.api.Item
import com.uc.android.model.guide.BasicTvChannelEvent
import com.google.gson.annotations.SerializedName

data class SearchResult(
    @field:SerializedName("TV")
    val tv: ArrayList<BasicTvChannelEvent>,
    @field:SerializedName("CUTV")
    val cutv: ArrayList<BasicTvChannelEvent>,
    @field:SerializedName("VOD")
    val vod: ArrayList<Item>
)
