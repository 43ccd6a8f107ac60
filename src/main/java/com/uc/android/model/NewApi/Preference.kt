/*
 * Pairs one of a fixed set of preference keys with an optional string value.
 */
package com.uc.android.model.NewApi

data class Preference @JvmOverloads constructor(
    val preferenceKey: PreferenceKey,
    var preferenceValue: String? = null
) {
    enum class PreferenceKey {
        LANGUAGE,
        REMINDER,
        VIDEO_QUALITY_WIFI,
        VIDEO_QUALITY_CELLULAR,
        CHF_TV_ORDER,
        CHF_RADIO_ORDER,
        KEYBOARD_LANGUAGE,
        FIRST_AUDIO_LANGUAGE,
        SECOND_AUDIO_LANGUAGE,
        FIRST_SUBTITLE_LANGUAGE,
        SECOND_SUBTITLE_LANGUAGE,
        SPEECH_INPUT_LANGUAGE
    }
}
