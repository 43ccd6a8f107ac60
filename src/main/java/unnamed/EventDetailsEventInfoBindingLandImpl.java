/*
 * Landscape variant of the event info binding, adding nothing to SimpleViewBinding; the
 * constructor only forwards the component and root view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/event_details_event_info.xml. */
public class EventDetailsEventInfoBindingLandImpl extends SimpleViewBinding {
    public EventDetailsEventInfoBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
