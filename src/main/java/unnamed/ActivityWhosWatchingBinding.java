/*
 * Holds three bound variables for the profile-picker layout; each setter stores its value and
 * calls rebind(). It looks up no child views, so callers reach views only through the root. bind
 * wraps an inflated view with a null component, and inflate inflates the layout first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_whos_watching.xml: the profile picker (screen and popup); the theme colours the page.
 */
public class ActivityWhosWatchingBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected boolean landscape;
    protected boolean passiveMode;

    public ActivityWhosWatchingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityWhosWatchingBinding bind(View view) {
        return new ActivityWhosWatchingBinding(null, view);
    }

    public static ActivityWhosWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_whos_watching, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        rebind();
    }

    public boolean getLandscape() {
        return landscape;
    }

    public void setPassiveMode(boolean passiveMode) {
        this.passiveMode = passiveMode;
        rebind();
    }

    public boolean getPassiveMode() {
        return passiveMode;
    }

    @Override
    protected void applyBindings() {
        // Only the theme is applied, as the root background; landscape and passiveMode are stored
        // but do not change what this method does.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
