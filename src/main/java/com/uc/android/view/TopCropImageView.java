/*
 * Image view that scales its drawable uniformly to cover the whole padded area and anchors it at
 * the top-left, so any overflow is cut off on the right or at the bottom.
 */
package com.uc.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public final void initScaleType() {
        // The MATRIX scale type makes the view draw with the matrix set in updateImageMatrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void updateImageMatrix() {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        Matrix matrix = getImageMatrix();

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        float scale;

        // Cross-multiplying compares aspect ratios without division. For a 400x300 drawable in a
        // 200x200 area, 80000 > 60000, so it is scaled by height to 0.667, making it about 267
        // wide with the right part cut off.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        // setScale replaces the whole matrix with no translation, which keeps the image pinned to
        // the top-left.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateImageMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // This runs before the frame changes and so uses the old size; the onLayout call repeats
        // it with the new size.
        updateImageMatrix();
        return super.setFrame(l, t, r, b);
    }
}
