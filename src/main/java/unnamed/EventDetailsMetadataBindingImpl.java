/*
 * Binding for the event details metadata block, with no fields of its own; the constructor only
 * passes both arguments to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_metadata.xml. */
public class EventDetailsMetadataBindingImpl extends SimpleViewBinding {
    public EventDetailsMetadataBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
