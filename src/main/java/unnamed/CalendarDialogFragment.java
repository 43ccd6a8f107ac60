/*
 * Shows a horizontal strip of dates plus four time-of-day choices, and sends the chosen moment as
 * a millisecond timestamp to the target fragment. onCreate reads the cache flag, starts the
 * selection at the model's today position and builds one holder per TimeOfDay; onCreateView
 * inflates the layout and then wires the date list, edge gradients, time-of-day views and buttons.
 * Taps on a day or a time of day write the shared fields selectedPosition and selectedTimeOfDay.
 * OK turns both into a timestamp, Reset uses the current time, and every button click then removes
 * the fragment.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CalendarModel.TimeOfDay;

public class CalendarDialogFragment extends Fragment {

    /**
     * The same instance is handed to CalendarAdapter, so the list and the OK button read the same
     * dates.
     */
    public CalendarModel calendarModel = new CalendarModel();

    public View startGradientView, endGradientView;

    /**
     * -1 means no day is chosen; onCreate replaces it with today's position, the adapter
     * highlights the matching item and writes it on a tap, and OK acts only while it is above -1.
     */
    public int selectedPosition = -1;
    /**
     * Set to None in onCreate and afterwards changed only through setTimeOfDay, which keeps the
     * highlighted views and this value in step.
     */
    public TimeOfDay selectedTimeOfDay;

    /**
     * Pairs the icon and label views of one time of day so updateHolder can restyle both together.
     */
    public static class TimeOfDayHolder {
        public TimeOfDay timeOfDay;
        public UCFontIconTextView itemIcon;
        public UcTextView itemText;
    }

    /**
     * Indexed by TimeOfDay ordinal, with one slot for every constant including None; slots stay
     * null until onCreate and their views are filled only in setupTimeOfDayViews.
     */
    public TimeOfDayHolder[] itemHolders = new TimeOfDayHolder[TimeOfDay.values().length];

    /**
     * Read once in onCreate; setupRecyclerView uses it to choose the initial scroll target.
     */
    public boolean cacheEnabled;

    public static CalendarDialogFragment newInstance() {
        return new CalendarDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cacheEnabled = UcApplication.getInstance().isCacheEnabled();
        selectedPosition = calendarModel.getTodayPosition();
        selectedTimeOfDay = TimeOfDay.None;

        // Must run before onCreateView, because setupTimeOfDayViews and setTimeOfDay dereference
        // every slot.
        for (int i = 0; i < TimeOfDay.values().length; i++) {
            itemHolders[i] = new TimeOfDayHolder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CalendarDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_dialog, container, false);
        binding.setTheme(ThemeHelper.INSTANCE);

        View view = binding.getRoot();
        // The overlay and close views share the button listener; their ids match neither btnOK nor
        // btnReset, so onActionClick only dismisses for them.
        view.findViewById(R.id.imageViewOverlay).setOnClickListener(onButtonClick);
        view.findViewById(R.id.closeImage).setOnClickListener(onButtonClick);
        view.findViewById(R.id.calendarContainerBackground).setOnClickListener(CalendarDialogFragment::onCalendarContainerClick);
        setupRecyclerView(view);
        setupGradients(view);
        // Must follow the holder setup in onCreate; it ends by applying the model's initial time
        // of day.
        setupTimeOfDayViews(view);
        bindButtons(view);
        return view;
    }

    public final void setupTimeOfDayViews(View view) {
        if (view == null) {
            return;
        }

        for (TimeOfDay timeOfDay : TimeOfDay.values()) {
            if (timeOfDay != TimeOfDay.None) {
                TimeOfDayHolder holder = itemHolders[timeOfDay.ordinal()];
                holder.itemIcon = (UCFontIconTextView) view.findViewById(timeOfDay.getIconViewId());
                holder.itemText = (UcTextView) view.findViewById(timeOfDay.getTextViewId());
                holder.timeOfDay = timeOfDay;
                // Icon and label both route to onTimeOfDaySelected, which maps the clicked view id
                // back to a constant.
                holder.itemIcon.setOnClickListener(onTimeOfDayClick);
                holder.itemText.setOnClickListener(onTimeOfDayClick);
            } else {
                // TimeOfDay.None is only internal and not displayed in UI
                TimeOfDayHolder holder = itemHolders[timeOfDay.ordinal()];
                // None gets detached views built in code so its holder has no null fields;
                // updateHolder skips it anyway.
                holder.itemIcon = new UCFontIconTextView(view.getContext());
                holder.itemText = new UcTextView(view.getContext());
                holder.timeOfDay = timeOfDay;
            }
        }

        // Applies the model's initial highlight. updateHolder skips all styling while getContext() is
        // null.
        setTimeOfDay(calendarModel.getInitialTimeOfDay());
    }

    /**
     * Starts from None, so an id matching none of the four constants clears the highlight instead
     * of keeping the old one.
     */
    private void onTimeOfDaySelected(View view) {
        int id = view.getId();
        selectedTimeOfDay = TimeOfDay.None;

        if (TimeOfDay.Morning.matchesViewId(id)) {
            selectedTimeOfDay = TimeOfDay.Morning;
        } else if (TimeOfDay.Afternoon.matchesViewId(id)) {
            selectedTimeOfDay = TimeOfDay.Afternoon;
        } else if (TimeOfDay.Evening.matchesViewId(id)) {
            selectedTimeOfDay = TimeOfDay.Evening;
        } else if (TimeOfDay.LateNight.matchesViewId(id)) {
            selectedTimeOfDay = TimeOfDay.LateNight;
        }

        setTimeOfDay(selectedTimeOfDay);
    }

    /**
     * Example: OK with selectedPosition 2 and Evening stores and returns getTimeMillis(2,
     * Evening); OK with -1 returns nothing but still dismisses.
     */
    private void onActionClick(View view) {
        int id = view.getId();

        if (id == R.id.btnOK) {
            if (selectedPosition > -1) {
                long cal = calendarModel.getTimeMillis(selectedPosition, selectedTimeOfDay);
                saveSelection(selectedPosition, cal);
                returnResult(cal);
            }
        } else if (id == R.id.btnReset) {
            // Reset ignores selectedTimeOfDay and pairs today's position with the current time.
            selectedPosition = calendarModel.getTodayPosition();
            Long cal = System.currentTimeMillis();
            saveSelection(selectedPosition, cal);
            returnResult(cal);
        }

        // Runs for every click routed here, whether or not a result was returned.
        dismissDialog();
    }

    /**
     * The parameter shadows the field of the same name; both values are written under fixed keys
     * in the default store.
     */
    public final void saveSelection(int selectedPosition, long cal) {
        EonDataController.getDefaultStore().putInt("com.android.uc.fragment.Calendar.SelectedPosition", selectedPosition);
        EonDataController.getDefaultStore().putLong("com.android.uc.fragment.Calendar.SelectedTime", cal);
    }

    /**
     * Example: setTimeOfDay(Evening) makes the Evening holder active, fades Morning, Afternoon and
     * LateNight, and leaves None untouched.
     */
    public final void setTimeOfDay(final TimeOfDay days) {
        for (TimeOfDayHolder h : itemHolders) {
            updateHolder(h, days);
        }

        selectedTimeOfDay = days;
    }

    public final void updateHolder(TimeOfDayHolder holder, TimeOfDay timeOfDay) {
        // Without a context the theme colours cannot be resolved, so styling is skipped; the field
        // is still updated by setTimeOfDay.
        if (holder.timeOfDay == TimeOfDay.None || getContext() == null) {
            return;
        }

        boolean selected = holder.timeOfDay == timeOfDay;
        int textStyle = holder.timeOfDay.getTextStyle();

        // The label keeps its per-constant text style and only switches between the active and
        // faded colour.
        holder.itemText.setStyleAndColorRes(textStyle, selected ? R.string.textActive : R.string.textFaded);
        holder.itemIcon.setTextColor(ThemeHelper.INSTANCE.getColor(
                selected ? R.string.textActive : R.string.textFaded));

        holder.itemIcon.setSelected(selected);
    }

    public final void bindButtons(View view) {
        ((TextView) view.findViewById(R.id.btnOK)).setOnClickListener(onButtonClick);
        ((TextView) view.findViewById(R.id.btnReset)).setOnClickListener(onButtonClick);
    }

    public final void setupGradients(View view) {
        // Kept in fields so scrollListener can toggle their visibility later.
        startGradientView = view.findViewById(R.id.recyclerStartGradient);
        endGradientView = view.findViewById(R.id.recyclerEndGradient);

        // Opposite orientations put the opaque colour on each outer edge, fading toward the middle
        // of the list.
        GradientDrawable start = createGradient(GradientDrawable.Orientation.LEFT_RIGHT);
        GradientDrawable end = createGradient(GradientDrawable.Orientation.RIGHT_LEFT);
        startGradientView.setBackground(start);
        endGradientView.setBackground(end);
    }

    public final void returnResult(long cal) {
        Intent i = new Intent();

        i.putExtra("CalendarDialogSelectedDate", cal);

        Fragment target = getTargetFragment();
        // Nothing is delivered when getTargetFragment() returns null.
        if (target != null) {
            // The result code is always RESULT_OK; the request code is whatever was registered
            // with the target fragment.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
    }

    @SuppressLint("InvalidSetHasFixedSize")
    public final void setupRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewCalendar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        // Scroll to the cached position when caching is enabled, otherwise to the current selection.
        if (cacheEnabled) {
            // Without caching, the list opens on the selected day, which is today right after
            // onCreate.
            layoutManager.scrollToPosition(calendarModel.getCachedPosition());
        } else {
            layoutManager.scrollToPosition(selectedPosition);
        }

        // Shares calendarModel, so item count and dates come from the same model the OK button
        // uses.
        CalendarAdapter adapter = new CalendarAdapter(calendarModel);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Removing first keeps the listener registered only once if this setup runs again on the
        // same RecyclerView.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public final void dismissDialog() {
        if (getActivity() != null) {
            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Skipped when the fragment is not attached to an activity; otherwise it removes
            // itself and pops the named back stack entry inclusively.
            fragmentManager.beginTransaction().remove(this).commit();
            fragmentManager.popBackStack("com.uc.fragment.CalendarDialog", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public final GradientDrawable createGradient(GradientDrawable.Orientation orientation) {
        int color = ThemeHelper.INSTANCE.getColor(R.string.backgroundPopupCardHeader);
        // 178 of 255 is about 70% opacity, giving three stops: opaque, about 70%, then fully
        // transparent.
        int colorHalfTrans = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 178);
        int colorTrans = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0);
        return new GradientDrawable(orientation, new int[]{color, colorHalfTrans, colorTrans});
    }

    public final View.OnClickListener onTimeOfDayClick = this::onTimeOfDaySelected;
    public View.OnClickListener onButtonClick = this::onActionClick;
    /**
     * Empty on purpose, so clicks on the card do not reach the overlay listener that dismisses.
     */
    public static void onCalendarContainerClick(View view) {
        // Consume touch event to prevent it from passing through to the next fragment
    }

    /**
     * Shows or hides the edge gradients based on the current scroll position
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Recomputed only when scrolling settles, in addition to the per-frame update in
            // onScrolled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                updateGradients(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), recyclerView.getAdapter().getItemCount());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null && recyclerView.getAdapter() != null) {
                updateGradients(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), recyclerView.getAdapter().getItemCount());
            }
        }

        // Example with 30 items: visible range 0 to 4 hides the start gradient and shows the end
        // one; 25 to 29 does the reverse. Visibility is set only when it changes.
        public final void updateGradients(int firstVisiblePos, int lastVisiblePos, int adapterSize) {
            if (startGradientView != null) {
                int gradientVisibility = firstVisiblePos == 0 ? View.INVISIBLE : View.VISIBLE;
                if (startGradientView.getVisibility() != gradientVisibility) {
                    startGradientView.setVisibility(gradientVisibility);
                }
            }

            if (endGradientView != null) {
                int gradientVisibility = lastVisiblePos == adapterSize - 1 ? View.INVISIBLE : View.VISIBLE;
                if (endGradientView.getVisibility() != gradientVisibility) {
                    endGradientView.setVisibility(gradientVisibility);
                }
            }
        }
    };

    /**
     * Non-static inner class, so it reads and writes the fragment's selectedPosition directly.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.DayViewHolder> {

        public SimpleDateFormat dayNameFormat;
        public SimpleDateFormat monthFormat;
        public CalendarModel calendarModel;
        public String todayLabel;

        public CalendarAdapter(CalendarModel calendarModel) {
            // TextUtils.isEmpty covers both null and empty strings, falling back to the literal
            // "Today".
            this.todayLabel = StringResources.getString("guide_calendar_date_today");

            this.calendarModel = calendarModel;
            // A fixed English locale keeps the formatted weekday independent of the device
            // language before TextUtilsExt converts it.
            this.dayNameFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            // "MM" gives a two-digit month, e.g. "03" for March, which is then passed to
            // getMonthNameFromCode.
            this.monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);

            if (TextUtils.isEmpty(todayLabel)) {
                todayLabel = "Today";
            }
        }

        @Override
        public int getItemCount() {
            return calendarModel.getDates().size();
        }

        @Override
        public void onBindViewHolder(CalendarAdapter.DayViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public CalendarAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CalendarItemBinding calendarItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.calendar_recyclerview_item, parent, false);
            calendarItemBinding.setTheme(ThemeHelper.INSTANCE);

            return new DayViewHolder(calendarItemBinding.getRoot());
        }

        public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public UcTextView dayNameView, dayDateView, dayMonthView;
            public View backgroundView;

            public DayViewHolder(View itemView) {
                super(itemView);
                backgroundView = itemView.findViewById(R.id.backgroundView);
                dayNameView = (UcTextView) itemView.findViewById(R.id.dayNameTextView);
                dayDateView = (UcTextView) itemView.findViewById(R.id.dayDateTextView);
                dayMonthView = (UcTextView) itemView.findViewById(R.id.dayMonthTextView);
                // The whole item row is the click target for choosing a day.
                itemView.setOnClickListener(this);
            }

            /**
             * Fills the views with the date at the given position
             */
            public final void bind(final int position) {
                String dayName;

                Date item = (Date) calendarModel.getDates().get(position);
                dayName = TextUtilsExt.getWeekdayName(dayNameFormat.format(item));

                // The today item shows the label; other days are cut to three characters, so
                // "Wednesday" becomes "Wed".
                dayNameView.setText(calendarModel.isToday(position) ? todayLabel :
                        shortenName(dayName));


                // Highlight is decided by comparing with the fragment field, so rebinding an item
                // after the selection moves clears its old style.
                updateSelection(position == selectedPosition);

                String month = monthFormat.format(item);
                int day = calendarModel.getDayOfMonth(position);
                String monthName = TextUtilsExt.getMonthNameFromCode(month);

                dayDateView.setText(String.valueOf(day));
                dayMonthView.setText(monthName);
            }

            public final String shortenName(String name) {
                // Names of three or fewer characters are returned unchanged.
                return name.length() > 3 ? name.substring(0, 3) : name;
            }

            @Override
            public void onClick(View v) {
                final int previousSelectedPosition = selectedPosition;

                // Rebinding the old position unhighlights it through bind; the tapped item is
                // restyled directly below instead of being rebound.
                CalendarAdapter.this.notifyItemChanged(previousSelectedPosition);
                selectedPosition = getAdapterPosition();
                updateSelection(true);
            }

            /**
             * Every style and colour has exactly two states, chosen only by isSelected.
             */
            public final void updateSelection(final boolean isSelected) {
                int selectedVisibility = isSelected ? View.VISIBLE : View.INVISIBLE;
                int textStyle = isSelected ? R.string.bodyXXSW3 : R.string.bodyXXSW0;
                int textColor = isSelected ? R.string.textFocus : R.string.textFaded;
                int nameTextStyle = isSelected ? R.string.bodyMW3_bodyXLW3 : R.string.bodyMW0_bodyXLW0;
                int nameTextColor = isSelected ? R.string.textFocus : R.string.textFaded;
                int dateTextStyle = isSelected ? R.string.bodyXLW2_bodyXLW3 : R.string.bodyXLW0_bodyXLW1;
                int dateTextColor = isSelected ? R.string.textFocus : R.string.textFaded;

                // The background marker is visible only behind the selected day.
                backgroundView.setVisibility(selectedVisibility);
                dayMonthView.setStyleAndColorRes(textStyle, textColor);
                dayNameView.setStyleAndColorRes(nameTextStyle, nameTextColor);
                dayDateView.setStyleAndColorRes(dateTextStyle, dateTextColor);
            }
        }
    }
}
