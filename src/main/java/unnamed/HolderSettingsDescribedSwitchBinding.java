/*
 * Wraps a settings switch row that has a title, a description, a switch and a separator. The
 * constructor looks up these four views by id once. setLandscape() stores a flag and calls
 * rebind(). bindTheme() paints the row's root with the theme's panel background colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/holder_settings_described_switch.xml: a settings switch with title, description and separator.
 */
public class HolderSettingsDescribedSwitchBinding extends SimpleViewBinding {
    public final UcTextView title;
    public final UcTextView describedSwitchDescriptionTextView;
    public final SwitchCompat toggle;
    public final View describedSwitchSeparator;
    protected boolean landscape;

    /**
     * Each view field is filled by findViewById on root, so an id that is missing from the
     * inflated layout leaves that field null.
     */
    public HolderSettingsDescribedSwitchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.title = root.findViewById(R.id.title);
        this.describedSwitchDescriptionTextView = root.findViewById(R.id.describedSwitchDescriptionTextView);
        this.toggle = root.findViewById(R.id.toggle);
        this.describedSwitchSeparator = root.findViewById(R.id.describedSwitchSeparator);
    }

    public static HolderSettingsDescribedSwitchBinding bind(View view) {
        return new HolderSettingsDescribedSwitchBinding(null, view);
    }

    public static HolderSettingsDescribedSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.holder_settings_described_switch, parent, attachToParent));
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        rebind();
    }

    public boolean getLandscape() {
        return landscape;
    }

    /** Colours the row with the theme. */
    public void bindTheme(ThemeHolder theme) {
        // A null theme throws NullPointerException here; nothing checks for it, unlike the guard
        // in GuideToolbarBinding.applyBindings().
        getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPanel));
    }
}
