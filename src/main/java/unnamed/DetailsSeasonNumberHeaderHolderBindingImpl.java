/*
 * Binds the root view of the season-number header layout through SimpleViewBinding; the class adds
 * no views, fields or behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/details_season_number_header_holder.xml. */
public class DetailsSeasonNumberHeaderHolderBindingImpl extends SimpleViewBinding {
    /**
     * Only forwards the component and root to the base constructor.
     */
    public DetailsSeasonNumberHeaderHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
