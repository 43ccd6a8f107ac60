package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of the VOD feature, started with [AppModules.module]. The VOD area declares
 * its repositories, view models, downloads and APIs here.
 */
object VodDiModules {

    @JvmStatic
    fun getRepositoryModule(): Module = module {
        single { ApiServiceLocator().vodApiService() }
    }

    @JvmStatic
    fun getViewModelModule(): Module = module {
        viewModel { StripeViewModel(get()) }
    }

    @JvmStatic
    fun getDownloadModule(): Module = module { }

    @JvmStatic
    fun getApiModule(): Module = module {
        single { ApiServiceLocator() }
        single<ContentApi> { RetrofitFactory().getRetrofit(ClientType.IS_CLIENT).create(ContentApi::class.java) }
    }
}
