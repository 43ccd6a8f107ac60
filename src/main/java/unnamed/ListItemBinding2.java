/*
 * Binds a list item's title, subtitle and divider views to six properties: title, enabled, text
 * size, subtitle, hidden and a ThemeHelper view model. Each setter stores its value and ORs one
 * bit into mDirtyFlags, from 0x1 for title to 0x20 for the view model; x() replaces the flags with
 * 0x40, which every mask in l() includes, to force a full refresh. l() takes and clears the flags
 * under the lock, works out paddings, styles, colours and visibilities only for dirty inputs, then
 * pushes them to the views. The lock guards only the flags; the property fields are written and
 * read outside it.
 */
package unnamed;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class ListItemBinding2 extends ProfileHeaderBinding {

  public static final ViewDataBinding.i sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's x() call then narrows it to the full-refresh bit
   * 0x40.
   */
  public long mDirtyFlags = -1L;

  public ListItemBinding2(BindingComponent bindingContext, View root) {
    this(bindingContext, root, ViewDataBinding.A(bindingContext, root, 4, sIncludes, sViewsWithIds));
  }

  public ListItemBinding2(BindingComponent bindingContext, View root, Object[] bindings) {
    super(bindingContext, root, 0
        , (UcTextView) bindings[3] /*subtitle view*/
        , (UcTextView) bindings[1] /*title view*/
        , (View) bindings[2] /*divider view*/
    );
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dividerView.setTag(null);
    J(root);
    x();
  }

  @Override
  public void x() {
    synchronized (this) {
      // Assignment rather than OR drops pending per-property bits; 0x40 alone is enough because
      // every mask in l() contains it.
      mDirtyFlags = 0x40L;
    }
    G();
  }

  @Override
  public boolean C(int localFieldId, Object object, int fieldId) {
    // Always returns false, whatever field id changes.
    return false;
  }

  @Override
  public boolean v() {
    synchronized (this) {
      // Reports pending work while any dirty bit is set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    c(18);
    super.G();
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    c(43);
    super.G();
  }

  @Override
  public void setTextSize(float textSize) {
    this.textSize = textSize;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    c(17);
    super.G();
  }

  @Override
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    c(16);
    super.G();
  }

  @Override
  public void setHidden(boolean hidden) {
    this.hidden = hidden;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    c(28);
    super.G();
  }

  @Override
  public void setViewModel(ThemeHelper viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    c(68);
    super.G();
  }

  @Override
  public void l() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset happen in one locked step, so a setter running during this pass marks a
      // fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.title;
    boolean enabled = this.enabled;
    float textSize = this.textSize;
    String subtitle = this.subtitle;
    boolean hidden = this.hidden;
    ThemeHelper viewModel = this.viewModel;
    String noTitleStyle = null;
    int dividerColor = 0;
    // 0x41 is the title bit plus the full-refresh bit; the other masks combine bits the same way,
    // e.g. 0x53 is title, enabled, hidden and full refresh.
    long titleDirty = dirtyFlags & 0x41L;
    String trimmedTitle;
    boolean titleEmpty;
    float titlePaddingTop;
    float titlePaddingBottom;

    // Title paddings depend on whether a title is present
    if (titleDirty != 0) {
      // Only a title that is blank after trimming counts as absent; a null title leaves titleEmpty
      // false and is treated as present. Example: "  " trims to "", so both paddings fall back to
      // dimen_1.
      if (title != null) {
        trimmedTitle = title.trim();
      } else {
        trimmedTitle = null;
      }
      if (trimmedTitle != null) {
        titleEmpty = trimmedTitle.isEmpty();
      } else {
        titleEmpty = false;
      }
      boolean hasTitle = !titleEmpty;
      if (titleDirty != 0) {
        if (hasTitle) {
          dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
        } else {
          dirtyFlags = dirtyFlags | 0x80L | 0x800L;
        }
      }
      if ((dirtyFlags & 0x2000L) != 0) {
        if (hasTitle) {
          dirtyFlags |= 0x100000L;
        } else {
          dirtyFlags |= 0x80000L;
        }
      }
      Resources resources = titleView.getResources();
      // With a title the top padding is createProfileItemPaddingHeaderTitleTop and the bottom
      // dimen_10; without one, both use dimen_1.
      titlePaddingTop = hasTitle ? resources.getDimension(R.dimen.createProfileItemPaddingHeaderTitleTop)
          : resources.getDimension(R.dimen.dimen_1);
      titlePaddingBottom = titleView.getResources().getDimension(hasTitle ? R.dimen.dimen_10 : R.dimen.dimen_1);
    } else {
      titlePaddingTop = 0.0F;
      trimmedTitle = null;
      titlePaddingBottom = 0.0F;
      titleEmpty = false;
    }
    // 8 is View.GONE; 0, used below for shown views, is View.VISIBLE.
    int gone = 8;
    String titleBackgroundName;
    int dividerVisibility;
    if ((dirtyFlags & 0x73L) != 0) {
      if ((dirtyFlags & 0x62L) != 0) {
        dirtyFlags |= enabled ? 0x400L : 0x200L;
      }
      if ((dirtyFlags & 0x42L) != 0) {
        dirtyFlags |= enabled ? 0x10000L : 0x8000L;
      }
      // Picks the name of the theme colour for the title background, backgroundPlain when enabled
      // and backgroundPage when not; the view model turns it into a colour further down.
      titleBackgroundName = (dirtyFlags & 0x62L) != 0
          ? enabled ? titleView.getResources().getString(R.string.backgroundPlain)
          : titleView.getResources().getString(R.string.backgroundPage) : null;
      // The divider is hidden for enabled items and shown for disabled ones.
      if ((dirtyFlags & 0x42L) != 0 && enabled) {
        dividerVisibility = 8;
      } else {
        dividerVisibility = 0;
      }
    } else {
      titleBackgroundName = null;
      dividerVisibility = 0;
    }
    long subtitleDirty = dirtyFlags & 0x48L;
    int subtitleVisibility;

    // The subtitle is hidden when it is blank
    if (subtitleDirty != 0) {
      String trimmedSubtitle;
      if (subtitle != null) {
        trimmedSubtitle = subtitle.trim();
      } else {
        trimmedSubtitle = null;
      }
      boolean subtitleEmpty;
      if (trimmedSubtitle != null) {
        subtitleEmpty = trimmedSubtitle.isEmpty();
      } else {
        // A null subtitle is not treated as empty, so its view stays visible; only a blank one is
        // set to GONE.
        subtitleEmpty = false;
      }
      if (subtitleDirty != 0) {
        dirtyFlags |= subtitleEmpty ? 0x40000L : 0x20000L;
      }
      subtitleVisibility = !subtitleEmpty ? 0 : gone;
    } else {
      subtitleVisibility = 0;
    }
    long largeTitleDirty = dirtyFlags & 0x53L;
    boolean largeTitle;
    if (largeTitleDirty != 0) {
      // The large title style applies only when the item is enabled and not hidden; otherwise bit
      // 0x2000 is set so the default style is worked out below.
      largeTitle = enabled & !hidden;
      if (largeTitleDirty != 0) {
        if (largeTitle) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
    } else {
      largeTitle = false;
    }
    int titleBackgroundColor;
    if ((dirtyFlags & 0x62L) != 0) {
      // Without a view model both colours stay 0 and are passed to ColorHelper.toColorDrawable as
      // is.
      if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
        dividerColor = viewModel.resolveColor(dividerView.getResources().getString(R.string.elementDivider));
      } else {
        dividerColor = 0;
      }
      if (viewModel != null) {
        titleBackgroundColor = viewModel.resolveColor(titleBackgroundName);
      } else {
        titleBackgroundColor = 0;
      }
    } else {
      titleBackgroundColor = 0;
    }
    String defaultTitleStyle;
    // Runs only when the large style is not used: titleMW0 when the title has text, bodySW0 when
    // it is blank, with the same null and blank rules as the padding step.
    if ((dirtyFlags & 0x2000L) != 0) {
      if (title != null) {
        trimmedTitle = title.trim();
      }
      boolean hasTitle = !(trimmedTitle != null ? trimmedTitle.isEmpty() : titleEmpty);
      if ((dirtyFlags & 0x41L) != 0) {
        if (hasTitle) {
          dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
        } else {
          dirtyFlags = dirtyFlags | 0x80L | 0x800L;
        }
      }
      if ((dirtyFlags & 0x2000L) != 0) {
        if (hasTitle) {
          dirtyFlags |= 0x100000L;
        } else {
          dirtyFlags |= 0x80000L;
        }
      }
      Resources resources;
      int styleId;
      if (hasTitle) {
        resources = titleView.getResources();
        styleId = R.string.titleMW0;
      } else {
        resources = titleView.getResources();
        styleId = R.string.bodySW0;
      }
      defaultTitleStyle = resources.getString(styleId);
    } else {
      defaultTitleStyle = null;
    }
    long titleStyleDirty = dirtyFlags & 0x53L;
    // Example: enabled true and hidden false pick titleLW0; enabled false with title "Name" picks
    // titleMW0. When none of the title, enabled, hidden or full-refresh bits is dirty, no style is
    // applied.
    String titleStyle = titleStyleDirty != 0
        ? largeTitle ? titleView.getResources().getString(R.string.titleLW0) : defaultTitleStyle : noTitleStyle;

    // Apply the values to the views
    if ((dirtyFlags & 0x44L) != 0) {
      // Text size drives both size and line height on the two text views.
      ViewTintHelper.applyTextSize(this.subtitleView, textSize);
      ViewTintHelper.applyLineHeight(this.subtitleView, textSize);
      ViewTintHelper.applyTextSize(this.titleView, textSize);
      ViewTintHelper.applyLineHeight(this.titleView, textSize);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      ViewBindingsKt.setLocalization(this.subtitleView, subtitle);
      this.subtitleView.setVisibility(subtitleVisibility);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // These style and colour names depend on no property, so they are applied only on a full
      // refresh.
      ViewBindingsKt.setTextStyleName(this.subtitleView, this.subtitleView.getResources().getString(R.string.bodyMW0_bodyXLW0));
      ViewBindingsKt.setTextColorName(this.subtitleView, this.subtitleView.getResources().getString(R.string.textRegular));
      ViewBindingsKt.setTextColorName(this.titleView, this.titleView.getResources().getString(R.string.textRegular));
    }
    if ((dirtyFlags & 0x62L) != 0) {
      ViewTintHelper.setBackground(this.titleView, ColorHelper.toColorDrawable(titleBackgroundColor));
    }
    if ((dirtyFlags & 0x41L) != 0) {
      ViewTintHelper.setPaddingTop(this.titleView, titlePaddingTop);
      ViewTintHelper.setPaddingBottom(this.titleView, titlePaddingBottom);
      ViewBindingsKt.setLocalization(this.titleView, title);
    }
    if (titleStyleDirty != 0) {
      ViewBindingsKt.setTextStyleName(this.titleView, titleStyle);
    }
    // Divider colour is reapplied only on a view model or full refresh change, while its
    // visibility follows the enabled bit.
    if ((dirtyFlags & 0x60L) != 0) {
      ViewTintHelper.setBackground(this.dividerView, ColorHelper.toColorDrawable(dividerColor));
    }
    if ((dirtyFlags & 0x42L) != 0) {
      this.dividerView.setVisibility(dividerVisibility);
    }
  }
}
