/*
 * Routes a home-screen banner to an action chosen by its type and reports the outcome through the
 * BannerCallback given at construction. For each supported type, a non-empty banner description
 * sends the banner to onBannerAction with a source-page tag instead of acting directly. Channel
 * banners are answered at once, and VOD banners also depend on a global option. Event and
 * external-link banners are first loaded through the application event bus, and the result is
 * handled in a callback.
 */
package com.uc.android.homescreen

import android.content.Intent
import android.net.Uri
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.model.landingpage.ExternalLink
import unnamed.ApiError
import unnamed.GlobalOptions
import unnamed.Logger4
import unnamed.ResultCallback
import unnamed.ResultCallback2
import unnamed.StringResources
import unnamed.UcApplication

class BannerActionHandler(private val callback: BannerCallback) {

    interface BannerCallback {
        fun startIntent(intent: Intent)
        fun onChannelBanner(banner: HomeScreenBanner)

        fun onEventLoaded(event: DetailedTvChannelEvent?)

        fun onVodSelected(vodId: Long)
        fun onBannerAction(banner: HomeScreenBanner, link: String?, sourcePage: String)
        fun showError(message: String)
    }

    /**
     * Types other than the four handled here are only logged, so the callback is not called for
     * them.
     */
    fun handleBanner(banner: HomeScreenBanner) {
        when (banner.type) {
            HomeScreenBanner.BannerType.EXTERNAL_LINK -> openExternalLink(banner)
            HomeScreenBanner.BannerType.CHANNEL -> openChannel(banner)
            HomeScreenBanner.BannerType.EVENT -> openEvent(banner)
            HomeScreenBanner.BannerType.VOD -> openVod(banner)
            else -> Logger4.log("Unsupported home banner type")
        }
    }

    /**
     * When the global VOD option is off, the error is shown whatever the description holds.
     * Otherwise a blank description selects the VOD by externalId.
     */
    fun openVod(banner: HomeScreenBanner) {
        val globalOption = GlobalOptions.isGlobalVodOption

        if (globalOption) {
            if (banner.description.isNullOrEmpty()) {
                callback.onVodSelected(banner.externalId)
            } else {
                callback.onBannerAction(
                    banner,
                    null,
                    "VOD"
                )
            }
        } else {
            callback.showError(StringResources.getString("message_guide_description_problem_notsubsribed_service"))
        }
    }

    /**
     * The load is asynchronous. ExternalLinkCallback keeps the banner so it can repeat the
     * description check once the link arrives.
     */
    fun openExternalLink(banner: HomeScreenBanner) {
        UcApplication.getInstance().eventBus.loadExternalLink(
            banner.externalId,
            ExternalLinkCallback(banner, this)
        )
    }

    fun openChannel(banner: HomeScreenBanner) {
        if (banner.description.isNullOrEmpty()) {
            callback.onChannelBanner(banner)
        } else {
            // Unlike the VOD and event paths, the link passed here is an empty string rather than
            // null.
            callback.onBannerAction(banner, "", "CHANNEL")
        }
    }

    fun openEvent(banner: HomeScreenBanner) {
        if (banner.description.isNullOrEmpty()) {
            UcApplication.getInstance().eventBus.loadDetailedEvent(
                banner.externalId,
                object : ResultCallback<DetailedTvChannelEvent>() {
                    override fun onSuccess(event: DetailedTvChannelEvent) {
                        callback.onEventLoaded(event)
                    }

                    // A failed load produces no callback, so nothing opens and no error is shown.
                    override fun onError(error: ApiError) = Unit
                }
            )
        } else {
            callback.onBannerAction(banner, null, "EVENT")
        }
    }

    class ExternalLinkCallback(
        val banner: HomeScreenBanner,
        val handler: BannerActionHandler
    ) : ResultCallback2<ExternalLink>() {

        override fun onSuccess(externalLink: ExternalLink) {
            val url = resolveUrl(externalLink)

            if (banner.description.isNullOrEmpty()) {
                // With no URL and no description, handling ends here without starting an intent.
                if (url == null) return
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                handler.callback.startIntent(intent)
            } else {
                handler.callback.onBannerAction(
                    banner,
                    url,
                    "EXTERNAL_LINK"
                )
            }
        }

        override fun onError(error: ApiError) = Unit

        /**
         * Prefers androidLink when it is neither null nor empty. For example, a null androidLink
         * falls back to webLink, which may itself be null.
         */
        fun resolveUrl(externalLink: ExternalLink): String? {
            return if (externalLink.androidLink.isNullOrEmpty()) {
                externalLink.webLink
            } else {
                externalLink.androidLink
            }
        }
    }
}
