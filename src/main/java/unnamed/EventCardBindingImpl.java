/*
 * Concrete binding for the event card layout; its constructor does nothing but forward both
 * arguments to EventCardBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_card.xml. */
public class EventCardBindingImpl extends EventCardBinding {
    public EventCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
