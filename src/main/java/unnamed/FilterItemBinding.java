/*
 * Binds one filter popup row. The constructor finds the name text inside the given root, bind
 * wraps an existing row, and inflate creates a new one from popup_filter_item_selection. No data
 * or theme is applied here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/popup_filter_item_selection.xml: one row of the filter popup.
 */
public class FilterItemBinding extends SimpleViewBinding {
    public final UcTextView filterName;

    public FilterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.filterName = root.findViewById(R.id.filterName);
    }

    public static FilterItemBinding bind(View view) {
        return new FilterItemBinding(null, view);
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.popup_filter_item_selection, parent, attachToParent));
    }
}
