/*
 * Abstract binding base that holds four overlay views and the root ConstraintLayout, all assigned
 * once in the constructor after the ViewDataBinding setup. Subclasses implement setStatsViewModel,
 * whose ThemeHelper goes into statsViewModel.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBindingBase extends ViewDataBinding {
    public final View bottomOverlay;
    public final View centerOverlay;
    public final ConstraintLayout rootLayout;
    public ThemeHelper statsViewModel;
    public final View topOverlay;
    public final View seekOverlay;

    /**
     * The implementing subclass stores the helper and schedules a rebind.
     */
    public abstract void setStatsViewModel(ThemeHelper themeHelper);

    public PlayerBindingBase(Object obj, View view, int i, View topOverlay, View centerOverlay, View seekOverlay, View bottomOverlay, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.topOverlay = topOverlay;
        this.centerOverlay = centerOverlay;
        this.seekOverlay = seekOverlay;
        this.bottomOverlay = bottomOverlay;
        this.rootLayout = constraintLayout;
    }
}
