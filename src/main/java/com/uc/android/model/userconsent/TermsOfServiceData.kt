package com.uc.android.model.userconsent

/**
 * Holds data of the Terms of Service
 *
 * @param termsOfServiceText the terms of service text
 */
data class TermsOfServiceData(
    val termsOfServiceText: String
)
