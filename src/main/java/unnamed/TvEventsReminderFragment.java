/*
 * A fragment that lists TV channel events in a vertical RecyclerView. newInstance copies the given
 * list into the argument bundle and stores the fragment in a static field. onCreate reads the list
 * back, onAttach takes the host activity as the selection listener, and onCreateView passes both
 * to an EventsAdapter. When an activity result returns RESULT_OK with request code 0,
 * refreshEvents drops an event that is no longer in the application's current list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

public class TvEventsReminderFragment extends Fragment {

    public List<BasicTvChannelEvent> tvChannelEvents;

    /**
     * Set only by newInstance, so getInstance returns the most recently created fragment, or null
     * before any has been created.
     */
    public static TvEventsReminderFragment instance;

    public TvEventsReminderFragment() {
    }

    public static TvEventsReminderFragment getInstance() {
        return instance;
    }

    public static TvEventsReminderFragment newInstance(List<BasicTvChannelEvent> eventList) {

        instance = new TvEventsReminderFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList requires that type,
        // and the events are written as Parcelables.
        ArrayList<BasicTvChannelEvent> parcelableTvChannelEvents = new ArrayList<>(eventList);
        args.putParcelableArrayList("passedTvEventsList", parcelableTvChannelEvents);
        instance.setArguments(args);
        return instance;
    }

    public EventsAdapter adapter;
    public TvEventsReminderFragment.OnEventSelectedListener listener;

    public interface OnEventSelectedListener {
        void onEventSelected(BasicTvChannelEvent event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // OnEventSelectedListener.
        listener = (TvEventsReminderFragment.OnEventSelectedListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // When no arguments were set, tvChannelEvents stays null.
            tvChannelEvents = args.getParcelableArrayList("passedTvEventsList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ItemBinding is abstract and has no implementation, so the layout is inflated directly.
        View rootView = inflater.inflate(R.layout.fragment_pager_reminder_see_all, container, false);

        TextView txtIconDate = rootView.findViewById(R.id.txt_date);
        txtIconDate.setText(StringResources.getString("guide_nowontv_tvevents"));

        RecyclerView eventsRecyclerView = rootView.findViewById(R.id.recycler_view_reminders);
        adapter = new EventsAdapter(this, listener, tvChannelEvents);
        eventsRecyclerView.setAdapter(adapter);
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach drops the reference to the activity.
        listener = null;
    }

    public final void refreshEvents() {
        List<BasicTvChannelEvent> basicTvChannelEventList = UcApplication.getInstance().getBasicTvChannelEvents();

        // Acts only when the sizes differ. For example, with 5 local events and 4 in the
        // application list, the set difference leaves the missing event.
        if (basicTvChannelEventList.size() != tvChannelEvents.size()) {

            List<BasicTvChannelEvent> eventsTmp = new ArrayList<>(tvChannelEvents);

            eventsTmp.removeAll(basicTvChannelEventList);

            // Only the first leftover event is removed, so each call handles a single removal.
            BasicTvChannelEvent toBeRemoved = eventsTmp.get(0);

            // The adapter index is looked up before the list removal, because afterwards indexOf
            // would return -1.
            adapter.removeItem(tvChannelEvents.indexOf(toBeRemoved));
            tvChannelEvents.remove(toBeRemoved);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request code 0 triggers a refresh.
        if (requestCode == 0) {
            refreshEvents();
        }
    }
}
