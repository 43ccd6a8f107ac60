/*
 * RecyclerView adapter showing the reminder cards of one stripe of the host reminders fragment.
 * onCreateViewHolder inflates an event card binding with the host's context, and onBindViewHolder
 * asks the holder to bind the reminder at that position. Clicking a card loads the detailed event
 * and swaps in an event details fragment. getItemCount reads the host's expanded flag for this
 * adapter's stripe, so a collapsed stripe shows at most one row of cards.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Reminder;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ReminderAdapter shows the reminder cards of one stripe.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

  /**
   * A ReminderViewHolder represents reminder cards
   */
  public class ReminderViewHolder extends ChannelEventViewHolder
      implements View.OnClickListener {

    /**
     * Reminder bound at the last bindPosition call, possibly null; onClick reads it.
     */
    public Reminder reminder;

    /**
     * Constructor accepting the binding to inject
     * 
     * @param b the event card binding
     */
    public ReminderViewHolder(EventCardBinding b) {
      super(b);
      // The holder itself handles clicks on the whole card.
      itemView.setOnClickListener(this);
    }

    /**
     * Stores the reminder even when it is null so that onClick sees the current position; onBind
     * runs only when both the reminder and its event are non-null.
     */
    public void bindPosition(int position) {
      Reminder r = reminders.get(position);
      reminder = r;
      if (r != null) {
        BasicTvChannelEvent event = r.getEvent();
        if (event != null) {
          onBind(event);
        }
      }
    }

    /**
     * The transaction ft is begun before the asynchronous load and committed later from whichever
     * callback runs. Any open details fragment is removed first and its back stack entry popped,
     * so only one details screen sits on the stack.
     */
    public final void openEventDetails(BasicTvChannelEvent event) {
      FragmentManager fm = host.requireActivity().getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();

      Fragment details = fm.findFragmentByTag("com.uc.fragment.EventDetails");

      if (details != null) {
        // Remove the open details fragment and pop its back stack entry
        fm.beginTransaction().remove(details).commit();
        fm.popBackStack("com.uc.fragment.EventDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

      UcApplication.getInstance().getEventBus().loadDetailedEvent(event.getId(), new ResultCallback2<DetailedTvChannelEvent>() {
        @Override
        public void onError(ApiError error) {
          // Committing after the fragment manager has saved its state would throw
          // IllegalStateException, so the result is dropped instead.
          if (fm.isStateSaved()) {
            return;
          }
          // On error the details fragment is still shown, but with a null event.
          Fragment newDetails = EventDetailFragment.newInstance((DetailedTvChannelEvent) null, 0);

          ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
              .replace(R.id.fragment_container_event_details, newDetails, "com.uc.fragment.EventDetails")
              .addToBackStack("com.uc.fragment.EventDetails").commit();
        }

        @Override
        public void onSuccess(DetailedTvChannelEvent data) {
          if (fm.isStateSaved()) {
            return;
          }
          Fragment newDetails = EventDetailFragment.newInstance(data, 0);
          // Only the success path sets the host as target fragment; the error path above does not.
          newDetails.setTargetFragment(host, 0);

          ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
              .replace(R.id.fragment_container_event_details, newDetails, "com.uc.fragment.EventDetails")
              .addToBackStack("com.uc.fragment.EventDetails").commit();
        }
      });
    }

    @Override
    public void onClick(View v) {
      // Cards without a reminder or without an event ignore clicks.
      if (reminder == null || reminder.getEvent() == null) {
        return;
      }
      openEventDetails(reminder.getEvent());
    }
  }

  public ArrayList<Reminder> reminders;
  public MyLibraryRemindersFragment host;
  public MyLibraryRemindersFragment.StripeType filter;

  @Override
  public void onBindViewHolder(ReminderViewHolder holder, int position) {
    holder.bindPosition(position);
  }

  /**
   * Constructor
   * 
   * We need to connect to the host because this is an inner adapter.
   *
   * @param remindersFragment host fragment
   * @param reminders list of all reminders
   * @param typeOfEvent stripe the reminders belong to
   */
  public ReminderAdapter(MyLibraryRemindersFragment remindersFragment, List<Reminder> reminders,
      MyLibraryRemindersFragment.StripeType typeOfEvent) {
    this.host = remindersFragment;
    // The list must be an ArrayList or this cast throws ClassCastException; the adapter keeps the
    // caller's list reference rather than a copy.
    this.reminders = (ArrayList<Reminder>) reminders;
    this.filter = typeOfEvent;
  }

  @Override
  public ReminderViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    // requireContext throws if the host is not attached, so view holders can only be created while
    // it is.
    LayoutInflater inflater = LayoutInflater.from(this.host.requireContext());
    EventCardBinding b = EventCardBinding.inflate(inflater, viewGroup, false);
    b.setThemeHelper(ThemeHelper.INSTANCE);

    ReminderViewHolder result = new ReminderViewHolder(b);

    return result;
  }

  @Override
  public int getItemCount() {
    // A stripe whose host flag says collapsed shows at most one row: with four visible cards per
    // row and seven reminders, TODAY collapsed gives 4 and expanded gives 7, while three reminders
    // give 3 either way. Any other filter value shows all reminders.
    if (((filter == MyLibraryRemindersFragment.StripeType.TODAY && !host.getTodayExpanded())
        || (filter == MyLibraryRemindersFragment.StripeType.TOMORROW && !host.getTomorrowExpanded())
        || (filter == MyLibraryRemindersFragment.StripeType.AFTER_TOMORROW && !host.getAfterTomorrowExpanded())
        || (filter == MyLibraryRemindersFragment.StripeType.LAST) && !host.getLastExpanded())
        && reminders.size() > CardSizing.getVisibleCardsPerRow()) {
      return CardSizing.getVisibleCardsPerRow();
    } else {
      return reminders.size();
    }
  }
}
