package unnamed

import org.koin.android.ext.koin.androidContext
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
        single<StripeLoader> { VodStripeLoader(get()) }
    }

    @JvmStatic
    fun getViewModelModule(): Module = module {
        viewModel { StripeViewModel(get()) }
        viewModel { RecommendationViewModel(get()) }
        viewModel { VodViewModel(get()) }
        viewModel { DownloadsViewModel() }
    }

    @JvmStatic
    fun getDownloadModule(): Module = module {
        single { DownloadToGoFeature() }
        single { GuideViewModel() }
        single { VodDownloads(androidContext()) }
        single<DownloadManagerProvider> { get<VodDownloads>() }
        single<DownloadRepository> { get<VodDownloads>() }
        single<AssetResourceProvider> { get<VodDownloads>() }
        single<CatalogueRepository> { get<VodDownloads>() }
        single<MediaItemProvider> { get<VodDownloads>() }
        single<com.google.android.exoplayer2.upstream.cache.Cache> { get<VodDownloads>().cache }
    }

    @JvmStatic
    fun getApiModule(): Module = module {
        single { ApiServiceLocator() }
        single<ContentApi> { RetrofitFactory().getRetrofit(ClientType.IS_CLIENT).create(ContentApi::class.java) }
    }
}
