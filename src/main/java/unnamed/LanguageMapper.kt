package unnamed

/**
 * Maps three-letter language codes to app languages, and any unknown code becomes English.
 */
object LanguageMapper {
    /**
     * Matching is exact and case sensitive, so "ENG" falls to the English default.
     */
    fun toLanguage(code: String): Language = when (code) {
        "eng" -> Language.ENGLISH
        "srp" -> Language.SERBIAN
        "mac" -> Language.MACEDONIAN
        "bos" -> Language.BOSNIAN
        "slv" -> Language.SLOVENIAN
        "hrv" -> Language.CROATIAN
        "gre" -> Language.GREEK
        "bul" -> Language.BULGARIAN
        "mne" -> Language.MACEDONIAN
        else -> Language.ENGLISH
    }
}
