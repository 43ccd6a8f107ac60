/*
 * Abstract data-binding base for a layout with a title text view, an included profile header
 * binding, an automatic-mode view and a dark-mode switch. It holds four bindable values and
 * declares their setters for a concrete binding to implement.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;

public abstract class ProfileAgeBinding extends ViewDataBinding
{
    public ThemeColors themeModel;
    public boolean automaticMode;
    public boolean isCompact;
    public float startMargin;
    public final UcTextView titleView;
    public final ProfileHeaderBinding profileHeader;
    public final View automaticModeView;
    public final SwitchCompat darkModeSwitch;
    
    /**
     * Passes o, view and n straight to the ViewDataBinding constructor and keeps the view
     * references it is handed.
     */
    public ProfileAgeBinding(final Object o, final View view, final int n, final UcTextView titleView, final ProfileHeaderBinding profileHeader, final View automaticModeView, final SwitchCompat darkModeSwitch) {
        super(o, view, n);
        this.titleView = titleView;
        this.profileHeader = profileHeader;
        this.automaticModeView = automaticModeView;
        this.darkModeSwitch = darkModeSwitch;
    }
    
    public abstract void setStartMargin(final float p0);
    
    public abstract void setThemeModel(final ThemeColors p0);
    
    public abstract void setIsCompact(final boolean p0);
    
    public abstract void setAutomaticMode(final boolean p0);
}
