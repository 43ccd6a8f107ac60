/*
 * Builds four Koin modules whose definitions resolve each other by type through get(). Single
 * definitions are created once, on first request, and then shared. viewModel definitions are
 * created per owner. AssetDownloadRepository is registered once and exposed under five interfaces,
 * so download state, queue, catalogue, manager and media item lookups all reach the same object.
 * Several definitions depend on types declared in other modules, so the modules have to be loaded
 * together.
 */
package unnamed

import android.os.StatFs
import androidx.room.Room
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.uc.android.persistence.EonDatabase
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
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
        // Builds its own ApiServiceLocator instead of asking for the single declared in
        // getApiModule.
        single { ApiServiceLocator().vodApiService() }
        single<StripeLoader> { VodStripeLoader(get()) }
    }

    @JvmStatic
    fun getViewModelModule(): Module = module {
        viewModel { StripeViewModel(get()) }
        viewModel { RecommendationViewModel(get()) }
        viewModel { VodViewModel(get()) }
        viewModel { DownloadsViewModel() }
        // The resolver is built inline, so each details view model gets its own resolver and a
        // fresh DownloadPreferences. The resolver runs on IO, while the view model itself gets
        // Main.
        viewModel { VodDetailsViewModel(get(), DownloadButtonActionResolver(get(), get(), DownloadPreferences(), Dispatchers.IO), Dispatchers.Main) }
    }

    @JvmStatic
    fun getDownloadModule(): Module = module {
        single { DownloadToGoFeature() }
        single { GuideViewModel() }
        single { StandaloneDatabaseProvider(androidContext()) }
        // NoOpCacheEvictor never removes content, so downloads stay in filesDir/vod_downloads
        // until they are deleted. Declaring it as a single keeps one SimpleCache per folder, which
        // ExoPlayer requires.
        single<Cache> { SimpleCache(File(androidContext().filesDir, "vod_downloads"), NoOpCacheEvictor(), get<StandaloneDatabaseProvider>()) }
        single<HttpDataSource.Factory> { DefaultHttpDataSource.Factory() }
        single { DownloadNotificationHelper(androidContext(), "download_channel") }
        single {
            // A fixed pool of two threads serves as the download executor. The notification
            // listener is added once, when the manager is first created.
            DownloadManager(androidContext(), get<StandaloneDatabaseProvider>(), get(), get<HttpDataSource.Factory>(),
                Executors.newFixedThreadPool(2)).apply { addListener(DownloadNotificationListener(androidContext(), get())) }
        }
        // StatFs measures the same filesDir volume that holds the download cache.
        single<AssetChecker> { StorageAvailabilityManager(DownloadPreferences(), get(), StatFs(androidContext().filesDir.path)) }
        // One coroutine at a time, in the order the download manager reports its changes: the
        // manager's sessions map is plain, and a later state must not be overwritten by an earlier one.
        single<AssetDownloader> {
            SessionsManager(androidContext(), Dispatchers.IO.limitedParallelism(1), Dispatchers.Main, get(), get(), get(), get(), get())
        }
        // One Room database named eon_database for the whole app graph.
        single { Room.databaseBuilder(androidContext(), EonDatabase::class.java, "eon_database").build() }
        // The same DAO is passed as both constructor arguments.
        single { get<EonDatabase>().vodAssetDao().let { VodAssetPersistence(it, it) } }
        single { AssetDownloadRepository() }
        // Resolves to the single instance above, not a new repository.
        single<DownloadManagerProvider> { get<AssetDownloadRepository>() }
        single<DownloadRepository> { get<AssetDownloadRepository>() }
        single<AssetQueueRepository> { get<AssetDownloadRepository>() }
        single<CatalogueRepository> { get<AssetDownloadRepository>() }
        single<AssetResourceProvider> { DownloadAssetResourceProvider(get(), get()) }
        single<MediaItemProvider> { get<AssetDownloadRepository>() }
    }

    @JvmStatic
    fun getApiModule(): Module = module {
        single { ApiServiceLocator() }
        // Creates the content API from the IS client Retrofit instance.
        single<ContentApi> { RetrofitFactory().getRetrofit(ClientType.IS_CLIENT).create(ContentApi::class.java) }
    }
}
