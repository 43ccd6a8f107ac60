/*
 * Maps the inflated player overlay tree into fields, records what changed as bits in dirtyFlags,
 * and applies those bits in executeBindings. Setters and change listeners only OR bits into
 * dirtyFlags under the object lock and then let a rebind follow. executeBindings takes the bits
 * and clears them under the same lock, then pushes theme colors, fixed texts and the guide view
 * model into child views, and runs each of the five included bindings. hasPendingBindings and
 * invalidateAll apply the same state to those included bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.uc.android.player.ffrw.SeekPreviewView;
import com.uc.android.player.stats.PlayerStatsWidget;
import com.ug.eon.android.R;

public class PlayerOverlayBinding extends OverlayBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Local fields 0 to 4 set bits 1, 2, 4, 8 and 16; bit 32 means the player view model changed,
     * bit 64 the stats view model, and bit 128 a full refresh. Every access happens under
     * synchronized(this).
     */
    public long dirtyFlags;

    static {
        // Root index 0 includes five layouts at binding indices 5 to 9, in the same order as the
        // names and resource ids; the size 15 matches the count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"no_content_layout", "no_content_layout", "no_content_layout", "player_overlay", "sports_statistics_video_player"}, new int[]{5, 6, 7, 8, 9}, new int[]{R.layout.no_content_layout, R.layout.no_content_layout, R.layout.no_content_layout, R.layout.player_overlay, R.layout.sports_statistics_video_player});
        // Views looked up by id land at these binding indices, and the constructor reads every
        // index from 0 to 14.
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(R.id.skipBackward, 3);
        viewIds.put(R.id.skipForward, 4);
        viewIds.put(R.id.surface_container, 10);
        viewIds.put(R.id.playerStatsWidget, 11);
        viewIds.put(R.id.transparent_background, 12);
        viewIds.put(R.id.centerSpace, 13);
        viewIds.put(R.id.seekPreview, 14);
    }

    public PlayerOverlayBinding(BindingComponent bindingComponent, View view) {
        // mapBindings fills a 15-slot array, which the three-argument constructor unpacks by
        // index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, INCLUDES, VIEW_IDS));
    }

    /**
     * Each listener reacts only to fieldId 0; for any other id it returns false, so no bit is set.
     * This one sets bit 1 for local field 0.
     */
    public final boolean onContentStateChanged(NoContentViewModel noContentViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * This sets bit 4 for local field 2.
     */
    public final boolean onErrorStateChanged(WidgetBinding widgetBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * This sets bit 16 for local field 4.
     */
    public final boolean onOverlayStateChanged(NoContentViewModel noContentViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * This sets bit 8 for local field 3.
     */
    public final boolean onPipStateChanged(NoContentViewModel noContentViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * This sets bit 2 for local field 1.
     */
    public final boolean onPlayerStateChanged(PlayerStateModel playerStateModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        int dimAlternateColor;
        int dimColor;
        int textColor;
        int textNavColor;
        int rootDimColor;
        // Reading and clearing the bits under the lock means a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GuideViewModel guideViewModel = this.playerViewModel;
        ThemeHelper themeHelper = this.statsViewModel;
        // 192 is 64|128, so colors are recomputed when the stats view model was replaced or
        // everything was invalidated. Example: dirty 32 skips this block and the 128 block, and
        // runs only the 160 branch.
        boolean themeChanged = (dirty & 192) != 0;
        // With a null helper every color stays 0 and is still applied below, and the child
        // bindings receive null.
        if (themeChanged && themeHelper != null) {
            // Each color key is a string resource that ThemeHelper.getColor resolves.
            dimAlternateColor = themeHelper.getColor(this.dimAlternateBackground.getResources().getString(R.string.backgroundDimAlternate));
            dimColor = themeHelper.getColor(this.dimBackground.getResources().getString(R.string.backgroundDim));
            textColor = themeHelper.getColor(getRoot().getResources().getString(R.string.text));
            textNavColor = themeHelper.getColor(getRoot().getResources().getString(R.string.textNav));
            rootDimColor = themeHelper.getColor(getRoot().getResources().getString(R.string.backgroundDim));
        } else {
            dimColor = 0;
            textColor = 0;
            textNavColor = 0;
            dimAlternateColor = 0;
            rootDimColor = 0;
        }
        if (themeChanged) {
            ViewTintHelper.setBackground(this.dimAlternateBackground, ColorHelper.toColorDrawable(dimAlternateColor));
            this.pipLayout.setBackgroundColor(rootDimColor);
            this.pipLayout.setTextColor(textColor);
            this.castLayout.setBackgroundColor(rootDimColor);
            this.castLayout.setTextColor(textColor);
            this.playerOverlay.setThemeHelper(themeHelper);
            this.sportsStatistics.setThemeHelper(themeHelper);
            ViewTintHelper.setBackground(this.dimBackground, ColorHelper.toColorDrawable(dimColor));
            this.errorLayout.setTextColor(textNavColor);
        }
        // Fixed texts, fonts, icons and the error artwork are set only on a full refresh (bit
        // 128), which invalidateAll sets and the constructor triggers.
        if ((dirty & 128) != 0) {
            this.pipLayout.setMessage(StringResources.get("picture_in_picture_tooltip"));
            this.pipLayout.setIcon(getRoot().getResources().getString(R.string.iconPipScr));
            this.pipLayout.setBodyFont(getRoot().getResources().getString(R.string.bodyMW0));
            this.pipLayout.setMessageColorKey(getRoot().getResources().getString(R.string.textEventOverlay));
            this.castLayout.setTitle(StringResources.get("guide_eventplaying_playevent_castto"));
            this.castLayout.setTitleFont(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            this.castLayout.setTitleColorKey(getRoot().getResources().getString(R.string.textEventOverlay));
            this.castLayout.setBodyFont(getRoot().getResources().getString(R.string.bodyMW0));
            this.castLayout.setMessageColorKey(getRoot().getResources().getString(R.string.textEventOverlay));
            this.castLayout.setIcon(getRoot().getResources().getString(R.string.iconCastScr));
            NoContentViewModel errorLayout = this.errorLayout;
            errorLayout.setBackgroundImage(ResourceHelper.getDrawable(getRoot().getContext(), R.drawable.ic_error_background));
            errorLayout.setDescriptionMarginTop(getRoot().getResources().getDimension(R.dimen.error_description_margin_top));
            errorLayout.setTitle(StringResources.get("message_streaming_error_title"));
            errorLayout.setTitleFont(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            errorLayout.setTitleColorKey(getRoot().getResources().getString(R.string.textEventOverlay));
            errorLayout.setBodyFont(getRoot().getResources().getString(R.string.bodyMW0));
            errorLayout.setMessageColorKey(getRoot().getResources().getString(R.string.textEventOverlay));
            errorLayout.setIcon(getRoot().getResources().getString(R.string.iconMissingTv));
        }
        // 160 is 32|128, so the guide view model is forwarded when it was set or on a full
        // refresh.
        if ((dirty & 160) != 0) {
            this.playerOverlay.setGuideViewModel(guideViewModel);
        }
        // The included bindings run on every pass, whatever bits were set, so they see the values
        // pushed above.
        ViewDataBinding.executeBindingsOn(this.castLayout);
        ViewDataBinding.executeBindingsOn(this.pipLayout);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
        ViewDataBinding.executeBindingsOn(this.playerOverlay);
        ViewDataBinding.executeBindingsOn(this.sportsStatistics);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any local bit counts as pending; otherwise any of the five included bindings with
        // pending work makes the result true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.castLayout.hasPendingBindings() || this.pipLayout.hasPendingBindings() || this.errorLayout.hasPendingBindings() || this.playerOverlay.hasPendingBindings() || this.sportsStatistics.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing replaces any earlier bits with the single full-refresh
            // bit, which on its own drives all three branches of executeBindings.
            this.dirtyFlags = 128L;
        }
        // The included bindings are invalidated as well, so their own bindings run again on the
        // next executeBindingsOn.
        this.castLayout.invalidateAll();
        this.pipLayout.invalidateAll();
        this.errorLayout.invalidateAll();
        this.playerOverlay.invalidateAll();
        this.sportsStatistics.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId picks the observed object, and each cast relies on the type registered for
        // that slot. Slots 0 to 4 match the field count 5 passed to the superclass.
        switch (localFieldId) {
            case 0:
                return onContentStateChanged((NoContentViewModel) obj, fieldId);
            case 1:
                return onPlayerStateChanged((PlayerStateModel) obj, fieldId);
            case 2:
                return onErrorStateChanged((WidgetBinding) obj, fieldId);
            case 3:
                return onPipStateChanged((NoContentViewModel) obj, fieldId);
            case 4:
                return onOverlayStateChanged((NoContentViewModel) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setPlayerViewModel(GuideViewModel guideViewModel) {
        // The field is written before the bit is set, so executeBindings reads the new model
        // whenever it sees bit 32; the property notification and the rebind request follow.
        this.playerViewModel = guideViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setStatsViewModel(ThemeHelper themeHelper) {
        // Bit 64 alone is enough to recompute colors in executeBindings.
        this.statsViewModel = themeHelper;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public PlayerOverlayBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3 and 4 may be null; their sub-bindings are bound only when the view exists, and
        // otherwise null is passed.
        super(bindingComponent, view, 5, (RelativeLayout) bindings[0], (View) bindings[1], (View) bindings[13], (NoContentViewModel) bindings[6], (NoContentViewModel) bindings[5], (PlayerStateModel) bindings[8], (PlayerStatsWidget) bindings[11], (SeekPreviewView) bindings[14], bindings[3] != null ? SkipBackwardBinding.bind((View) bindings[3]) : null, bindings[4] != null ? SkipForwardBinding.bind((View) bindings[4]) : null, (WidgetBinding) bindings[9], (View) bindings[2], (RelativeLayout) bindings[10], (ImageView) bindings[12], (NoContentViewModel) bindings[7]);
        // -1 marks everything dirty, but invalidateAll at the end replaces it with 128.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.dimAlternateBackground.setTag(null);
        // Registering the included bindings as contained ties them to this binding's lifecycle.
        setContainedBinding(this.pipLayout);
        setContainedBinding(this.castLayout);
        setContainedBinding(this.playerOverlay);
        setContainedBinding(this.sportsStatistics);
        this.dimBackground.setTag(null);
        setContainedBinding(this.errorLayout);
        setRootTag(view);
        invalidateAll();
    }
}
