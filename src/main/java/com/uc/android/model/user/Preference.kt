package com.uc.android.model.user

/**
 * This class represents an entity of preferences
 */
data class Preference @JvmOverloads constructor(
    /**
     * Preference key name
     */
    val preferenceKey : PreferenceKey,

    /**
     * Preference value stored
     */
    var preferenceValue: String? = null
) {
    /**
     * Enum class to manage the identifiers of preferences
     */
    enum class PreferenceKey {
        /**
         * Preference holds the value for every key as a nullable String, so settings that are not
         * text must be encoded as text.
         */
        LANGUAGE,
        REMINDER,
        VIDEO_QUALITY_WIFI,
        VIDEO_QUALITY_CELLULAR,
        CHF_TV_ORDER,
        CHF_RADIO_ORDER,
        EXTERNAL_SERVICE_WARNING,
        DOWNLOAD_WIFI_ONLY,
        DOWNLOAD_VIDEO_QUALITY,
        KEYBOARD_LANGUAGE,
        FIRST_AUDIO_LANGUAGE,
        SECOND_AUDIO_LANGUAGE,
        FIRST_SUBTITLE_LANGUAGE,
        SECOND_SUBTITLE_LANGUAGE,
        SPEECH_INPUT_LANGUAGE
    }
}
