package unnamed

/**
 * Told when a language change has loaded the language's texts (fresh or cached).
 */
fun interface LanguageInterface {
    fun onComplete()
}
