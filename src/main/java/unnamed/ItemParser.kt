package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The app's JSON parser: a thin wrapper over Gson (which is final, so it cannot be extended).
 */
class ItemParser @JvmOverloads constructor(val gson: Gson = Gson()) {

    fun <T> fromJson(json: String?, classOfT: Class<T>): T? = gson.fromJson(json, classOfT)

    fun <T> fromJson(json: String?, typeOfT: Type): T? = gson.fromJson(json, typeOfT)

    fun toJson(value: Any?): String = gson.toJson(value)

    /** Same as [toJson]. */
    fun serialize(value: Any?): String = toJson(value)

    /** Same as [fromJson]; null for null or empty input. */
    fun <T> parse(json: String?, classOfT: Class<T>): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, classOfT)
}
