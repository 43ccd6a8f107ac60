/*
 * Binding for the event details synopsis, with no fields of its own; the constructor only passes
 * both arguments to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_synopsis.xml. */
public class EventDetailsSynopsisBindingImpl extends SimpleViewBinding {
    public EventDetailsSynopsisBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
