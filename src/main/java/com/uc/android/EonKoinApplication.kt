/*
 * Starts Koin once the application is created, giving it the application context and registering
 * the app module plus the repository, view model, download and API modules.
 */
package com.uc.android

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.AppModules
import unnamed.UcApplication
import unnamed.VodDiModules

class EonKoinApplication : UcApplication() {
    override fun onCreate() {
        super.onCreate()
        // Koin can be started only once per process; a second startKoin call throws.
        startKoin {
            androidContext(applicationContext)
            modules(
                listOf(
                    AppModules.module,
                    VodDiModules.getRepositoryModule(),
                    VodDiModules.getViewModelModule(),
                    VodDiModules.getDownloadModule(),
                    VodDiModules.getApiModule()
                )
            )
        }
    }
}
