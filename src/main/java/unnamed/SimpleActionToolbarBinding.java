/*
 * Wraps the edit toolbar layout. The constructor looks up its leading icon, title and trailing
 * icon once and exposes them as final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/simple_action_toolbar.xml: the edit toolbar: leading icon, title, trailing icon.
 */
public class SimpleActionToolbarBinding extends SimpleViewBinding {
    public final UCFontIconTextView leadingIcon;
    public final UcTextView titleView;
    public final UCFontIconTextView trailingIcon;

    public SimpleActionToolbarBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the root lacks the id, so a layout without one of these
        // views leaves that field null.
        this.leadingIcon = root.findViewById(R.id.leadingIcon);
        this.titleView = root.findViewById(R.id.titleView);
        this.trailingIcon = root.findViewById(R.id.trailingIcon);
    }

    public static SimpleActionToolbarBinding bind(View view) {
        return new SimpleActionToolbarBinding(null, view);
    }

    public static SimpleActionToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates, then binds, so the three views are looked up in the newly inflated root.
        return bind(inflateLayout(inflater, R.layout.simple_action_toolbar, parent, attachToParent));
    }
}
