/*
 * Keeps a channel header layout in step with a GuideViewModel and a ThemeHelper through dirty
 * bits. Setters and change notifications OR bits into mDirtyFlags under the object lock. l() then
 * takes and clears those bits and updates only the views whose inputs are marked. Bit 0x1 comes
 * from change id 0 of the channel item, 0x2 from the theme, 0x4 from the view model, 0x10 and 0x20
 * from item change ids 53 and 6, and 0x40 from a full refresh set by x(). v() reports whether any
 * bit is still pending.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class ChannelHeaderBinding extends ChannelHeaderBindingBase {
    public static final ViewDataBinding.i sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each id-only view to the slot the three-argument constructor reads it from, for
        // example textViewDate to array[11] of the 14 slots.
        sViewsWithIds = new SparseIntArray();
        ChannelHeaderBinding.sViewsWithIds.put(R.id.textview_header_channel_name, 10);
        ChannelHeaderBinding.sViewsWithIds.put(R.id.textViewDate, 11);
        ChannelHeaderBinding.sViewsWithIds.put(R.id.txt_today, 12);
        ChannelHeaderBinding.sViewsWithIds.put(R.id.chameleon_line, 13);
    }

    public ChannelHeaderBinding(final BindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.A(bindingComponent, view, 14, ChannelHeaderBinding.sIncludes, ChannelHeaderBinding.sViewsWithIds));
    }

    public ChannelHeaderBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (UCFontIconTextView)array[6], (ImageView)array[13], (ConstraintLayout)array[0], (UCFontIconTextView)array[4], (UCFontIconTextView)array[3], (UCFontIconTextView)array[1], (ImageView)array[5], (UCFontIconTextView)array[8], (UCFontIconTextView)array[7], (ImageView)array[9], (UcTextView)array[11], (UcTextView)array[10], (UcTextView)array[2], (UcTextView)array[12]);
        // -1 sets every bit, and x() below then narrows this to 0x40, which every mask in l()
        // includes.
        this.mDirtyFlags = -1L;
        this.booking.setTag(null);
        this.clCurrentChannel.setTag(null);
        this.chCations.setTag(null);
        this.infoBtn.setTag(null);
        this.iconTvContent.setTag(null);
        this.ivCurrentChannel.setTag(null);
        this.profiles.setTag(null);
        this.search.setTag(null);
        this.separator.setTag(null);
        this.txtDuration.setTag(null);
        super.J(view);
        x();
    }

    /**
     * Maps item change ids to dirty bits: 0 to 0x1, 53 to 0x10 and 6 to 0x20. Any other id returns
     * false and marks nothing.
     */
    public final boolean onChangeItem(final ChannelItem channelItem, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (n == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (n == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean C(final int n, final Object o, final int n2) {
        return n == 0 && this.onChangeItem((ChannelItem)o, n2);
    }

    @Override
    public void setViewModel(final GuideViewModel viewModel) {
        // Bit 0x4 makes the next l() re-read kids mode, the logo, the item visibility and the
        // channel item.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.c(55);
        super.G();
    }

    @Override
    public void setTheme(final ThemeHelper theme) {
        // Bit 0x2 makes the next l() re-resolve the navigation text and background colors.
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.c(67);
        super.G();
    }

    @Override
    public void l() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // update marks bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ThemeHelper theme = this.theme;
        final GuideViewModel viewModel = this.viewModel;
        // The profiles and category-icon lookups here run only on a full refresh. The bits ORed
        // here and in the kids-mode branch all lie above every mask this method tests, so they
        // never change which updates run.
        final long invalidateAllFlag = dirtyFlags & 0x40L;
        if (invalidateAllFlag != 0x0L) {
            final boolean categoryIconVisibility = this.iconTvContent.getResources().getBoolean(R.bool.categoryIconVisibility);
            if (invalidateAllFlag != 0x0L) {
                dirtyFlags |= SettingsFlags.instance.isFeatureEnabled("profiles") ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x40L) != 0x0L) {
                dirtyFlags |= categoryIconVisibility ? 4096L : 2048L;
            }
        }
        int profilesTextColor = 0;
        int chCationsTextColor = 0;
        int infoBtnTextColor = 0;
        int backgroundColor = 0;
        int searchTextColor = 0;
        int iconTvContentTextColor = 0;
        int bookingTextColor = 0;
        // 0x42 is the theme bit or a full refresh. With a null theme every color stays 0 and is
        // still applied below.
        if ((dirtyFlags & 0x42L) != 0x0L && theme != null) {
            profilesTextColor = theme.resolveColor(this.profiles.getResources().getString(R.string.textNav));
            chCationsTextColor = theme.resolveColor(this.chCations.getResources().getString(R.string.textNav));
            infoBtnTextColor = theme.resolveColor(this.infoBtn.getResources().getString(R.string.textNav));
            backgroundColor = theme.resolveColor(this.clCurrentChannel.getResources().getString(R.string.backgroundNav));
            searchTextColor = theme.resolveColor(this.search.getResources().getString(R.string.textNav));
            iconTvContentTextColor = theme.resolveColor(this.iconTvContent.getResources().getString(R.string.textNav));
            bookingTextColor = theme.resolveColor(this.booking.getResources().getString(R.string.textNav));
        }
        float dimension = 0.0f;
        Drawable drawable;
        boolean enabled;
        int visibility;
        String imageUrl;
        // 0x75 joins every bit that affects the view model, the item image or the enabled state.
        // Example: a change with id 6 sets 0x20 and enters here, while a theme-only change (0x2)
        // goes to the else branch.
        if ((dirtyFlags & 0x75L) != 0x0L) {
            final long viewModelFlag = dirtyFlags & 0x44L;
            if (viewModelFlag != 0L) {
                boolean kidsMode;
                // A null view model counts as not being in kids mode.
                if (viewModel != null) {
                    kidsMode = viewModel.isKidsMode();
                }
                else {
                    kidsMode = false;
                }
                if (viewModelFlag != 0L) {
                    long flags;
                    long extraFlag;
                    if (kidsMode) {
                        flags = dirtyFlags | 0x100L | 0x4000L;
                        extraFlag = 65536L;
                    }
                    else {
                        flags = dirtyFlags | 0x80L | 0x2000L;
                        extraFlag = 32768L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                boolean hideItems;
                // Kids mode always hides the items; otherwise NavigationChecker decides. The
                // result maps to 8 (GONE) or 0 (VISIBLE).
                if (kidsMode) {
                    hideItems = true;
                }
                else {
                    hideItems = NavigationChecker.isNavigationHidden();
                }
                // Both the logo drawable and its width switch on kids mode.
                drawable = DrawableHelper.getDrawable(this.ivCurrentChannel.getContext(),
                        kidsMode ? R.drawable.eon_logo_kids : R.drawable.eon_logo_android);
                dimension = this.ivCurrentChannel.getResources()
                        .getDimension(kidsMode ? R.dimen.toolbarEonLogoWidthKids
                        : R.dimen.toolbarEonLogoWidth);
                if ((dirtyFlags & 0x44L) != 0x0L) {
                    dirtyFlags |= hideItems ? 1024L : 512L;
                }
                if (hideItems) {
                    visibility = 8;
                }
                else {
                    visibility = 0;
                }
            }
            else {
                // These defaults are never applied, because the 0x44 block below is skipped
                // whenever this branch runs.
                drawable = null;
                visibility = 0;
            }
            ChannelItem channelItem;
            if (viewModel != null) {
                channelItem = viewModel.getChannelItem();
            }
            else {
                channelItem = null;
            }
            this.M(0, channelItem);
            // 0x65 is the full, 0x20, 0x4 or 0x1 bit, and 0x55 is the full, 0x10, 0x4 or 0x1 bit.
            // So id 53 refreshes only the enabled state, and id 6 refreshes only the image URL.
            if ((dirtyFlags & 0x65L) != 0x0L && channelItem != null) {
                imageUrl = channelItem.getImageUrl();
            }
            else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x55L) != 0x0L && channelItem != null) {
                enabled = channelItem.isEnabled();
            }
            else {
                enabled = false;
            }
        }
        else {
            visibility = 0;
            enabled = false;
            drawable = null;
            dimension = 0.0f;
            imageUrl = null;
        }
        if ((dirtyFlags & 0x42L) != 0x0L) {
            this.booking.setTextColor(bookingTextColor);
            ViewTintHelper.setBackgroundColor(this.clCurrentChannel, ColorHelper.toColorDrawable(backgroundColor));
            this.chCations.setTextColor(chCationsTextColor);
            this.infoBtn.setTextColor(infoBtnTextColor);
            this.iconTvContent.setTextColor(iconTvContentTextColor);
            this.profiles.setTextColor(profilesTextColor);
            this.search.setTextColor(searchTextColor);
        }
        // One visibility value drives infoBtn, iconTvContent and txtDuration together.
        if ((dirtyFlags & 0x44L) != 0x0L) {
            this.infoBtn.setVisibility(visibility);
            this.iconTvContent.setVisibility(visibility);
            LogoHelper.setLogo(this.ivCurrentChannel, drawable);
            ViewBindingsKt.setWidth(this.ivCurrentChannel, dimension);
            this.txtDuration.setVisibility(visibility);
        }
        // Full refresh only: the icon's content description is the iconTv string or the empty
        // string, depending on categoryIconVisibility. The separator is VISIBLE when the profiles
        // feature is enabled and GONE otherwise.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            final UCFontIconTextView iconView = this.iconTvContent;
            Resources resources;
            int stringId;
            if (iconView.getResources().getBoolean(R.bool.categoryIconVisibility)) {
                resources = this.iconTvContent.getResources();
                stringId = R.string.iconTv;
            }
            else {
                resources = this.iconTvContent.getResources();
                stringId = R.string.empty_string;
            }
            AccessibilityUtils.setContentDescription(iconView, resources.getString(stringId));
            int profileVisibility;
            if (SettingsFlags.instance.isFeatureEnabled("profiles")) {
                profileVisibility = 0;
            }
            else {
                profileVisibility = 8;
            }
            this.separator.setVisibility(profileVisibility);
        }
        // Both the enabled state and the image URL are applied to separator. Without a channel
        // item they fall back to false and null.
        if ((dirtyFlags & 0x55L) != 0x0L) {
            this.separator.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x65L) != 0x0L) {
            ViewBindingsKt.loadImageUrl(this.separator, imageUrl);
        }
    }

    @Override
    public boolean v() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.G();
    }
}
