/*
 * Forwards to ProfileItemBinding, so the theme getter and setter and the rebind on change are
 * inherited unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/profile_item.xml. */
public class ProfileItemBindingImpl extends ProfileItemBinding {
    public ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
