/*
 * Holds typed references to the views of the row_login_contact_section layout. inflate builds the
 * view tree without attaching it, adds it to the parent only when asked, then hands it to bind.
 * bind looks up the three child views by ID and constructs the holder, and throws if any of them
 * is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public final class ContactSectionBinding {
  /**
   * Backs getRoot; when built through bind it holds the same view object as rootLayoutAlias.
   */
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout rootLayoutAlias;

  public final UcTextView countryName;

  public final ImageView flagImage;

  public final RecyclerView contactItems;

  public ContactSectionBinding(ConstraintLayout rootViewAlias, ConstraintLayout rootLayoutAlias,
      UcTextView countryNameAlias, ImageView flagImageAlias, RecyclerView contactItemsAlias) {
    rootLayout = rootViewAlias;
    this.rootLayoutAlias = rootLayoutAlias;
    countryName = countryNameAlias;
    flagImage = flagImageAlias;
    contactItems = contactItemsAlias;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ContactSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, so the root can be attached by hand and still be passed to bind.
    View root = inflater.inflate(R.layout.row_login_contact_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactSectionBinding bind(View rootView) {
    // Records the ID being looked up, so that after any break out of the labeled block the
    // exception names the view that was not found.
    int id;
    missingId: {
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException before any lookup.
      ConstraintLayout rootViewAlias = (ConstraintLayout) rootView;
      id = R.id.countryName;
      UcTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.rvContactItems;
      RecyclerView contactItems = ViewBindings.findChildViewById(rootView, id);
      if (contactItems == null) {
        break missingId;
      }

      return new ContactSectionBinding((ConstraintLayout) rootView, rootViewAlias, countryName,
          flagImage, contactItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
