/*
 * Holds support contact data for an id, and its getters replace null values with empty ones.
 */
package com.uc.android.model

import com.uc.android.model.api.Picture

data class SupportPhones(
    val id: Int,
    val images: List<Picture>? = null,
    private val phones: List<String>? = null,
    private val communityName: String? = null,
) {
    fun getCommunityName(): String = communityName.orEmpty()

    /**
     * Returns a new empty ArrayList for null or empty phones, and otherwise the stored list
     * itself.
     */
    fun getPhones(): List<String> = if (phones.isNullOrEmpty()) ArrayList() else phones
}
