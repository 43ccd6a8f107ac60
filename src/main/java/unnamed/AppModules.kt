package unnamed

import org.koin.core.module.Module

object AppModules {

    val module: Module = org.koin.dsl.module {
        // A factory builds a new CoreComponent on every get(); AppServices below stays single.
        factory<CoreComponent> { ComponentFactory.createCore(this.wrap()) }
        single<AppServices> { ComponentFactory.createServices(this.wrap()) }
        single<VodAssetStore> {
            VodAssetPersistence(
                analyticsService = get<AppServices>().analyticsService,
                sessionService = get<AppServices>().sessionService
            )
        }
        // This is a separate VodAssetPersistence from the VodAssetStore single, not a shared
        // instance.
        single<DownloadAssetStore> {
            // Each get<CoreComponent>() here builds its own component, so the two services can
            // come from different instances.
            VodAssetPersistence(
                analyticsService = get<CoreComponent>().analyticsService,
                sessionService = get<CoreComponent>().sessionService
            )
        }
        single<AssetStore3> {
            QueuePersistence(
                downloadService = get<AppServices>().downloadService
            )
        }
        single<QueueAssetStore> {
            QueuePersistence(
                downloadService = get<CoreComponent>().downloadService
            )
        }
        single<ChannelRepository> {
            ChannelRepositoryImpl(
                accountService = get<AppServices>().accountService
            )
        }
        single<ChannelDataSource> {
            ChannelRepositoryImpl(
                accountService = get<CoreComponent>().accountService
            )
        }
    }
}
