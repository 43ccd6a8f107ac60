/*
 * Starts the service-provider request with a callback that caches success in SERVICE_PROVIDER
 * storage and falls back to it on failure.
 */
package unnamed

import com.uc.android.model.user.ServiceProvider

class ServiceProviderRepository(
    val spApi: ServiceProviderApi,
    val gson: ItemParser
) {

    fun fetchServiceProvider(callback: ResultCallback<ServiceProvider>) {
        val storageFile = ProfileStorage.StorageFile.SERVICE_PROVIDER
        spApi.fetchServiceProvider().enqueue(ServiceProviderCallback(storageFile, this, callback))
    }
}
