package unnamed

import org.json.JSONArray
import retrofit2.Callback

/**
 * Posts a JSON array of audience events to the given URL with the given Authorization header.
 */
interface UploadService {
    fun upload(authorization: String, url: String, jsonArray: JSONArray, callback: Callback<Void>)
}
