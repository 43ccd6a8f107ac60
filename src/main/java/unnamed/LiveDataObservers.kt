package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Observes the live data for the fragment's view lifetime; null values are skipped.
 */
fun <T> Fragment.observeChecked(liveData: LiveData<T>, onValue: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { value -> value?.let(onValue) }
}
