package unnamed

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** TvBeat audience measurement: the endpoint URL comes from the analytics configuration. */
interface TvBeatApi {
    @POST
    fun postJson(@Header("Authorization") authorization: String, @Url url: String, @Body body: RequestBody): Call<Void>
}
