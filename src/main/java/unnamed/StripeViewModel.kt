package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.uc.android.model.landingpage.LandingPage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The landing page of the new home (GET v3/lp). The last page loaded is kept, so a recreated
 * view can bind it without loading again; every loaded page is also emitted on landingPageFlow.
 */
class StripeViewModel(private val contentApi: ContentApi) : ViewModel() {

    private var landingPage: LandingPage? = null
    private val landingPageEvents = MutableSharedFlow<LandingPage>(replay = 1)

    val landingPageFlow: SharedFlow<LandingPage> = landingPageEvents

    fun hasLandingPage(): Boolean = landingPage != null

    fun getLandingPage(): LandingPage = landingPage ?: LandingPage()

    fun loadLandingPage() {
        viewModelScope.launch {
            try {
                val response = contentApi.getLandingPage()
                val page = response.body()
                if (response.isSuccessful && page != null) {
                    landingPage = page
                    landingPageEvents.emit(page)
                }
            } catch (e: Exception) {
                Logger4.error(e)
            }
        }
    }
}
