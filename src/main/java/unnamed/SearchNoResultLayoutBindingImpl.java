/*
 * Adds only a constructor taking a DataBindingComponent, which hands both arguments unchanged to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/search_no_result_layout.xml. */
public class SearchNoResultLayoutBindingImpl extends SimpleViewBinding {
    public SearchNoResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
