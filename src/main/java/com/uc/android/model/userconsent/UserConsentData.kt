package com.uc.android.model.userconsent

/**
 * Holds data for a user consent
 *
 * @param householdUuid the household UUID
 * @param jwt the JWT
 */
data class UserConsentData(
    val householdUuid: String,
    val jwt: String
)
