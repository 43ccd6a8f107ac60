package unnamed;

import com.uc.android.model.Tag;

/**
 * Selection events of the guide side menu's channel lists (tags).
 */
public interface TagSelectionListener {

    void onTagChecked(Tag tag, boolean isRadio);

    void onTagUnchecked(Tag tag, boolean isRadio);

    /**
     * The menu switched back to TV lists.
     */
    void onSelectionCleared();

    /**
     * The menu switched to radio lists.
     */
    void onSelectionDone();
}
