package unnamed

/**
 * Screen names reported to analytics; value is the name sent.
 */
enum class PageType(val value: String) {
    HOME("home"),
    GUIDE("guide"),
    GUIDE_EVENT_DETAILS("guide_event_details"),
    NOW_ON_TV("now_on_tv"),
    ON_DEMAND("on_demand"),
    MY_LIBRARY("my_library"),
    ZAP_BANNER("zap_banner")
}
