/*
 * Binds the host dialog's views once in the constructor. The loading overlay include is wrapped as
 * its own SimpleViewBinding rather than kept as a bare view. bind and inflate are the only
 * factories, and both pass a null binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/dialog_vod_details_host.xml: the VOD details dialog: nav host, loading overlay, close button.
 */
public class VodDetailsHostBinding extends SimpleViewBinding {
    public final ImageView ivTransparentBackground;
    public final UCFontIconTextView closeButton;
    public final SimpleViewBinding loadingOverlay;

    public VodDetailsHostBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.ivTransparentBackground = root.findViewById(R.id.ivTransparentBackground);
        this.closeButton = root.findViewById(R.id.closeButton);
        // The overlay include must be present, because its root is handed straight to
        // SimpleViewBinding.bind.
        this.loadingOverlay = SimpleViewBinding.bind(root.findViewById(R.id.loadingOverlay));
    }

    public static VodDetailsHostBinding bind(View view) {
        return new VodDetailsHostBinding(null, view);
    }

    public static VodDetailsHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates dialog_vod_details_host, then binds its root.
        return bind(inflateLayout(inflater, R.layout.dialog_vod_details_host, parent, attachToParent));
    }
}
