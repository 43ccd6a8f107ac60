/*
 * Optional hooks around a binding: both bind callbacks do nothing, and shouldBind allows every
 * binding unless overridden.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

public abstract class BindingCallback<Q extends ViewDataBinding> {
    public void onBeforeBind(Q binding) {
    }

    public void onAfterBind(Q binding) {
    }

    public boolean shouldBind(Q variable) {
        return true;
    }
}
