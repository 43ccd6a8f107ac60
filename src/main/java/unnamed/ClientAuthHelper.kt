package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import java.util.concurrent.Executors

/**
 * The guest token: POST oauth/token (grant_type=client_credentials) on the broker; the token is
 * stored before the callback runs.
 */
class ClientAuthHelper {

    fun fetch(callback: ResultCallback<ClientCredentialsResponse>) {
        val api = RetrofitFactory().getRetrofit(ClientType.BROKER_CLIENT).create(BrokerApi::class.java)
        api.clientCredentialsAuth().enqueue(object : ResultCallback<ClientCredentialsResponse>() {
            override fun onSuccess(result: ClientCredentialsResponse) {
                AuthDataStore().saveGuestToken(result)
                callback.onSuccess(result)
            }

            override fun onError(apiError: ApiError) {
                callback.onError(apiError)
            }
        })
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        /** Runs the task off the main thread. */
        @JvmStatic
        fun runAsync(task: Runnable) {
            executor.execute(task)
        }
    }
}
