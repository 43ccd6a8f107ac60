/*
 * Builds a numbered string-resource key for a count by appending a plural-form index to a
 * KeyPrefix. The index follows the plural rules of the language returned by getLanguageCode.
 */
package unnamed

import com.uc.android.model.EonLanguageCodes

 class PluralKeyResolver {
    /**
     * Only exactly 1 gets suffix 1; every other positive count gets 2.
     */
    fun pluralKeySimple(baseKey: String, number: Int): String = "$baseKey${if (number == 1) "1" else "2"}"

    fun pluralKeyMacedonian(baseKey: String, number: Int): String {
        // Example: 21 gives 1, 11 gives 2 and 5 gives 2.
        val cond = (number % 10 == 1) && (number % 100 != 11)
        return "$baseKey${if (cond) "1" else "2"}"
    }

    fun pluralKeySlovenian(baseKey: String, number: Int): String {
        // Only the last two digits count: 101 gives 1, 203 gives 3 and 5 gives 4.
        val n = number % 100
        return when {
            n == 1 -> "${baseKey}1"
            n == 2 -> "${baseKey}2"
            n in 3..4 -> "${baseKey}3"
            else -> "${baseKey}4"
        }
    }

    fun pluralKeySlavic(baseKey: String, number: Int): String {
        val mod10 = number % 10
        val mod100 = number % 100
        return when {
            mod10 == 1 && mod100 != 11 -> "${baseKey}1"
            // Example: 22 gives 2 but 12 falls to 3; 21 gives 1 and 11 gives 3.
            mod10 in 2..4 && mod100 !in 12..14 -> "${baseKey}2"
            else -> "${baseKey}3"
        }
    }

    fun getPluralKey(baseKey: KeyPrefix, number: Int): String {
        // Zero and negative counts return an empty string, as do languages not listed below.
        if (number <= 0) return ""

        val language = getLanguageCode()

        return when (language) {
            EonLanguageCodes.SERBIAN.languageCode,
            EonLanguageCodes.MONTENEGRIN.languageCode,
            EonLanguageCodes.CROATIAN.languageCode,
            EonLanguageCodes.BOSNIAN.languageCode -> pluralKeySlavic(baseKey.prefix, number)

            EonLanguageCodes.BULGARIAN.languageCode,
            EonLanguageCodes.GREEK.languageCode,
            EonLanguageCodes.ENGLISH.languageCode -> pluralKeySimple(baseKey.prefix, number)

            EonLanguageCodes.SLOVENIAN.languageCode -> pluralKeySlovenian(baseKey.prefix, number)

            EonLanguageCodes.MACEDONIAN.languageCode -> pluralKeyMacedonian(baseKey.prefix, number)

            else -> ""
        }
    }

    enum class KeyPrefix(val prefix: String) {
        EPISODE("general_episode_number_format_"),
        MY_LIBRARY_D2G_TOOLBAR_SELECTION_TITLE("mylibrary_downloads_selected_");
    }
}
