package unnamed

import android.os.Bundle
import android.view.View

/**
 * "See all" of a home stripe of recommended events of one type, shown over the home screen in the
 * promo placeholder. Back, or the toolbar back arrow, closes it.
 */
abstract class SeeAllEventsFragment(private val eventType: String) : BaseFragment2() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(arguments?.getString(ARG_TITLE))
        setToolbarVisible(true)
        setBackClickListeners()
        if (!showRootLayout()) {
            loadEvents(eventType)
        }
    }

    override fun onBackClick() {
        dismiss()
    }

    fun dismiss() {
        setToolbarVisible(false)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    protected fun withTitle(title: String?): SeeAllEventsFragment {
        arguments = Bundle().apply { putString(ARG_TITLE, title) }
        return this
    }

    private companion object {
        const val ARG_TITLE = "title"
    }
}
