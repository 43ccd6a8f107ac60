/*
 * Looks up the row's views by id once, in the constructor, and exposes them as final fields for
 * the adapter to fill. bind wraps an existing root, and inflate inflates the layout first and then
 * binds it, both with a null binding component. The only bound value is the theme: setTheme stores
 * it and calls rebind, and applyBindings paints the root with the theme's page background colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.view.DownloadButton;
import com.ug.eon.android.R;

/**
 * Binding of layout/item_download.xml: one downloaded asset row (preview, state, progress, delete controls).
 */
public class ItemDownloadOnDemandAssetBinding extends SimpleViewBinding {
    public final View sectionDivider;
    public final UcTextView seasonLabel;
    public final ImageView ivPreview;
    public final UcTextView titleText;
    public final UcTextView durationText;
    public final ProgressBar pbWatchProgress;
    public final CircularProgressIndicator pbDownloadProgress;
    public final DownloadButton icDownloadStateIcon;
    public final UCFontIconTextView seriesIndicator;
    public final UCFontIconTextView deleteAllCheckbox;
    public final View deleteButton;
    public final DownloadButton deleteIcon;
    public final UcTextView deleteLabel;
    /**
     * Null until setTheme is called, and while null applyBindings leaves the background unchanged.
     */
    protected ThemeHolder theme;

    public ItemDownloadOnDemandAssetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup yields null when the layout lacks that id, and because the fields are final
        // such a field stays null for the life of the binding.
        this.sectionDivider = root.findViewById(R.id.sectionDivider);
        this.seasonLabel = root.findViewById(R.id.seasonLabel);
        this.ivPreview = root.findViewById(R.id.ivPreview);
        this.titleText = root.findViewById(R.id.titleText);
        this.durationText = root.findViewById(R.id.durationText);
        this.pbWatchProgress = root.findViewById(R.id.pbWatchProgress);
        this.pbDownloadProgress = root.findViewById(R.id.pbDownloadProgress);
        this.icDownloadStateIcon = root.findViewById(R.id.icDownloadStateIcon);
        this.seriesIndicator = root.findViewById(R.id.seriesIndicator);
        this.deleteAllCheckbox = root.findViewById(R.id.deleteAllCheckbox);
        this.deleteButton = root.findViewById(R.id.deleteButton);
        this.deleteIcon = root.findViewById(R.id.deleteIcon);
        this.deleteLabel = root.findViewById(R.id.deleteLabel);
    }

    public static ItemDownloadOnDemandAssetBinding bind(View view) {
        return new ItemDownloadOnDemandAssetBinding(null, view);
    }

    public static ItemDownloadOnDemandAssetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.item_download, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        // The field is assigned before rebind, so anything the rebind reaches sees the new theme.
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        if (theme != null) {
            // Only the root's background changes; the child views keep the colours their layout
            // gives them.
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
