/*
 * Binds one avatar head on top of ListItemBinding, which gets the head image view found in the
 * constructor. Each setter stores its value and calls invalidateAll, which sets the dirty flag and
 * requests a rebind. executeBindings clears the flag, loads label into the image and sets the
 * root's selected state from enabled. It paints count as the background only while enabled.
 * hasPendingBindings reports the flag, which starts true, so a new binding counts as pending.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ug.eon.android.R;

/**
 * Binding of layout/avatar_head_item.xml (the ListItemBinding of the avatar picker): label is the
 * head image url, enabled marks the selected head, count is the colour shown behind it.
 */
public class AvatarHeadItemBinding extends ListItemBinding {
    private boolean dirty = true;

    public AvatarHeadItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, (ImageView) root.findViewById(R.id.avatarHeadImage));
        setRootTag(root);
    }

    public static AvatarHeadItemBinding bind(View view) {
        return new AvatarHeadItemBinding(null, view);
    }

    public static AvatarHeadItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind always gets the item view itself rather
        // than the parent an attached inflate would return.
        View view = inflater.inflate(R.layout.avatar_head_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        invalidateAll();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        invalidateAll();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ImageLoader.load(label, imageView);
        getRoot().setSelected(enabled);
        getRoot().setBackgroundColor(enabled ? count : 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }
}
