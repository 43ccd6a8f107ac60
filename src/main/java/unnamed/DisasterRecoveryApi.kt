package unnamed

import com.uc.android.model.disasterrecovery.DisasterRecoveryInfo
import com.uc.android.model.server.Servers
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The disaster-recovery service; both calls take the full URL.
 */
interface DisasterRecoveryApi {
    @GET
    fun getServers(@Url url: String): ApiCall<Servers>

    @GET
    fun getDisasterRecoveryInfo(@Url url: String): ApiCall<DisasterRecoveryInfo>
}
