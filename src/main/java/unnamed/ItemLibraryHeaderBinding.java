/*
 * Finds the header's four icon buttons by id and exposes them as final fields for the caller to
 * wire up. bind wraps an existing root; inflate inflates the layout and then binds it, both with a
 * null binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/item_library_header.xml: the My Library header: back, close, open-library and search buttons.
 */
public class ItemLibraryHeaderBinding extends SimpleViewBinding {
    public final UCFontIconTextView backButton;
    public final UCFontIconTextView closeButton;
    public final UCFontIconTextView openLibraryButton;
    public final UCFontIconTextView searchButton;

    public ItemLibraryHeaderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field stays null if the root has no view with that id, since the lookups run only
        // once here.
        this.backButton = root.findViewById(R.id.backButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.openLibraryButton = root.findViewById(R.id.openLibraryButton);
        this.searchButton = root.findViewById(R.id.searchButton);
    }

    public static ItemLibraryHeaderBinding bind(View view) {
        return new ItemLibraryHeaderBinding(null, view);
    }

    public static ItemLibraryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.item_library_header, parent, attachToParent));
    }
}
