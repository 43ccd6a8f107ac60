/*
 * Adds no behaviour of its own: the constructor passes the binding component and inflated root to
 * PlayerStatsBinding, which supplies all binding logic.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_stats_widget.xml. */
public class PlayerStatsWidgetBindingImpl extends PlayerStatsBinding {
    public PlayerStatsWidgetBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
