/*
 * Declares one read-only property per service, eight in all, so a single implementation can hand
 * every service to its callers.
 */
package unnamed

interface AppServices {
    val sessionService: SessionService
    val accountService: AccountService
    val profileService: ProfileService
    val catalogService: CatalogService
    val playbackService: PlaybackService
    val downloadService: DownloadService
    val subscriptionService: SubscriptionService
    val analyticsService: AnalyticsService
}
