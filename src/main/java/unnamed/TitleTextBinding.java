/*
 * Abstract data binding for a layout with one UcTextView, exposed as titleText, passing the
 * component, root and field count up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final UcTextView titleText;

    public TitleTextBinding(Object bindingComponent, View root, int localFieldCount, UcTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
