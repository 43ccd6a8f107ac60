/*
 * Keeps the VOD landing screen's state in LiveData. load fetches a page by id and publishes it,
 * then starts one paging job that turns the page's stripes into PagingData. openExternal resolves
 * an id into an ExternalLink for observers. The getters hand out the mutable fields as read-only
 * LiveData. Callback results go through postValue, which delivers them on the main thread.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.uc.android.model.landingpage.ExternalLink
import com.uc.android.model.vod.LandingPageVod
import com.uc.android.model.vod.StripeVod
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The VOD landing page (vod2): loads a page by id and pages its stripes in (4 at a time through
 * StripesDataPagingSource); banner external links are resolved for the screen to open.
 */
class VodViewModel(private val repository: VodRepository) : ViewModel() {
    private val landingPage = MutableLiveData<LandingPageVod>()
    private val stripes = MutableLiveData<PagingData<StripeVod>>()
    private val externalLink = MutableLiveData<ExternalLink>()
    private val isLoading = MutableLiveData<Boolean>()
    private var pagingJob: Job? = null

    fun getLandingPage(): LiveData<LandingPageVod> = landingPage

    fun getStripes(): LiveData<PagingData<StripeVod>> = stripes

    fun getExternalLinkLiveData(): LiveData<ExternalLink> = externalLink

    fun getIsLoadingLiveData(): LiveData<Boolean> = isLoading

    fun load(pageId: Long) {
        // Set directly, so load must be called on the main thread; the callbacks later clear the
        // flag with postValue.
        isLoading.value = true
        repository.fetchLandingPage(pageId, object : ResultCallback2<LandingPageVod>() {
            override fun onSuccess(result: LandingPageVod) {
                isLoading.postValue(false)
                landingPage.postValue(result)
                // Cancelling the previous job keeps an earlier page's stripes from still being
                // posted after a second load.
                pagingJob?.cancel()
                pagingJob = viewModelScope.launch {
                    // cachedIn(this) keeps the pages for this job's scope only, and collectLatest
                    // drops work on an older PagingData when a newer one arrives.
                    Pager(PagingConfig(pageSize = 4)) { StripesDataPagingSource(result.stripes) }
                        .flow.cachedIn(this)
                        .collectLatest { stripes.postValue(it) }
                }
            }

            // On error only the loading flag is cleared; the previous page and stripes stay as
            // they were.
            override fun onError(apiError: ApiError) {
                Logger4.error("VOD landing page $pageId: ${apiError.message}")
                isLoading.postValue(false)
            }
        })
    }

    fun openExternal(externalId: Long) {
        UcApplication.getInstance().eventBus.loadExternalLink(externalId, object : ResultCallback<ExternalLink>() {
            override fun onSuccess(result: ExternalLink) = externalLink.postValue(result)

            // A failed link is only logged; the LiveData keeps its last value.
            override fun onError(apiError: ApiError) {
                Logger4.error("VOD external link $externalId: ${apiError.message}")
            }
        })
    }
}
