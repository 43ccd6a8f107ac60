/*
 * Carries two variables, a theme and a landscape flag, for the continue-watching layout. bind
 * wraps an existing root, and inflate inflates the layout first and then binds it. Each setter
 * stores its value and calls rebind(). The applyBindings override paints the root with the theme's
 * backgroundPage colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/episode_continue_watching_activity.xml: the continue-watching prompt; the theme colours the page.
 */
public class EpisodeContinueWatchingBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected boolean landscape;

    public EpisodeContinueWatchingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static EpisodeContinueWatchingBinding bind(View view) {
        return new EpisodeContinueWatchingBinding(null, view);
    }

    public static EpisodeContinueWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind runs on the inflated root, so both ways of getting a binding build it the same way.
        return bind(inflateLayout(inflater, R.layout.episode_continue_watching_activity, parent, attachToParent));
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

    @Override
    protected void applyBindings() {
        // Until a theme is set, the root keeps its current background.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
