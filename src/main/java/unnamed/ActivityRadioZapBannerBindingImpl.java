/*
 * Adapts the radio zap-banner layout to FragmentBindingBase. Only two views are handed to the base
 * constructor. The binding binds no variables, so setVariable refuses every id, executeBindings
 * does nothing and no bindings are ever reported as pending.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ug.eon.android.R;

/**
 * Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_radio_zap_banner.xml
 * (ZapBannerActivityRadio reads it as a FragmentBindingBase).
 */
public class ActivityRadioZapBannerBindingImpl extends FragmentBindingBase {

    public ActivityRadioZapBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only the surface container and the zap banner surface come from this layout; every other
        // view slot is passed as null, and setRootTag then associates the root with this binding.
        super(bindingComponent, root, 0, null, null, null, root.findViewById(R.id.surfaceContainer), null,
                root.findViewById(R.id.zap_banner_surface), null);
        setRootTag(root);
    }

    @Override
    public void setPresenter(ThemeHelper presenter) {
        this.presenter = presenter;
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
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Because nothing is ever pending, invalidating only asks for a rebind and leaves no dirty
        // state behind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
