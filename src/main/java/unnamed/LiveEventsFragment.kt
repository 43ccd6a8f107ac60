package unnamed

/** "See all" of the home stripe of recommended live events. */
class LiveEventsFragment : SeeAllEventsFragment("LIVE") {

    companion object {
        @JvmStatic
        fun newInstance(title: String?): LiveEventsFragment = LiveEventsFragment().apply { withTitle(title) }
    }
}
