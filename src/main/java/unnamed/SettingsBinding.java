/*
 * Data binding for a settings screen that shows an included no-content panel; its icon, message
 * and colors depend on the offline and passive flags and on a ThemeHelper. Each setter stores its
 * value, sets a bit in dirtyFlags under the object lock, notifies observers and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * whose inputs changed. The included panel is executed at the end of every pass, and invalidateAll
 * sets the static-text bit, which every mask in executeBindings contains, so it forces a full
 * refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ug.eon.android.R;

public class SettingsBinding extends rm2 {
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Five bound slots: index 0 is the root layout, 1 the icon, 2 the included
        // no_content_layout, and 3 and 4 the scroll view and container found by ID. The
        // constructor reads the same indexes from the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"no_content_layout"}, new int[]{2}, new int[]{R.layout.no_content_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_scroll_view, 3);
        sViewsWithIds.put(R.id.container_layout_group, 4);
    }

    public final ConstraintLayout rootLayout;
    // Bits: 1 included layout, 2 offline, 4 passive, 8 presenter, 16 static texts.
    public long dirtyFlags;

    public SettingsBinding(BindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int what, Object object, int field) {
        // Only local field 0, the included panel's model, is observed; any other field id reports
        // no change.
        return what != 0 ? false : onChangeNoContentViewModel((NoContentViewModel) object, field);
    }

    @Override
    public void setOffline(boolean status) {
        this.offline = status;
        synchronized (this) {
            // Bit 2 falls only under mask 18, so an offline change recomputes just the icon text
            // and message.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setPassive(boolean passive) {
        this.passive = passive;
        synchronized (this) {
            // Bit 4 falls only under mask 28, so a passive change recomputes just the root
            // background.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ThemeHelper presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 8 falls under masks 28 and 24, so a new presenter recolors both the root
            // background and the panel.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public final boolean onChangeNoContentViewModel(NoContentViewModel model, int what) {
        if (what == 0) {
            synchronized (this) {
                // Bit 1 is not tested by any mask in executeBindings; the pass it triggers only
                // re-executes the included binding.
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // rest of this pass leaves its bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean offline = this.offline;
        boolean passive = this.passive;
        ThemeHelper presenter = this.presenter;
        // Example: after setOffline(true) alone, flags is 2. 2 & 18 is 2, so the offline icon and
        // message are chosen; flags becomes 322, and 322 & 28 and 322 & 24 are both 0, so the
        // color blocks are skipped.
        long offlineFlags = flags & 18;
        String iconText;
        String message;
        if (offlineFlags != 0) {
            if (offlineFlags != 0) {
                long stateFlags;
                long resourceFlags;
                // The added bits 32 to 256 go only into this local copy and lie outside masks 16,
                // 18, 24 and 28, so they do not change which blocks below run.
                if (offline) {
                    stateFlags = flags | 64;
                    resourceFlags = 256;
                } else {
                    stateFlags = flags | 32;
                    resourceFlags = 128;
                }
                flags = stateFlags | resourceFlags;
            }
            // When both flags are true, offline wins: the passive icon and message appear only
            // when offline is false.
            iconText = getRoot().getResources().getString(offline ? R.string.iconOffline : R.string.iconSettingsPassive);
            message = StringResources.get(offline ? "message_no_internet_connection_description_mob" : "infoservice_passive_mode_kids_description");
        } else {
            iconText = null;
            message = null;
        }
        int rootBackgroundColor = 0;
        long themeFlags = flags & 28;
        int backgroundColor;
        int textColor;
        int iconColor;
        if (themeFlags != 0) {
            if (themeFlags != 0) {
                flags |= passive ? 1024 : 512;
            }
            // A passive screen uses the plain background name, otherwise the page background name;
            // the presenter turns that name into a color.
            String backgroundName = passive ? rootLayout.getResources().getString(R.string.backgroundPlain)
                    : rootLayout.getResources().getString(R.string.backgroundPage);
            // Without a presenter, every color here falls back to 0.
            if (presenter != null) {
                rootBackgroundColor = presenter.getColor(backgroundName);
            } else {
                rootBackgroundColor = 0;
            }
            // Panel colors depend only on the presenter and static bits, so a passive-only change
            // (bit 4) leaves the panel's current colors untouched.
            if ((flags & 24) != 0 && presenter != null) {
                iconColor = presenter.getColor(icon.getResources().getString(R.string.text));
                backgroundColor = presenter.getColor(getRoot().getResources().getString(R.string.backgroundPlain));
                textColor = presenter.getColor(getRoot().getResources().getString(R.string.text));
            } else {
                iconColor = 0;
                textColor = 0;
                backgroundColor = 0;
            }
        } else {
            iconColor = 0;
            textColor = 0;
            backgroundColor = 0;
        }
        // Each block writes to views only when its own mask matched, so views whose inputs did not
        // change keep their current values.
        if ((flags & 28) != 0) {
            ViewTintHelper.setBackground(rootLayout, ColorHelper.toColorDrawable(rootBackgroundColor));
        }
        if ((flags & 24) != 0) {
            noContent.setBackgroundColor(backgroundColor);
            noContent.setTextColor(textColor);
            ViewBindingsKt.setImageTint(icon, iconColor);
        }
        if ((flags & 18) != 0) {
            noContent.setIcon(iconText);
            noContent.setDescription(message);
        }
        if ((flags & 16) != 0) {
            noContent.setTitle(StringResources.get("general_information_title"));
            noContent.setBodyStyle(getRoot().getResources().getString(R.string.bodyMW0));
            noContent.setTextStyle(getRoot().getResources().getString(R.string.textRegular));
            noContent.setTitleStyle(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            noContent.setSubtextStyle(getRoot().getResources().getString(R.string.textRegular));
        }
        // Runs on every pass, so pending changes inside the included panel are applied even when
        // no local bit was set.
        ViewDataBinding.executeBindingsOn(noContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        // The included binding is invalidated as well, so its own views refresh too.
        noContent.invalidateAll();
        requestRebind();
    }

    public SettingsBinding(BindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                (LinearLayout) bindings[4],
                (NoContentViewModel) bindings[2],
                (ImageView) bindings[1],
                (ScrollView) bindings[3]);
        // Starts with every bit set, until invalidateAll below replaces the value with 16.
        this.dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Links the included panel's binding to this one as its container.
        setContainedBinding(noContent);
        icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
