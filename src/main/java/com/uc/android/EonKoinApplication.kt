package com.uc.android

import unnamed.AppModules
import unnamed.KoinStarter
import unnamed.UcApplication
import unnamed.VodDiModules
import unnamed.androidContext

class EonKoinApplication : UcApplication() {
    override fun onCreate() {
        // Koin starts only after super.onCreate() returns, so the listed modules are registered
        // before any activity is created.
        super.onCreate()
        KoinStarter.start {
            androidContext(applicationContext)
            modules(
                listOf(
                    AppModules.getModule(),
                    VodDiModules.getRepositoryModule(),
                    VodDiModules.getViewModelModule(),
                    VodDiModules.getDownloadModule(),
                    VodDiModules.getApiModule()
                )
            )
        }
    }
}
