package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base class holding an image view and the bound values
 * set through the abstract setters.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    // UI views referenced in the layout
    public final ImageView imageView;

    // Bindable fields
    public String label;
    /**
     * Nothing in this class writes these fields. Subclasses decide in the abstract setters whether
     * to store values and rebind.
     */
    public boolean enabled;
    public int count;

    /**
     * Creates the binding for the given root view.
     */
    public ListItemBinding(Object component, View root, int localFieldCount, ImageView imageView) {
        // The root view and local field count go to ViewDataBinding unchanged.
        super(component, root, localFieldCount);
        // Final, so the image view is fixed for the life of the binding.
        this.imageView = imageView;
    }

    // === Property setters ===========================================

    /**
     * Sets the label value.
     */
    public abstract void setLabel(String label);

    /**
     * Sets the enabled flag.
     */
    public abstract void setEnabled(boolean enabled);

    /**
     * Sets the count value.
     */
    public abstract void setCount(int count);
}
