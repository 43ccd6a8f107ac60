/*
 * Binds the loading progress circle layout with no fields or setters; it only offers the two
 * static factories.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/loading_progress_circle.xml: the loading progress frame.
 */
public class FrameBinding extends SimpleViewBinding {

    public FrameBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Builds a binding around an existing view with a null component.
     */
    public static FrameBinding bind(View view) {
        return new FrameBinding(null, view);
    }

    /**
     * Inflates loading_progress_circle and binds the result, so the caller gets the view and its
     * binding together.
     */
    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.loading_progress_circle, parent, attachToParent));
    }
}
