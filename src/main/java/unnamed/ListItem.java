package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a settings section. The type names the holder that SettingsHolderFactory builds for
 * it; the layout is inflated by the default createView.
 */
public abstract class ListItem {
    private final String id;

    public ListItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract String getType();

    public abstract int getLayoutRes();

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
    }
}
