package unnamed;

import androidx.fragment.app.Fragment;

/** Fragment state checks. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** True while the fragment is added to a live activity, so its views can be updated. */
    public static boolean isActive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }
}
