/*
 * Retrofit interface declaring one GET call to v1/sp that yields a ServiceProvider.
 */
package unnamed

import com.uc.android.model.user.ServiceProvider
import retrofit2.Call
import retrofit2.http.GET

interface ServiceProviderApi {

    /**
     * 供应商查询
     */
    @GET("v1/sp")
    fun fetchServiceProvider(): Call<ServiceProvider>
}
