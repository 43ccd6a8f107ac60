package unnamed

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.uc.android.model.ErrorResponse
import com.uc.android.model.user.Preference
import okhttp3.ResponseBody
import java.lang.reflect.Type
import org.json.JSONArray

object ParseUtil {
    /**
     * Parses preferences JSON.
     * @param responseData preferences data given by REST API
     * @return list of preferences
     */
    @JvmStatic
    fun parsePreferences(responseData: String?): ArrayList<Preference> {
        val preferences = ArrayList<Preference>()
        Logger4.debug("ParseUtil", "parsePreferences response: $responseData")
        try {
            // Any exception here, including one from a malformed response, is caught below, and
            // the items parsed so far are returned.
            val preferencesArray = JSONArray(responseData)
            for (i in 0 until preferencesArray.length()) {
                val preferenceJson = preferencesArray.getJSONObject(i)
                // The key and value are taken from the first and second field names. Objects with
                // fewer than two fields are skipped.
                val keySet = preferenceJson.names()
                if (keySet != null && keySet.length() >= 2) {
                    val key = preferenceJson[keySet.getString(0)].toString()
                    val value = preferenceJson[keySet.getString(1)].toString()

                    // valueOf throws for an unknown key. Such an item is skipped and the loop
                    // goes on.
                    try {
                        preferences.add(Preference(Preference.PreferenceKey.valueOf(key), value))
                    } catch (e: IllegalArgumentException) {
                        Logger4.error("ParseUtil", "Unknown preference key: $key")
                    }
                }
            }
        } catch (e: Exception) {
            Logger4.error("ParseUtil", "Preferences parsing error ${e.stackTrace}")
        }
        return preferences
    }

    /**
     * Parses an array type of JSON.
     * @param responseData source of JSON (String)
     * @param type [Class] of array generic (Array<Type>)
     * @return array of <V>
     */
    @JvmStatic
    fun <V> parseList(responseData: String?, type: Type): ArrayList<V> {
        // Unlike parseType, malformed JSON throws here. The returned list only holds V if type
        // describes it.
        return Gson().fromJson(responseData, type)
    }

    /**
     * Parses the object of JSON.
     * @param responseData source of JSON (String)
     * @param classType [Class] of generic (Type)
     * @return object of <V>
     */
    @JvmStatic
    fun <V> parseObject(responseData: String?, classType: Class<V>): V {
        return Gson().fromJson<V>(responseData, classType)
    }

    /**
     * Parses JSON file.
     * @param fileName the name of the file to read data from
     * @param classType [Class] of file generic (Class<V>)
     * @return object of <V> from the file
     */
    @JvmStatic
    fun <V> readFileAs(fileName: ProfileStorage.StorageFile, classType: Class<V>): V {
        val data = ProfileStorage.readData(fileName)
        // Syntax errors propagate from parseObject.
        return parseObject(data, classType)
    }

    /**
     * Parses JSON file.
     * @param fileName the name of the file to read data from
     * @param type used to read the type of the file (Type)
     * @return <V> from the file
     */
    @JvmStatic
    fun <V> readFileAsType(fileName: ProfileStorage.StorageFile, type: Type): V? {
        val data = ProfileStorage.readData(fileName)
        // Returns null on a JSON syntax error instead of throwing.
        return parseType(data, type)
    }


    /**
     * Parse REST error response object.
     * @param errorBody response body
     * @return parsed error response object
     */
    @JvmStatic
    fun parseError(errorBody: ResponseBody?): ErrorResponse {
        return try {
            // Any failure, including reading the body, yields the generic parsing-error response.
            Gson().fromJson<ErrorResponse>(errorBody?.string(), ErrorResponse::class.java)
        } catch (e: Exception) {
            ErrorResponse.createParsingError()
        }
    }

    /**
     * Parses the object of JSON.
     * @param responseData source of JSON (String)
     * @param type [Class] of generic (Type)
     * @return object of <V>
     */
    @JvmStatic
    fun <V> parseType(responseData: String?, type: Type): V? {
        return try {
            // Only JsonSyntaxException is caught. Other exceptions propagate to the caller.
            Gson().fromJson<V>(responseData, type)
        } catch (e: JsonSyntaxException) {
            Logger4.error("ParseUtil", e.message)
            null
        }
    }
}
