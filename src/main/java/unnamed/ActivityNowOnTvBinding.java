/*
 * Finds the bottom menu in the root once, at construction, and keeps three bound variables. Each
 * setter stores its value and calls rebind(), and applyBindings is the hook where the theme
 * colours the root background. bind wraps a view that is already inflated and passes a null
 * binding component, while inflate inflates the layout first and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_now_on_tv.xml: the now-on-TV screen with its bottom menu.
 */
public class ActivityNowOnTvBinding extends SimpleViewBinding {
    public final BottomMenuNavigation bottomNavigation;
    protected ThemeHolder theme;
    protected boolean cacheEnabled;
    protected GuideViewModel viewModel;

    public ActivityNowOnTvBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The lookup happens once, so a layout without menuBottom leaves this final field null for
        // the binding's whole life.
        this.bottomNavigation = root.findViewById(R.id.menuBottom);
    }

    public static ActivityNowOnTvBinding bind(View view) {
        return new ActivityNowOnTvBinding(null, view);
    }

    public static ActivityNowOnTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_now_on_tv, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        rebind();
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public GuideViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void applyBindings() {
        // With no theme set, the root keeps the background its layout defines; cacheEnabled and
        // viewModel do not change what this method applies.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
