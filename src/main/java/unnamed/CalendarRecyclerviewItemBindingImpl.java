/*
 * Adapts the calendar day binding to the data-binding constructor signature, passing the component
 * and root through unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/calendar_recyclerview_item.xml. */
public class CalendarRecyclerviewItemBindingImpl extends CalendarItemBinding {
    public CalendarRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
