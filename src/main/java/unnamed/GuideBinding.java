/*
 * Binds the TV guide screen. It finds the bottom menu once at construction and holds three inputs:
 * a ThemeHelper, a tablet flag and a GuideViewModel. Each setter stores its value and calls
 * rebind, but applyBindings reads only the theme helper, which it uses to paint the page
 * background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_guide.xml: the TV guide screen with its bottom menu.
 */
public class GuideBinding extends SimpleViewBinding {
    /**
     * Looked up by R.id.menuBottom; null if the root has no view with that id.
     */
    public final BottomMenuNavigation bottomMenuNavigation;
    protected ThemeHelper themeColors;
    protected boolean isTablet;
    protected GuideViewModel accessPolicy;

    public GuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.bottomMenuNavigation = root.findViewById(R.id.menuBottom);
    }

    public static GuideBinding bind(View view) {
        return new GuideBinding(null, view);
    }

    public static GuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_guide, parent, attachToParent));
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is not attached to any
     * view group.
     */
    public static GuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public void setThemeColors(ThemeHelper themeColors) {
        this.themeColors = themeColors;
        rebind();
    }

    public ThemeHelper getThemeColors() {
        return themeColors;
    }

    /**
     * Alias that delegates to setIsTablet, so both names store the flag and rebind.
     */
    public void setTablet(boolean isTablet) {
        setIsTablet(isTablet);
    }

    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
        rebind();
    }

    public boolean isTablet() {
        return isTablet;
    }

    /**
     * Stored under the accessPolicy name but typed as GuideViewModel; this class reads it only in
     * the getter.
     */
    public void setAccessPolicy(GuideViewModel accessPolicy) {
        this.accessPolicy = accessPolicy;
        rebind();
    }

    public GuideViewModel getAccessPolicy() {
        return accessPolicy;
    }

    @Override
    protected void applyBindings() {
        // Without a theme helper the root background stays unchanged.
        if (themeColors != null) {
            getRoot().setBackgroundColor(themeColors.resolveColorRes(R.string.backgroundPage));
        }
    }
}
