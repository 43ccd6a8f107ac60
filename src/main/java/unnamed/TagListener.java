/*
 * Callbacks for tag selection and update events, refresh and close.
 */
package unnamed;

import com.uc.android.model.Tag;

public interface TagListener {
    void onTagSelected(Tag tag, boolean checked);

    void onRefresh();

    void onTagUpdated(Tag tag, boolean checked);

    void onClose();
}
