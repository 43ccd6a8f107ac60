/*
 * Wraps the inflated side-list row with no child views looked up. inflate builds the view through
 * SimpleViewBinding.inflateLayout and passes it to bind, which wraps it without a binding
 * component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/player_overlay_right_row.xml: one channel row of the player side list.
 */
public class ChannelRowBinding extends SimpleViewBinding {

    public ChannelRowBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ChannelRowBinding bind(View view) {
        return new ChannelRowBinding(null, view);
    }

    public static ChannelRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.player_overlay_right_row, parent, attachToParent));
    }
}
