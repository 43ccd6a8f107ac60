/*
 * Concrete subclass of EventCardListBinding that only forwards the binding component and root
 * view, and adds no fields or behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_card_list.xml. */
public class EventCardListBindingImpl extends EventCardListBinding {
    public EventCardListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
