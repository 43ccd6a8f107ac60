/*
 * Binds the paging footer. Its placeholder list, error container and retry button are each found
 * once by id in the constructor. Inflate builds item_load_state through the shared helper and then
 * binds it. setThemeHelper stores the theme holder and calls rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.uc.android.customcontrolls.UCButton;
import com.ug.eon.android.R;

/**
 * Binding of layout/item_load_state.xml: the paging footer: placeholders while loading, an error panel with retry.
 */
public class LoadStateBinding extends SimpleViewBinding {
    public final RecyclerView rvPlaceholderItems;
    public final ConstraintLayout clErrorContainer;
    public final UCButton btnRetry;
    /**
     * Null until setThemeHelper is called, so getThemeHelper returns null before then.
     */
    protected ThemeHolder themeHelper;

    public LoadStateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.rvPlaceholderItems = root.findViewById(R.id.rvPlaceholderItems);
        this.clErrorContainer = root.findViewById(R.id.clErrorContainer);
        this.btnRetry = root.findViewById(R.id.btnRetry);
    }

    /**
     * Passes a null binding component, so a view bound this way carries none.
     */
    public static LoadStateBinding bind(View view) {
        return new LoadStateBinding(null, view);
    }

    public static LoadStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.item_load_state, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }
}
