package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * A REST result that is also kept in a [ProfileStorage] file: a good response is written there
 * and handed on; a failed one is answered from the last stored copy, or reported as an error
 * when there is none.
 */
class CachedCallback<T : Any>(
    private val storageFile: ProfileStorage.StorageFile,
    private val type: Type,
    private val callback: ResultCallback<T>,
    private val errorMessage: String
) : FailureCallback<T>() {

    override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            ProfileStorage.writeString(storageFile, Gson().toJson(body))
            callback.onSuccess(body)
        } else {
            handleFailure()
        }
    }

    override fun handleFailure() {
        val cached: T? = if (ProfileStorage.fileExists(storageFile)) ParseUtil.parseType(ProfileStorage.readString(storageFile), type) else null
        if (cached != null) callback.onSuccess(cached) else callback.onError(ApiError(0, errorMessage))
    }
}
