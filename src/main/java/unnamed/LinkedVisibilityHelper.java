/*
 * A ConstraintLayout helper base that can push its own visibility and elevation onto the views it
 * references. m records which of the two attributes appear in the XML. On attach, the helper's
 * visibility is copied to each referenced view found in the parent, and a positive elevation is
 * added to that view's translationZ. The visibility and elevation setters call the inherited g
 * after updating this view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Applies visibility / elevation changes to referenced views.
 */
public abstract class LinkedVisibilityHelper extends androidx.constraintlayout.widget.b {

    /**
     * Set only when the attribute is present in the XML, whatever its value; it is never cleared
     * once set.
     */
    public boolean applyVisibility;

    public boolean applyElevation;

    public LinkedVisibilityHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void m(AttributeSet attrs) {
        super.m(attrs);

        if (attrs != null) {
            // Only attributes actually given in the XML appear in the index list, and the
            // TypedArray must be recycled after use.
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LAYOUT_ATTRS);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == Styleable.LAYOUT_VISIBILITY) {
                    applyVisibility = true;
                } else if (attr == Styleable.LAYOUT_ELEVATION) {
                    applyElevation = true;
                }
            }

            a.recycle();
        }
    }

    @Override
    public void i(ConstraintLayout container) {
        h(container);
    }

    public void measureLayout(LayoutWidget layout, int widthSpec, int heightSpec) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (applyVisibility || applyElevation) {

            final ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {

                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                final float elevation = getElevation();

                // Walks the first b ids of the inherited array a; ids with no matching view in the
                // parent are skipped.
                for (int i = 0; i < b; i++) {
                    int viewId = a[i];
                    View view = constraintLayout.p(viewId);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Adds to the view's current translationZ, so a view at 2 with a helper
                        // elevation of 4 ends at 6; a zero or negative elevation leaves views
                        // unchanged.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        g();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        g();
    }
}
