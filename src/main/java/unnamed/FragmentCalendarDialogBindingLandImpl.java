/*
 * Same shape as the default-layout implementation: no fields or overrides, and the constructor
 * forwards the component and root to CalendarDialogBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/fragment_calendar_dialog.xml. */
public class FragmentCalendarDialogBindingLandImpl extends CalendarDialogBinding {
    public FragmentCalendarDialogBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
