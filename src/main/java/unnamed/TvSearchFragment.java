/*
 * Runs the TV asset search and fills the inherited result list and views with the outcome. Before
 * the request it shows the spinner and hides the no-results view. On success it replaces the
 * events and shows no-results only for an empty list; on error it shows the passive-mode view.
 */
package unnamed;

import android.view.View;

import com.uc.android.model.guide.BasicTvChannelEvent;

import java.util.ArrayList;

/**
 * The TV page of the global search: live and upcoming events matching the query, in the order
 * the server sends them. It shares the catch-up page's layout and result list.
 */
public class TvSearchFragment extends TvChannelSearchFragment {

    public static TvSearchFragment newInstance() {
        return new TvSearchFragment();
    }

    @Override
    public void searchChannelEvents(String text, String type) {
        // An inactive fragment sends no request, so no callback touches its views.
        if (!FragmentUtils.isActive(this)) {
            return;
        }
        // The views may be null at this point, so each is checked before use.
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        if (noResultsLayout != null) {
            noResultsLayout.setVisibility(View.GONE);
        }
        UcApplication.getInstance().getEventBus().getServices().infoService().searchAssets(
                SearchApiService.AssetType.TV, text, type, new ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> events) {
                // The list is emptied before the new events go in, so results of an earlier query
                // never mix with these.
                channelEvents.clear();
                channelEvents.addAll(events);
                adapter.notifyDataSetChanged();
                loadingProgress.setVisibility(View.GONE);
                noResultsLayout.setVisibility(channelEvents.isEmpty() ? View.VISIBLE : View.GONE);
                passiveModeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(ApiError error) {
                passiveModeLayout.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
            }
        });
    }
}
