/*
 * Turns deep-link intents into navigation. onCreate stops any active picture-in-picture player
 * and, if a cast session is connected, posts a release request on EventBus. It then builds a
 * DeepLinkNavigator and a DeepLinkViewModel around one DeepLinkHandler, observes the view model,
 * and finally hands it the launch intent. Each DeepLink the view model emits goes to the
 * navigator.
 */
package com.uc.android.activity

import org.greenrobot.eventbus.EventBus

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.uc.android.cast.CastService
import unnamed.ActivityHelper
import unnamed.DeepLink
import unnamed.DeepLinkNavigator
import unnamed.DeepLinkViewModel
import unnamed.PipManager
import unnamed.DeepLinkHandler

class DeepLinkActivity : BaseNavigationActivity() {

    /**
     * Lazy, so the navigator and the view model share one DeepLinkHandler instance.
     */
    private val resolver: Lazy<DeepLinkHandler> = lazy { DeepLinkHandler() }
    private lateinit var deepLinkFlowResolver: DeepLinkNavigator
    private lateinit var viewModel: DeepLinkViewModel

    private fun handleDeepLink(deepLink: DeepLink) {
        deepLinkFlowResolver.handleDeepLink(deepLink)
    }

    private fun observeViewModel() {
        viewModel.getDeepLinkData().observe(this) {
            handleDeepLink(it)
        }
    }

    private fun getResolver(): DeepLinkHandler = resolver.value

    private fun initSdkIfNeeded() {
        if (PipManager.isPipActive()) {
            PipManager.releaseInstance()
            PipManager.unregisterScreenOffReceiver()
        }
    }

    /**
     * Passes the launch intent to the view model, then clears the intent's data.
     */
    private fun consumeIntent() {
        viewModel.handleIntent(intent)
        intent.data = null
    }

    private fun releaseCastSession() {
        if (CastService.isConnected()) {
            EventBus.getDefault().post("RELEASE_CAST")
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DeepLinkViewModel::class.java)
        viewModel.setResolver(getResolver())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this returns true, setup stops here and the lateinit fields stay unset.
        if (shouldShowSearchFor(resources.configuration.orientation)) { return }
        initSdkIfNeeded()
        releaseCastSession()
        // The navigator must exist before observation starts, because emitted links are forwarded
        // to it immediately.
        deepLinkFlowResolver = DeepLinkNavigator(ActivityHelper(this), getResolver())
        initViewModel()
        observeViewModel()
        // Running last ensures the observer is already registered when the view model produces
        // data.
        consumeIntent()
    }

}
