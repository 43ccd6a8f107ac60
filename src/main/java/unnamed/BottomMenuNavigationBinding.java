/*
 * Wraps the bottom menu layout and keeps its constraint container as the one view field.
 * setThemeHelper stores the helper and calls rebind; applyBindings then paints the container with
 * the navigation background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ug.eon.android.R;

/**
 * Binding of layout/menu_bottom.xml: the bottom menu container that the menu items are added to.
 */
public class BottomMenuNavigationBinding extends SimpleViewBinding {
    public final ConstraintLayout clMenuContainer;
    /**
     * Unlike the other screen bindings, this takes a ThemeHelper, not a ThemeHolder. While it is
     * null the container keeps its layout colour.
     */
    protected ThemeHelper themeHelper;

    public BottomMenuNavigationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.clMenuContainer = root.findViewById(R.id.clMenuContainer);
    }

    public static BottomMenuNavigationBinding bind(View view) {
        return new BottomMenuNavigationBinding(null, view);
    }

    public static BottomMenuNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.menu_bottom, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    @Override
    protected void applyBindings() {
        if (themeHelper != null) {
            clMenuContainer.setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundNav));
        }
    }
}
