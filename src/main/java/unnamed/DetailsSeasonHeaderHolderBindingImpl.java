/*
 * Binds the root view of the details season-header layout through SimpleViewBinding, adding no
 * fields or logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/details_season_header_holder.xml. */
public class DetailsSeasonHeaderHolderBindingImpl extends SimpleViewBinding {
    /**
     * Passes both arguments to the base class unchanged.
     */
    public DetailsSeasonHeaderHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
