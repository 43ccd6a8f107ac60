/*
 * Turns a Retrofit response from the time endpoint into a ResultCallback<Long>, with distinct
 * error codes for parse and network failures.
 */
package unnamed

import com.uc.android.model.time.Time
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Maps the time endpoint response onto the result callback.
 */
class TimeCallback(private val callback: ResultCallback<Long>) : Callback<Time> {
    override fun onResponse(call: Call<Time>, response: Response<Time>) {
        val serverTime = response.body()
        // An unsuccessful HTTP status is reported as success with -1, not as an error.
        if (!response.isSuccessful) {
            callback.onSuccess(-1L)
        } else if (serverTime != null && serverTime.time != -1L) {
            callback.onSuccess(serverTime.time)
        } else {
            // A missing body or a time of -1 is logged and reported as error code 1.
            Logger4.e(Exception("Time Parsing Error"))
            callback.onError(ApiError(1, "Time Parsing Error"))
        }
    }

    override fun onFailure(call: Call<Time>, t: Throwable) {
        // Transport failures use code 2. Concatenating with an empty string turns a null message
        // into the text "null".
        callback.onError(ApiError(2, "" + t.message))
    }
}
