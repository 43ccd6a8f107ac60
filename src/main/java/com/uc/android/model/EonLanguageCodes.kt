/*
 * Maps each listed language to the three-letter code kept in languageCode, for example SERBIAN to
 * srp.
 */
package com.uc.android.model

public enum class EonLanguageCodes(val languageCode: String) {
    MACEDONIAN("mac"),
    SERBIAN("srp"),
    BOSNIAN("bos"),
    MONTENEGRIN("mne"),
    ENGLISH("eng"),
    CROATIAN("hrv"),
    SLOVENIAN("slv"),
    BULGARIAN("bul"),
    GREEK("gre")
}
