/*
 * Binds one avatar body view. The image view is looked up once in the constructor, and each setter
 * stores its value and calls rebind. applyBindings then loads label as the image of
 * avatarBodyImage and copies selected onto the root view's selected state. bind wraps an existing
 * view without a binding component, while inflate first inflates the layout through the base
 * class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ug.eon.android.R;

/**
 * Binding of layout/avatar_body_item.xml: one avatar body in the avatar picker; selected marks the chosen one.
 */
public class AvatarBodyItemBinding extends SimpleViewBinding {
    public final ImageView avatarBodyImage;
    protected String label;
    protected boolean selected;

    public AvatarBodyItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.avatarBodyImage = root.findViewById(R.id.avatarBodyImage);
    }

    public static AvatarBodyItemBinding bind(View view) {
        return new AvatarBodyItemBinding(null, view);
    }

    public static AvatarBodyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.avatar_body_item, parent, attachToParent));
    }

    public void setLabel(String label) {
        this.label = label;
        rebind();
    }

    public String getLabel() {
        return label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        rebind();
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    protected void applyBindings() {
        ImageLoader.load(label, avatarBodyImage);
        // The root's selected state drives any state-list drawable on it, which shows which body
        // is chosen.
        getRoot().setSelected(selected);
    }
}
