/*
 * Shows a titled vertical list of reminders passed in through fragment arguments and reports a
 * tapped row to the host activity. newInstance stores the list and title in the arguments bundle.
 * onCreateView reads them back to fill the header text and the RecyclerView. The inner adapter
 * builds plain text rows whose click listeners call the callback picked up in onAttach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Reminder;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All reminders of one day stripe of the library, in a vertical list; a picked reminder goes to
 * the host (RemindersCallback).
 */
public class SeeAllRemindersFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read by onCreateView; if the reminders key differs on
     * one side, the list shows empty.
     */
    private static final String ARG_REMINDERS = "passedRemindersList";
    private static final String ARG_TITLE = "passedTitle";

    /** The fragment most recently created by newInstance. */
    private static SeeAllRemindersFragment instance;

    public interface RemindersCallback {
        void onReminderClicked(Reminder reminder);
    }

    private RemindersCallback callback;

    /**
     * Only newInstance assigns this field, so it returns the fragment built by the latest call, or
     * null before any call.
     */
    public static SeeAllRemindersFragment getInstance() {
        return instance;
    }

    public static SeeAllRemindersFragment newInstance(ArrayList<Reminder> reminders, String title) {
        instance = new SeeAllRemindersFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_REMINDERS, reminders);
        args.putString(ARG_TITLE, title);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement RemindersCallback; otherwise callback stays null and row taps do
        // nothing.
        if (context instanceof RemindersCallback) {
            callback = (RemindersCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detaching so a row tapped afterwards does not reach the old host.
        callback = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pager_reminder_see_all, container, false);
        List<Reminder> reminders = requireArguments().getParcelableArrayList(ARG_REMINDERS);
        ((TextView) rootView.findViewById(R.id.txt_date)).setText(requireArguments().getString(ARG_TITLE));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_reminders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A missing list argument yields an empty adapter instead of a null list, so getItemCount
        // returns 0.
        recyclerView.setAdapter(new RemindersAdapter(reminders == null ? new ArrayList<>() : reminders));
        return rootView;
    }

    private class RemindersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Reminder> reminders;

        RemindersAdapter(List<Reminder> reminders) {
            this.reminders = reminders;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are bare TextViews built in code, with 24 pixels of padding on every side, not
            // inflated from a layout.
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 24, 24, 24);
            row.setTextColor(ThemeHelper.INSTANCE.getColor(R.string.text));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Reminder reminder = reminders.get(position);
            ((TextView) holder.itemView).setText(reminder.getStartTime() + "  " + reminder.getEventTitle());
            // The content description carries the row position, for example reminder_0 for the
            // first row.
            holder.itemView.setContentDescription("reminder_" + position);
            // The listener captures this row's reminder and checks callback at tap time, since the
            // host may have detached by then.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onReminderClicked(reminder);
                }
            });
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }
    }
}
