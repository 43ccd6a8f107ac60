package unnamed

import unnamed.MediaType.Companion.toMediaType
import unnamed.RequestBody.Companion.toRequestBody
import org.json.JSONArray

class JsonUploader(private val api: TvBeatApi) : UploadService {
    override fun upload(authorization: String, url: String, jsonArray: JSONArray, callback: ApiCallback<Void>) {
        // The whole array becomes one UTF-8 JSON string, sent asynchronously through enqueue.
        api.postJson(
            authorization,
            url,
            jsonArray.toString().toRequestBody(jsonMediaType)
        ).enqueue(ForwardingCallback(callback))
    }

    companion object {
        /**
         * Built once and shared by every upload.
         */
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }

    // Passes results on, reporting unsuccessful responses as failures.
    class ForwardingCallback(private val callback: ApiCallback<Void>) : ApiCallback<Void> {
        override fun onResponse(call: ApiCall<Void>, response: ApiResponse<Void>) {
            // Only successful responses reach onResponse; any other status becomes a generic
            // failure, and the response itself is not passed on.
            if (response.isSuccessful) {
                callback.onResponse(call, response)
            } else {
                callback.onFailure(call, Throwable("Request not finished successfully"))
            }
        }

        override fun onFailure(call: ApiCall<Void>, t: Throwable) {
            callback.onFailure(call, t)
        }
    }
}
