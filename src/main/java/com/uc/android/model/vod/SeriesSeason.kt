/*
 * Holds one season of a series as parsed data: pictures, episode items, counts and a favourite
 * flag, with Gson reading the inFavorites key into isInFavorites.
 */
package com.uc.android.model.vod

import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; title is the
 * only mutable property.
 */
data class SeriesSeason(
    val id: Long = 0,
    var title: String? = null,
    val images: List<Picture> = emptyList(),
    val year: Int = 0,
    val numberOfEpisodes: Int = 0,
    val episodes: List<Item> = emptyList(),
    @field:SerializedName("inFavorites")
    val isInFavorites: Boolean = false,
    val shortDescription: String? = null,
    val seasonNumber: Int = 0
)
