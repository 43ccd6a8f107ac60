/*
 * Rating bar whose measured width comes from a bitmap star tile. The constructor checks the theme,
 * builds a RatingBarHelper bound to this view and loads its attributes. onMeasure later asks that
 * helper for its sample tile. When a tile exists, the requested width becomes tile width times
 * star count. The height always stays what the superclass measured.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class BitmapRatingBar extends RatingBar {
    public final RatingBarHelper starHelper;

    public BitmapRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeAttrs.ratingBarStyle);
    }

    @Override // android.widget.RatingBar, android.widget.ProgressBar, android.view.View
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap mSampleTileBitmap = this.starHelper.getSampleTile();
        if (mSampleTileBitmap != null) {
            // Example: a 24 px tile with 5 stars requests 120 px, which resolveSizeAndState then
            // reconciles with the parent's width spec.
            setMeasuredDimension(View.resolveSizeAndState(mSampleTileBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }

    public BitmapRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeChecker.checkTheme(this, getContext());
        this.starHelper = new RatingBarHelper(this);
        this.starHelper.loadFromAttributes(attrs, defStyleAttr);
    }
}
