/*
 * Holds the theme for one profile grid cell. bind wraps an existing view, and inflate creates a
 * view from profile_item and then passes it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/profile_item.xml: one profile in the profile grid.
 */
public class ProfileItemBinding extends SimpleViewBinding {
    protected ThemeHolder theme;

    public ProfileItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ProfileItemBinding bind(View view) {
        // No binding component is passed, so the cell is bound from its root view alone.
        return new ProfileItemBinding(null, view);
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.profile_item, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        // The theme is stored before rebind runs, so the rebind already sees the new value.
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }
}
