package unnamed

import com.uc.android.model.time.Time
import retrofit2.Call
import retrofit2.http.GET

/** Server time, used to correct the device clock. */
interface TimeApi {
    @GET("v1/time")
    fun getTime(): Call<Time>
}
