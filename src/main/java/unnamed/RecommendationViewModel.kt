package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.uc.android.model.guide.BasicTvChannelEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The new home's recommended events of one stripe (GET v1/events/rcm): live ones, or the ended
 * ones with catch-up ("CUTV", as the old home's CuTvEventsFragment asks). The content is not
 * visible until the server has answered.
 */
class RecommendationViewModel(private val contentApi: ContentApi) : ViewModel() {

    private val events = MutableSharedFlow<List<BasicTvChannelEvent>>(replay = 1)
    private val visible = MutableStateFlow(false)

    val recommendations: SharedFlow<List<BasicTvChannelEvent>> = events

    val contentVisible: StateFlow<Boolean> = visible

    fun load(type: StripeCategory) {
        viewModelScope.launch {
            try {
                val response = contentApi.getRecommendedEvents(if (type == StripeCategory.RECOMMENDATION_ONLY) "CUTV" else type.name)
                val found = response.body()
                if (response.isSuccessful && found != null) {
                    events.emit(found)
                }
            } catch (e: Exception) {
                Logger4.error(e)
            }
            visible.value = true
        }
    }
}
