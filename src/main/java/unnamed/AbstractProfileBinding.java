/*
 * Abstract data-binding base for a profile row: the constructor fixes a title text view and an
 * icon image view, while nestedBinding is a public mutable field the constructor leaves unset.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;

public abstract class AbstractProfileBinding extends ViewDataBinding {
    public final ImageView iconView;
    public ThemeHolder nestedBinding;
    public final UcTextView title;

    public AbstractProfileBinding(Object obj, View view, int i, UcTextView ucTextView, ImageView imageView) {
        super(obj, view, i);
        this.title = ucTextView;
        this.iconView = imageView;
    }
}
