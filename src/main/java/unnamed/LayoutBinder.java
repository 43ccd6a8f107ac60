package unnamed;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Sets an activity's layout as its content and gives the layout's binding (DataBindingUtil's work). */
public final class LayoutBinder {

    private LayoutBinder() {
    }

    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
