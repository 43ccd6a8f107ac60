/*
 * Fetches disaster-recovery server lists and info asynchronously through enqueued API calls. A
 * server response that succeeds with a body is cached as JSON in profile storage and then applied
 * to the application. An error code or an empty body falls back to the cached copy when one
 * exists. Info requests report to the caller's callback, with error code 0 for unsuccessful or
 * empty responses and 1 for call failures.
 */
package unnamed

import com.uc.android.model.disasterrecovery.DisasterRecoveryInfo
import com.uc.android.model.server.Servers

class DisasterRecoveryRepository(
    private val disasterRecoveryApi: DisasterRecoveryApi,
    private val gson: ItemParser,
) {
    /**
     * Nothing is returned; the outcome reaches the app only through setServers or a log entry.
     */
    fun fetchRServers(url: String) {
        disasterRecoveryApi.getServers(url).enqueue(
            object : FailureCallback<Servers>() {
                override fun onResponse(call: ApiCall<Servers?>, response: ApiResponse<Servers?>) {
                    val servers = response.body()

                    if (response.isSuccessful() && servers != null) {
                        // Caching before applying lets a later failed fetch restore exactly these
                        // servers.
                        ProfileStorage.writeString(
                            ProfileStorage.StorageFile.DR_SERVERS,
                            gson.toJson(servers)
                        )
                        UcApplication.getInstance().setServers(servers)
                    } else {
                        Logger4.logMessage("getRServers response error: ${response.code()}")
                        // Error codes and empty bodies take the same cached fallback path.
                        handleFailure()
                    }
                }

                // Falls back to the servers stored by the last successful response
                override fun handleFailure() {
                    if (ProfileStorage.fileExists(ProfileStorage.StorageFile.DR_SERVERS)) {
                        UcApplication.getInstance().setServers(
                            ParseUtil.readFileAs(
                                ProfileStorage.StorageFile.DR_SERVERS,
                                Servers::class.java
                            )
                        )
                    } else {
                        // With no cached file, setServers is not called and only an exception is
                        // logged.
                        Logger4.logException(Exception("getRServers response error"))
                    }
                }
            }
        )
    }

    fun fetchDisasterRecoveryInfo(url: String, callback: ResultCallback<DisasterRecoveryInfo>) {
        disasterRecoveryApi.getDisasterRecoveryInfo(url).enqueue(
            DisasterRecoveryInfoCallback(callback)
        )
    }

    private class DisasterRecoveryInfoCallback(
        private val callback: ResultCallback<DisasterRecoveryInfo>
    ) : ApiCallback<DisasterRecoveryInfo> {
        override fun onResponse(
            call: ApiCall<DisasterRecoveryInfo?>,
            response: ApiResponse<DisasterRecoveryInfo?>
        ) {
            // A null body, or a body on an unsuccessful response, falls through to onError with
            // code 0.
            response.body()?.let {
                if (response.isSuccessful()) {
                    callback.onSuccess(it)
                    return
                }
            }
            callback.onError(ApiError(0, "Get DR info not success"))
        }

        /**
         * Code 1 separates a failed call from a bad response, which reports code 0.
         */
        override fun onFailure(call: ApiCall<DisasterRecoveryInfo?>, t: Throwable) {
            Logger4.logException(Exception("DisasterRecoveryApiService", t))
            callback.onError(ApiError(1, "Get DR info failure"))
        }
    }

    companion object
}
