/*
 * Hosts a date selector's calendar view in a fragment, keeping its theme, selector and constraints
 * in a Bundle under three string keys that all three lifecycle methods share. newInstance writes
 * them as arguments, onCreate reads them back from saved state or from those arguments, and
 * onSaveInstanceState writes them again so they survive recreation. onCreateView inflates the
 * selector's view in the stored theme and forwards every selection to the registered listeners.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

public final class CalendarPickerFragment<S> extends PickerFragmentBase<S> {

    public int themeResId;
    public DateSelector<S> dateSelector;
    public CalendarConstraints calendarConstraints;


    public static <T> CalendarPickerFragment<T> newInstance(DateSelector<T> dateSelector, int themeResId, CalendarConstraints calendarConstraints) {
        CalendarPickerFragment<T> calendarPickerFragment = new CalendarPickerFragment<>();

        Bundle bundle = new Bundle();
        bundle.putInt("THEME_RES_ID_KEY", themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
        calendarPickerFragment.setArguments(bundle);

        return calendarPickerFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state wins; on first creation the arguments are used, so the
        // fragment needs arguments from newInstance or getInt would be called on null.
        if (savedInstanceState == null) {
            savedInstanceState = this.getArguments();
        }

        this.themeResId = savedInstanceState.getInt("THEME_RES_ID_KEY");
        this.dateSelector = savedInstanceState.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the context in the stored theme makes every view the selector inflates use that
        // theme rather than the host's.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(this.getContext(), this.themeResId));
        return this.dateSelector.createView(themedInflater, container, savedInstanceState, this.calendarConstraints, new ValueConsumer<S>() {
            @Override
            public void onResult(S selection) {
                for (ValueConsumer<S> listener : CalendarPickerFragment.this.onSelectionChangedListeners) {
                    listener.onResult(selection);
                }
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);

    }

}
