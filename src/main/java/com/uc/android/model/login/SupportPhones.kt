/*
 * Turns one community's phone list, pictures and name into a PHONE_NUMBERS help row; the interface
 * properties pass nulls through, while the explicit getters substitute empty defaults.
 */
package com.uc.android.model.login

import com.uc.android.model.api.Picture
import com.ug.eon.android.R

data class SupportPhones(
    val images: List<Picture?>? = null,
    private val phones: List<String>? = null,
    private val communityName: String? = null
) : LoginHelpItem {

    override val type: LoginHelpItemType get() = LoginHelpItemType.PHONE_NUMBERS

    override val values: List<String>? get() = phones

    /**
     * Uses only the first picture; a null or empty list gives null, and the first element can
     * itself be null.
     */
    override val image: Picture?
        get() = if (images.isNullOrEmpty()) null else images[0]

    override val title: String?
        get() = communityName

    override val icon: Int get() = R.string.iconContact

    /**
     * Null or empty phones yield a new empty list, unlike values, which returns null as is.
     */
    fun getPhones(): List<String> = if (phones.isNullOrEmpty()) arrayListOf() else phones

    /**
     * A missing name becomes an empty string here, while title stays null.
     */
    fun getCommunityName(): String = communityName ?: ""
}
