/*
 * Binding for the VOD dropdown button layout; it adds no fields and hands both arguments to
 * SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/dropdown_button_vod.xml. */
public class DropdownButtonVodBindingImpl extends SimpleViewBinding {
    public DropdownButtonVodBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
