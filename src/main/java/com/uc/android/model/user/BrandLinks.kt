package com.uc.android.model.user

/**
 * All three links are nullable, so a brand may omit any of them.
 */
data class BrandLinks (

    /**
     * Url to the EON information
     */
    val eonInfo : String?,

    /**
     * Url to the sign up page
     */
    val signUp : String?,

    /**
     * Url to help
     */
    val help : String?

    )
