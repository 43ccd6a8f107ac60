/*
 * Binding for the event details info section, adding nothing to SimpleViewBinding; the constructor
 * only forwards the component and root view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_event_info.xml. */
public class EventDetailsEventInfoBindingImpl extends SimpleViewBinding {
    public EventDetailsEventInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
