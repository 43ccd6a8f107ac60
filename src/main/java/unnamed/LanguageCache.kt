/*
 * Keeps the chosen language and the list of available languages in a key-value store, and loads
 * language text into the running app. The text is read from a file in the app cache directory,
 * falling back to a bundled English asset when that read fails; either way copyStream turns the
 * bytes into a string, and postLanguageData installs it and reloads labels. The list is stored as
 * JSON under "langList" and parsed again on every lookup, so findLanguage needs saveLanguageList
 * to have run first, or it yields the built-in English entry. saveLanguage and clearLanguage write
 * and remove the same four single-language keys.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import android.content.Context
import com.uc.android.model.user.Language
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter

object LanguageCache {

    /**
     * Lazy, so the store is fetched on first use, not when the object is initialised.
     */
    private val prefs: KeyValueStore by lazy { EonDataController.getDefaultStore() }

    /**
     * Returns the [Language] for the given language code.
     * If the language is not found, it returns [getDefaultLanguage].
     *
     * @param languageCode The language code.
     * @return The [Language] for the given code, or the default language [getDefaultLanguage].
     */
    @JvmStatic
    fun findLanguage(languageCode: String): Language =
        getLanguageList().find { it.code6392B == languageCode } ?: getDefaultLanguage()

    @JvmStatic
    fun getLanguageList(): List<Language> {
        val langListJson = prefs.getString("langList")
        val type = object : TypeToken<List<Language>>() {}.type
        // A list that was never saved, or JSON that parses to null, gives an empty list, which
        // makes findLanguage fall back to English.
        return ItemParser().fromJson(langListJson, type) ?: ArrayList()
    }

    @JvmStatic
    fun getLanguageCode(): String? {
        return prefs.getString("language_code")
    }

    @JvmStatic
    fun getLanguageCodeV2(): String? {
        return prefs.getString("language_code_v2")
    }

    @JvmStatic
    fun getFileName(): String? {
        return prefs.getString("file_name")
    }

    @JvmStatic
    fun getLanguageName(): String? {
        return prefs.getString("language_name")
    }

    @JvmStatic
    fun loadLanguageFromCache(context: Context,fileName:String?) {
        // A null file name does nothing at all: no read and no fallback to the default language.
        fileName?.let { fileName ->
            val file = File(context.cacheDir, fileName)

            // Any exception, including a missing file when the stream opens, leads to
            // loadDefaultLanguage.
            try {
                val fin = FileInputStream(file)
                val baos = ByteArrayOutputStream()
                try {
                    copyStream(fin, baos)
                    Logger4.debug(
                        "LanguageUtil",
                        "Read language file from cache"
                    )
                } finally {
                    fin.close()
                    baos.close()
                }

            } catch (e: Exception) {
                Logger4.warn(
                    "LanguageUtil",
                    "Error reading language from cache"
                )
                loadDefaultLanguage(context)
            }
        }
    }


    private fun copyStream(fin: InputStream, baos: ByteArrayOutputStream) {
        var byte: Int
        // Copies one byte at a time until read returns -1 at end of stream.
        while ((fin.read().also { byte = it }) != -1) {
            baos.write(byte)
        }
        val langFile = baos.toByteArray()
        // Kotlin's String(ByteArray) decodes as UTF-8; copying therefore also applies the language
        // as a side effect.
        postLanguageData(String(langFile))
    }


    @JvmStatic
    fun loadDefaultLanguage(context: Context) {
        try {
            val fin = context.assets.open("lang/i18n/en.js")
            val baos = ByteArrayOutputStream()
            try {
                copyStream(fin, baos)
                // After English text is applied it is saved as the current language; if the list
                // has no "eng" entry, findLanguage returns the built-in one with the same code.
                saveLanguage(findLanguage("eng"))
            } finally {
                fin.close()
                baos.close()
            }
        } catch (e: IOException) {
            Logger4.error(
                "LanguageUtil",
                "Error reading language from assets"
            )
        }
    }

    @JvmStatic
    fun postLanguageData(languageData: String) {
        // Labels are reloaded only after the new resources are set, so they read the fresh text.
        val userSession = StringResources(languageData)
        UcApplication.getInstance().setUserSession(userSession)
        TextUtilsExt.reloadLabels()
    }


    @JvmStatic
    fun saveLanguageList(languages: List<Language>) {
        val s = ItemParser().toJson(languages)
        // Replaces any previously stored list as a whole.
        prefs.putString("langList", s)
        
    }

    /**
     * Clears all language-related data from the preferences.
     */
    @JvmStatic
    fun clearLanguage() {
        prefs.remove("langList")
        prefs.remove("language_name")
        prefs.remove("language_code")
        prefs.remove("file_name")
        prefs.remove("language_code_v2")
    }

    @JvmStatic
    fun saveLanguage(language: Language) {
        prefs.putString("language_name", language.name)
        prefs.putString("language_code", language.code6392B)
        prefs.putString("file_name", language.getFileName())
        prefs.putString("language_code_v2", language.code6391)
    }

    @JvmStatic
    fun cacheLanguageFile(context: Context, responseData: String, fileName: String?) {
        try {
            val file = File(context.cacheDir.toString() + "/" + fileName)
            // createNewFile returns false when the file exists; FileOutputStream then truncates
            // and overwrites it anyway.
            val isCreated = file.createNewFile()
            Logger4.debug(
                "LanguageUtil", "Created language cache file: $isCreated"
            )
            val fout = FileOutputStream(file)

            var writer: OutputStreamWriter? = null
            try {
                writer = OutputStreamWriter(fout)
                writer.write(responseData)
            } finally {
                // Nested finally closes fout even if closing the writer throws.
                try {
                    writer?.close()
                } finally {
                    fout.close()
                }
            }
        } catch (e: IOException) {
            Logger4.error(
                "LanguageUtil",
                "Error caching language file"
            )
            e.printStackTrace()
        }
    }


    // Default language
    private fun getDefaultLanguage(): Language {
        // Code "eng" matches the lookup in loadDefaultLanguage; the asset actually read there is
        // at "lang/i18n/en.js".
        return Language("English", "eng", "i18n/en.js", "en")
    }
}
