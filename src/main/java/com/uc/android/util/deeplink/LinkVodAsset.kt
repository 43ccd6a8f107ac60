/*
 * Deep link to a VOD asset by id. vodAssetDetailed is mutable and starts as null.
 */
package com.uc.android.util.deeplink

import com.uc.android.model.vod.VodAssetDetailed

import unnamed.DeepLink

data class LinkVodAsset(
    val assetId: Long,
    var vodAssetDetailed: VodAssetDetailed? = null
) : DeepLink()
