package unnamed

/** Names the Kotlin code uses for Retrofit's and OkHttp's own types. */
typealias ApiCall<T> = retrofit2.Call<T>
typealias ApiCallback<T> = retrofit2.Callback<T>
typealias ApiResponse<T> = retrofit2.Response<T>
typealias CategoryResponse = okhttp3.ResponseBody
