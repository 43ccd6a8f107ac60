package unnamed

/** "See all" of the home stripe of recommended catch-up events ("did you miss"). */
class CuTvEventsFragment : SeeAllEventsFragment("CUTV") {

    companion object {
        @JvmStatic
        fun newInstance(title: String?): CuTvEventsFragment = CuTvEventsFragment().apply { withTitle(title) }
    }
}
