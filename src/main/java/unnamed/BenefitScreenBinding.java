/*
 * Wraps the benefits screen layout with no view fields. setTheme stores the theme and calls
 * rebind, and applyBindings then paints the root with the page background. bind passes no binding
 * component, and inflate inflates the layout before binding it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/benefit_screen.xml: the benefits screen; the theme colours the page.
 */
public class BenefitScreenBinding extends SimpleViewBinding {
    protected ThemeHolder theme;

    public BenefitScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static BenefitScreenBinding bind(View view) {
        return new BenefitScreenBinding(null, view);
    }

    public static BenefitScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.benefit_screen, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        // With no theme the root keeps the layout's own background.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
