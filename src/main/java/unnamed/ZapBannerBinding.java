/*
 * Binds the zap banner layout from eight mapped view slots, three of which are included bindings:
 * two no-content layouts and one radio player overlay. Pending changes are kept as bits in
 * dirtyFlags. Included bindings reporting field 0 set bits 1, 2 and 4, setPresenter sets 8, and
 * invalidateAll sets 16. executeBindings takes and clears these bits, reapplies theme colors when
 * bit 8 or 16 is set, and writes fixed texts only for bit 16. It then runs every included binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ug.eon.android.R;

public class ZapBannerBinding extends FragmentBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // The root view includes player_overlay_radio into slot 6, view 1 includes
        // no_content_layout into slots 4 and 5, and the surface found by id fills slot 7.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(8);
        includes = layouts;
        layouts.setIncludes(0, new String[]{"player_overlay_radio"}, new int[]{6}, new int[]{R.layout.player_overlay_radio});
        layouts.setIncludes(1, new String[]{"no_content_layout", "no_content_layout"}, new int[]{4, 5}, new int[]{R.layout.no_content_layout, R.layout.no_content_layout});

        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.zap_banner_surface, 7);
    }

    public ZapBannerBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    public ZapBannerBinding(BindingComponent bindingComponent, View view, Object[] boundViews) {
        // These casts must match the slot indexes set up in the static block. The 3 matches the
        // local field ids 0 to 2 that onFieldChange handles.
        super(bindingComponent, view, 3, (NoContentLayoutBinding) boundViews[4], (PlayerOverlayRadioBinding) boundViews[6], (View) boundViews[3], (FrameLayout) boundViews[1], (View) boundViews[2], (SurfaceView) boundViews[7], (NoContentLayoutBinding) boundViews[5]);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout = constraintLayout;
        // Clears the tags that mapBindings used to find these views.
        constraintLayout.setTag(null);
        setContainedBinding(this.castingOverlay);
        setContainedBinding(this.playerOverlay);
        this.dimView.setTag(null);
        this.overlayContainer.setTag(null);
        this.pageBackgroundView.setTag(null);
        setContainedBinding(this.streamingErrorOverlay);
        setRootTag(view);
        // dirtyFlags starts at -1; invalidateAll narrows it to 16 and schedules the first pass,
        // which applies both the colors and the fixed texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, and the included bindings are asked only after it is
        // released; pending work in any one of them returns true.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return castingOverlay.hasPendingBindings() || streamingErrorOverlay.hasPendingBindings() || playerOverlay.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, yet bit 16 alone still triggers the color block,
            // because the color mask 24 contains it.
            dirtyFlags = 16L;
        }
        castingOverlay.invalidateAll();
        streamingErrorOverlay.invalidateAll();
        playerOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 marks this binding dirty. Other field ids and unknown local ids return
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangePlayerOverlayBinding((NoContentLayoutBinding) object, fieldId);
            case 1:
                return onChangePlayerOverlayModel((PlayerOverlayRadioBinding) object, fieldId);
            case 2:
                return onChangeNoContentModel((NoContentLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(ThemeHelper themeHelper) {
        this.presenter = themeHelper;
        synchronized (this) {
            // Bit 8 makes the next pass reapply the theme colors but skip the fixed-text writes
            // guarded by bit 16.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public final boolean onChangePlayerOverlayBinding(NoContentLayoutBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bits 1, 2 and 4 only make hasPendingBindings report pending work until
                // executeBindings clears all bits.
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePlayerOverlayModel(PlayerOverlayRadioBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNoContentModel(NoContentLayoutBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are snapshotted and cleared together, so a change made during this pass sets
            // new bits for a later pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeHelper themeHelper = this.presenter;
        // 24 is bits 8 and 16. After only setPresenter, dirty is 8 and 8 & 24 = 8, so the colors
        // are recomputed, while dirty & 16 = 0 skips the fixed texts.
        long themeDirty = dirty & 24;
        int backgroundDim2;
        int text2;
        int backgroundPage3;
        int textNav4;
        int backgroundDim5;
        // Each color name comes from a string resource and is resolved through the presenter. With
        // a null presenter all five stay 0 but are still applied below, and playerOverlay receives
        // null.
        if (themeDirty != 0L && themeHelper != null) {
            backgroundDim2 = themeHelper.getColor(this.dimView.getResources().getString(R.string.backgroundDim));
            text2 = themeHelper.getColor(getRoot().getResources().getString(R.string.text));
            backgroundPage3 = themeHelper.getColor(this.pageBackgroundView.getResources().getString(R.string.backgroundPage));
            textNav4 = themeHelper.getColor(getRoot().getResources().getString(R.string.textNav));
            backgroundDim5 = themeHelper.getColor(getRoot().getResources().getString(R.string.backgroundDim));
        } else {
            backgroundDim2 = 0;
            backgroundDim5 = 0;
            text2 = 0;
            backgroundPage3 = 0;
            textNav4 = 0;
        }
        if (themeDirty != 0L) {
            this.castingOverlay.setBackgroundColor(backgroundDim5);
            this.castingOverlay.setTextColor(text2);
            this.playerOverlay.setThemeHelper(themeHelper);
            ViewBackgrounds.setBackground(this.dimView, ColorConverters.toDrawable(backgroundDim2));
            ViewBackgrounds.setBackground(this.pageBackgroundView, ColorConverters.toDrawable(backgroundPage3));
            this.streamingErrorOverlay.setTextColor(textNav4);
        }
        // The labels, icons, typography and error background depend on no variable, so they are
        // written only after a full invalidation.
        if ((dirty & 16) != 0L) {
            this.castingOverlay.setTitle(Localization.getString("guide_eventplaying_playevent_castto"));
            this.castingOverlay.setIcon(getRoot().getResources().getString(R.string.iconCastScr));

            this.castingOverlay.setTitleTypography(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            this.castingOverlay.setTitleStyle(getRoot().getResources().getString(R.string.textEventOverlay));
            this.castingOverlay.setDescriptionTypography(getRoot().getResources().getString(R.string.bodyMW0));
            this.castingOverlay.setDescriptionStyle(getRoot().getResources().getString(R.string.textEventOverlay));

            this.streamingErrorOverlay.setDescriptionMarginTop(getRoot().getResources().getDimension(R.dimen.error_description_margin_top));
            this.streamingErrorOverlay.setBackgroundImage(DrawableResources.getDrawable(getRoot().getContext(), R.drawable.ic_error_background));
            this.streamingErrorOverlay.setTitle(Localization.getString("message_streaming_error_title"));
            this.streamingErrorOverlay.setIcon(getRoot().getResources().getString(R.string.iconMissingTv));
            this.streamingErrorOverlay.setTitleTypography(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            this.streamingErrorOverlay.setTitleStyle(getRoot().getResources().getString(R.string.textEventOverlay));
            this.streamingErrorOverlay.setDescriptionTypography(getRoot().getResources().getString(R.string.bodyMW0));
            this.streamingErrorOverlay.setDescriptionStyle(getRoot().getResources().getString(R.string.textEventOverlay));
        }
        // Included bindings execute after their new values have been pushed, so they render this
        // pass's colors and texts.
        ViewDataBinding.executeBindingsOn(castingOverlay);
        ViewDataBinding.executeBindingsOn(streamingErrorOverlay);
        ViewDataBinding.executeBindingsOn(playerOverlay);
    }
}
