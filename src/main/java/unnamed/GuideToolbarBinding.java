/*
 * Wraps the guide toolbar view and holds a theme holder and a guide view model. Each setter stores
 * its value and then calls rebind(). applyBindings() paints the root with the theme's navigation
 * background colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/include_guide_toolbar.xml: the guide toolbar include.
 */
public class GuideToolbarBinding extends SimpleViewBinding {
    protected ThemeHolder themeHelper;
    protected GuideViewModel guideViewModel;

    public GuideToolbarBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static GuideToolbarBinding bind(View view) {
        // Wraps a view that is already inflated, passing null as the binding component.
        return new GuideToolbarBinding(null, view);
    }

    public static GuideToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.include_guide_toolbar, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    public void setGuideViewModel(GuideViewModel guideViewModel) {
        this.guideViewModel = guideViewModel;
        rebind();
    }

    public GuideViewModel getGuideViewModel() {
        return guideViewModel;
    }

    @Override
    protected void applyBindings() {
        // Without a theme holder nothing is painted, and the root keeps whatever background it
        // already has.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundNav));
        }
    }
}
