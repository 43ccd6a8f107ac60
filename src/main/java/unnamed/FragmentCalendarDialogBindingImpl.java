/*
 * Adds nothing to CalendarDialogBinding: the constructor only hands the binding component and
 * inflated root view up unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_calendar_dialog.xml. */
public class FragmentCalendarDialogBindingImpl extends CalendarDialogBinding {
    public FragmentCalendarDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
