/*
 * Moves an image view vertically by translationY, between a header offset and a lower limit less
 * its own height. dragWithinBounds clamps a drag position into that band with no rotation.
 * snapToHeader and alignToBottom pin the view to the top or bottom end and tilt it by the given
 * angle.
 */
package com.uc.android.guide.customcontroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomBookmarkVertical extends AppCompatImageView {

    public int mHeaderHeight;

    public CustomBookmarkVertical(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void dragWithinBounds(float position, int currLimit) {
        setRotation(0);
        float per;
        // Example with header 50, limit 500 and height 100: position 20 gives 50, 450 gives 400,
        // and 200 stays 200.
        if (position < mHeaderHeight) {
            per = mHeaderHeight;
        } else if (position > currLimit - getHeight()) {
            per = currLimit - getHeight();
        } else {
            per = position;
        }

        setTranslationY(per);
    }

    public void snapToHeader(float position) {
        // Only angles below -90 are capped; larger angles are applied unchanged.
        setRotation(position < -90 ? -90 : position);
        setTranslationY(mHeaderHeight);
    }

    public void alignToBottom(float position, int currLimit) {
        // Only angles above 90 are capped; smaller angles are applied unchanged.
        setRotation(position > 90 ? 90 : position);
        setTranslationY(currLimit - getHeight());
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }
}
