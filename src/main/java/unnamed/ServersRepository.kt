/*
 * Fetches the server list asynchronously, caching each successful body in ProfileStorage and
 * falling back to that cache when needed. A non-200 response is logged and sent to handleFailure.
 * That method delivers the cached servers if the file exists, or else an ApiError with code 0.
 */
package unnamed

import com.uc.android.model.server.Servers
import unnamed.ProfileStorage.StorageFile

class ServersRepository(private val serverApi: ServerApi, private val gson: ItemParser) {
    fun fetchServers(callback: ResultCallback<Servers>) {
        serverApi.getServers().enqueue(object : FailureCallback<Servers>() {
            override fun onResponse(call: ApiCall<Servers>, response: ApiResponse<Servers>) {
                val servers = response.body()

                // Only exactly 200 counts as success; other 2xx codes take the cached fallback.
                if (response.code() == 200) {
                    ProfileStorage.writeString(StorageFile.SERVERS, gson.toJson(servers))
                    callback.onSuccess(servers)
                } else {
                    Logger4.error("getServers response error: ${response.code()}")
                    handleFailure()
                }
            }

            override fun handleFailure() {
                Logger4.error("getServers FAIL")

                val file2 = StorageFile.SERVERS
                if (ProfileStorage.fileExists(file2)) {
                    val servers = ParseUtil.readFileAs(file2, Servers::class.java)
                    callback.onSuccess(servers)
                } else {
                    callback.onError(ApiError(0, "Error server read from internal memory"))
                }
            }
        })
    }

    companion object
}
