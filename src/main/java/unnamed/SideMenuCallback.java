package unnamed;

import com.uc.android.model.Tag;

/** Actions of the guide side menu rows, handled by SideMenuController. */
public interface SideMenuCallback {
    void onTagSelected(Tag tag, boolean tvTagIsSelected);

    /** A new favourite list, started from the channels of the given list. */
    void onCopyCategory(Tag tag);

    void onRemoveCategory(Tag tag, DeleteCallback callback);

    void onEditCategory(Tag tag);
}
