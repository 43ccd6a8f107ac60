/*
 * Converts the JSON text of list columns to typed lists and back, all through one shared Gson
 * instance. Each converter class hands its column to listFromJson.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uc.android.model.playerinfo.PublishingPointPlayerCfg

private val gson = Gson()

/**
 * The reified T keeps the element type in the TypeToken, so Gson builds List<Long> and not a list
 * of raw values. Null input, or a body that Gson reads as null, gives an empty list.
 */
private inline fun <reified T> listFromJson(json: String?): List<T> =
    json?.let { gson.fromJson<List<T>>(it, object : TypeToken<List<T>>() {}.type) } ?: emptyList()

/** The JSON text of the list columns. */
fun listToJson(list: List<*>): String = gson.toJson(list)

/** `profile_ids` columns. */
class LongListConverter {
    fun fromJson(json: String?): List<Long> = listFromJson(json)
}

/** The `download_start_times` column. */
class ProfileJsonConverter {
    fun fromJson2(json: String?): List<DownloadStartTime> = listFromJson(json)
}

/** The `player_cfgs` column. */
class ListJsonConverter {
    fun fromJson3(json: String?): List<PublishingPointPlayerCfg> = listFromJson(json)
}
