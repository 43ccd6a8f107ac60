/*
 * Finds the downloads page's list and no-downloads panel by id in the root. It offers static bind
 * and inflate factories and applies a theme colour to the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_pager_downloads.xml: the downloads page: list, or the no-downloads panel.
 */
public class DownloadsBinding extends SimpleViewBinding {
    public final RecyclerView recyclerView;
    public final SimpleViewBinding noDownloadsLayout;

    public DownloadsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        // The panel gets its own SimpleViewBinding, so its views are reached through that nested
        // binding.
        this.noDownloadsLayout = SimpleViewBinding.bind(root.findViewById(R.id.noDownloadsLayout));
    }

    public static DownloadsBinding bind(View view) {
        // A binding made here has no data-binding component.
        return new DownloadsBinding(null, view);
    }

    public static DownloadsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_pager_downloads, parent, attachToParent));
    }

    public static DownloadsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root stays unattached.
        return inflate(inflater, null, false);
    }

    /** Colours the page with the theme. */
    public void applyTheme(ThemeHolder theme) {
        // Looks up the backgroundPage entry in the given theme and paints only the root with it.
        getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
    }
}
