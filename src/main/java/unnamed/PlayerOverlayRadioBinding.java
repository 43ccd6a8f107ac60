/*
 * Adds only the two ways to create the binding, since the overlay exposes no view fields of its
 * own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/player_overlay_radio.xml: the radio player overlay include.
 */
public class PlayerOverlayRadioBinding extends SimpleViewBinding {

    public PlayerOverlayRadioBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Wraps an existing view; the data-binding component is left null.
     */
    public static PlayerOverlayRadioBinding bind(View view) {
        return new PlayerOverlayRadioBinding(null, view);
    }

    /**
     * Inflation goes through SimpleViewBinding.inflateLayout, and bind then wraps the returned
     * view.
     */
    public static PlayerOverlayRadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.player_overlay_radio, parent, attachToParent));
    }
}
