package unnamed

import com.uc.android.model.user.ServiceProvider

/**
 * The service provider lookup takes no arguments; the path v1/sp is fixed.
 */
interface ServiceProviderApi {

    /**
     * 供应商查询
     */
    @wq2("v1/sp")
    fun fetchServiceProvider(): p50<ServiceProvider>
}
