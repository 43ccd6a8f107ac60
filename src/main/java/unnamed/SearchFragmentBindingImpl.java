/*
 * Adds only a constructor taking a DataBindingComponent, which hands both arguments unchanged to
 * SearchFragmentBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/search_fragment.xml. */
public class SearchFragmentBindingImpl extends SearchFragmentBinding {
    public SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
