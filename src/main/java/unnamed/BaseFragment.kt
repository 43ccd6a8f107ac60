package unnamed

import androidx.fragment.app.Fragment

/** Base of the settings section fragments. */
open class BaseFragment : Fragment()
