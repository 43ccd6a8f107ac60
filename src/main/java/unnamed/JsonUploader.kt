/*
 * Turns a JSON array into a UTF-8 JSON request body and posts it through the API with the given
 * authorization and URL. The call runs asynchronously, and its result reaches the caller's
 * callback through a wrapper that reports any non-2xx response as a failure.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JsonUploader(private val api: TvBeatApi) : UploadService {
    override fun upload(authorization: String, url: String, jsonArray: JSONArray, callback: Callback<Void>) {
        api.postJson(
            authorization,
            url,
            jsonArray.toString().toRequestBody(jsonMediaType)
        ).enqueue(ForwardingCallback(callback))
    }

    companion object {
        /**
         * Parsed once and reused for every upload.
         */
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }

    // Passes results on, reporting unsuccessful responses as failures.
    class ForwardingCallback(private val callback: Callback<Void>) : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.isSuccessful) {
                callback.onResponse(call, response)
            } else {
                // The caller gets only this generic message, without the HTTP status code or the
                // error body.
                callback.onFailure(call, Throwable("Request not finished successfully"))
            }
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            callback.onFailure(call, t)
        }
    }
}
