package unnamed

import android.os.Bundle
import android.view.View

/**
 * "See all" of the home stripe of recommended catch-up events ("did you miss"), shown over the
 * home screen in the promo placeholder. Back, or the toolbar back arrow, closes it.
 */
class CuTvEventsFragment : BaseFragment2() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(arguments?.getString(ARG_TITLE))
        setToolbarVisible(true)
        setBackClickListeners()
        if (!showRootLayout()) {
            loadEvents("CUTV")
        }
    }

    override fun onBackClick() {
        dismiss()
    }

    fun dismiss() {
        setToolbarVisible(false)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(title: String?): CuTvEventsFragment {
            val fragment = CuTvEventsFragment()
            fragment.arguments = Bundle().apply { putString(ARG_TITLE, title) }
            return fragment
        }
    }
}
