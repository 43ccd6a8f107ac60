/*
 * Exposes the repository's languages directly and pairs the brand and CDN streams into one
 * LiveData. The pairing goes through a MediatorLiveData that holds back output until both sources
 * have delivered a value.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.user.Brand
import com.uc.android.model.user.Language

class ConfigViewModel : ViewModel() {

    private val repository = ConfigRepository()

    val languages: LiveData<List<Language>> = repository.languages
    private val brands: LiveData<List<Brand>> = repository.brands
    private val cdns: LiveData<List<Cdn>> = repository.cdns
    /**
     * Holds brand lists paired with CDN lists, wired once when the view model is constructed.
     */
    var languagesWithCdn: LiveData<Pair<List<Brand>, List<Cdn>>> = mergeSources(brands, cdns)
        private set


     fun <A, B> mergeSources(
        data: LiveData<A>,
        data1: LiveData<B>
    ): LiveData<Pair<A, B>> =
        MediatorLiveData<Pair<A, B>>().apply {
            // These keep the latest value from each source, so after both have arrived, every
            // later emission posts a new pair using the other side's last value.
            var first: A? = null
            var second: B? = null
            // emits only once both sources have delivered a value
            fun postCombined() {
                 // A null from either side makes the elvis return out of postCombined, so no pair
                 // is posted.
                 this.value = Pair(first ?: return, second ?: return)
            }

            addSource(data) {
                first = it
                postCombined()
            }
            addSource(data1) {
                second = it
                postCombined()
            }

        }

}
