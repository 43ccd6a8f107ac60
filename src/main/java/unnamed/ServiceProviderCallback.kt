/*
 * Handles the service-provider response. A successful response with a body is saved as JSON to the
 * given storage file and passed on. Otherwise handleFailure answers from the stored copy, or
 * reports an error when no file exists.
 */
package unnamed

import com.uc.android.model.user.ServiceProvider

class ServiceProviderCallback(
    private val storageFile: ProfileStorage.StorageFile,
    private val parent: ServiceProviderRepository,
    private val restCallback: ResultCallback<ServiceProvider>
) : FailureCallback<ServiceProvider>() {

    override fun onResponse(call: ApiCall<ServiceProvider>, response: ApiResponse<ServiceProvider>) {
        val sp = response.body()

        if (response.isSuccessful() && sp != null) {
            ProfileStorage.writeString(storageFile, parent.gson.toJson(sp))
            restCallback.onSuccess(sp)
        } else {
            handleFailure()
        }
    }

    override fun handleFailure() {
        if (ProfileStorage.fileExists(storageFile)) {
            // Reads back the JSON saved by an earlier successful response.
            restCallback.onSuccess(ParseUtil.readFileAs<ServiceProvider>(storageFile, ServiceProvider::class.java))
        } else {
            restCallback.onError(ApiError(0, "Failure reading SP info"))
        }
    }
}
