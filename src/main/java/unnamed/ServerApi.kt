package unnamed

import com.uc.android.model.server.Servers
import retrofit2.http.GET

/**
 * The streaming servers of the service provider (info service).
 */
interface ServerApi {
    @GET("v1/servers")
    fun getServers(): ApiCall<Servers>
}
