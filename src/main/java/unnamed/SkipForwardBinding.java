/*
 * View binding for a skip-forward control. bind finds the text view and the image inside a root
 * that must be a ConstraintLayout and wraps all three in one object, throwing if either child is
 * missing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public final class SkipForwardBinding {
    public final ConstraintLayout rootView;
    public final UcTextView skipForwardText;
    public final ImageView skipForwardImage;

    public SkipForwardBinding(ConstraintLayout rootView, UcTextView skipForwardText, ImageView skipForwardImage) {
        this.rootView = rootView;
        this.skipForwardText = skipForwardText;
        this.skipForwardImage = skipForwardImage;
    }

    public static SkipForwardBinding bind(View view) {
        // Holds the ID being looked up, so the exception names the first view not found; for
        // example, if the text is found but the image is absent, it reports skipForwardImg.
        int skipForwardText = R.id.skipForwText;
        UcTextView skipForwardText1 = (UcTextView) ViewFinder.findChildViewById(view, R.id.skipForwText);
        if (skipForwardText1 != null) {
            skipForwardText = R.id.skipForwardImg;
            ImageView skipForwardImage = (ImageView) ViewFinder.findChildViewById(view, R.id.skipForwardImg);
            if (skipForwardImage != null) {
                return new SkipForwardBinding((ConstraintLayout) view, skipForwardText1, skipForwardImage);
            }
        }
        String missingId = view.getResources().getResourceName(skipForwardText);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
