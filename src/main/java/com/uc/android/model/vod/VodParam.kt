/*
 * Tags a Long as a catalogue, asset or page id.
 */
package com.uc.android.model.vod

sealed class VodParam {
    class CatalogueId(val value: Long) : VodParam()
    class AssetId(val value: Long) : VodParam()
    class PageId(val value: Long) : VodParam()
}
