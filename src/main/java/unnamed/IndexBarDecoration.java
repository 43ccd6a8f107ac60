/*
 * Draws a vertical section-index bar of letters at the right edge of a RecyclerView and turns
 * touches on it into scroll jumps. Sections come from the adapter only when it implements
 * SectionIndexer, and the override a() rereads them and marks them changed. onSizeChanged must run
 * before drawing or touch handling, because it creates the bounds that onDraw, updateBounds and
 * hit-testing read. onDraw recomputes slot height and recentres the bar whenever sectionsChanged
 * is set. During a drag, selectedPosition chooses both the scroll target and the letter shown in a
 * circular preview, and a delayed handler message redraws the list so the preview clears after the
 * drag ends.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.IndexFastScrollRecyclerView;
import com.ug.eon.android.R;

public class IndexBarDecoration extends RecyclerView.AdapterDataObserver {
    public RecyclerView recyclerView = null;
    public SectionIndexer indexer = null;
    public String[] sections = null;
    /**
     * Set whenever the section array is replaced; onDraw clears it after updateBounds has resized
     * the bar for the new count.
     */
    public boolean sectionsChanged;
    /**
     * -1 means nothing is selected; drawPreview and hasPreviewText index sections with this value,
     * so onDraw calls them only when it is 0 or more.
     */
    public int selectedPosition = -1;
    public boolean showPreview = true;
    public boolean isDragging = false;
    public Typeface typeface = null;

    public int indexTextSize;
    public int indexBarColor;
    public int indexBarCornerRadius;
    public int previewTextColor;
    public int previewBackgroundColor;
    public int indexTextColor;
    public int previewTextSize;
    public int indexBarAlpha;
    public int previewAlpha;

    public float density;
    public float scaledDensity;
    /**
     * indexBarWidth and indexBarMargin are in dp; the Px fields hold those values multiplied by
     * density, and only the Px values are used for layout.
     */
    public float indexBarWidth;
    public float indexBarWidthPx;
    public float indexBarMargin;
    public float indexBarMarginPx;
    public int viewWidth;
    /**
     * Pixel height of one letter slot, a 33rd of the track height; it stays 0 until the first
     * updateBounds.
     */
    public float sectionHeight;

    public float circleRadius;
    public float circleRightMargin;

    /**
     * trackBounds is the full available strip; indexBarBounds starts equal to it and updateBounds
     * then shrinks it vertically to fit the current sections.
     */
    public RectF trackBounds; // index_bar_track
    public RectF indexBarBounds; // index_bar
    public boolean visible = true;

    // Redraws the list when a delayed message with what == 1 arrives
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                recyclerView.invalidate();
            }
        }
    };

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIndexTextSize(int indexTextSize) {
        this.indexTextSize = indexTextSize;
    }

    public void setIndexBarMarginPx(float indexBarMarginPx) {
        this.indexBarMarginPx = indexBarMarginPx;
    }

    public void setIndexBarWidthPx(float indexBarWidthPx) {
        this.indexBarWidthPx = indexBarWidthPx;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleRightMargin(float circleRightMargin) {
        this.circleRightMargin = circleRightMargin;
    }

    public void setIndexBarColor(int indexBarColor) {
        this.indexBarColor = indexBarColor;
    }

    public void setIndexBarCornerRadius(int indexBarCornerRadius) {
        this.indexBarCornerRadius = indexBarCornerRadius;
    }

    public void setPreviewBackgroundColor(int previewBackgroundColor) {
        this.previewBackgroundColor = previewBackgroundColor;
    }

    public void setPreviewTextColor(int previewTextColor) {
        this.previewTextColor = previewTextColor;
    }

    public void setIndexTextColor(int indexTextColor) {
        this.indexTextColor = indexTextColor;
    }

    public void setPreviewTextSize(int previewTextSize) {
        this.previewTextSize = previewTextSize;
    }

    /**
     * The alpha setters take a 0..1 fraction and store it as a 0..255 value through toAlpha.
     */
    public void setIndexBarAlpha(float alpha) {
        this.indexBarAlpha = toAlpha(alpha);
    }

    public void setPreviewAlpha(float alpha) {
        this.previewAlpha = toAlpha(alpha);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public IndexBarDecoration(Context context, IndexFastScrollRecyclerView recycler) {

        // Styling is copied from the owning view once; later changes there take effect only
        // through these setters.
        indexTextSize = recycler.getIndexTextSize();
        indexBarWidth = recycler.getIndexbarWidth();
        indexBarMargin = recycler.getIndexbarMargin();
        previewTextSize = recycler.getPreviewTextSize();
        previewBackgroundColor = recycler.previewBackgroundColor;
        previewTextColor = recycler.previewTextColor;
        previewAlpha = toAlpha(recycler.getPreviewTransparentValue());
        indexBarCornerRadius = recycler.getIndexBarCornerRadius();
        indexBarColor = recycler.indexBarColor;
        indexTextColor = recycler.indexTextColor;
        indexBarAlpha = toAlpha(recycler.getIndexBarTransparentValue());

        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        this.recyclerView = recycler;
        this.setAdapter(recycler.getAdapter());

        // For example, a 24 dp width at density 2.0 gives 48 px.
        indexBarWidthPx = indexBarWidth * density;
        indexBarMarginPx = indexBarMargin * density;
        circleRadius = recycler.getCircleRadius();
        circleRightMargin = recycler.getCircleRightMargin();
    }

    /**
     * Truncates instead of rounding and does not clamp; for example, 0.5 gives 127, from 127.5.
     */
    public final int toAlpha(float alpha) {
        return (int) (alpha * 255);
    }

    @Override
    public void a() {
        this.sectionsChanged = true;
        super.a();
        // Reads indexer without a null check, so it relies on setAdapter having found a
        // SectionIndexer adapter.
        this.sections = (String[]) indexer.getSections();
    }

    public void onAdapterSet(RecyclerView.Adapter dataAdapter) {
        // An adapter that is not a SectionIndexer leaves the earlier indexer and sections in
        // place.
        if (dataAdapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) dataAdapter;
            sections = (String[]) indexer.getSections();
            sectionsChanged = true;
        }
    }

    public void onSizeChanged(int width, int height) {
        // Bounds are built only on the first size change; later changes are ignored, so the bar
        // keeps its first position.
        if (trackBounds != null) {
            return;
        }

        viewWidth = width;
        // The right edge sits margin px in from the view edge and the bar is width px wide; for
        // example, width 1080, margin 16 and bar 48 give left 1016 and right 1064. The bottom also
        // leaves room for the dimen_50 resource. Two RectF objects are needed because updateBounds
        // edits indexBarBounds while reading the unchanged track.
        trackBounds = new RectF(width - indexBarMarginPx - indexBarWidthPx, indexBarMarginPx, width - indexBarMarginPx, height - indexBarMarginPx - recyclerView.getResources().getDimension(R.dimen.dimen_50));
        indexBarBounds = new RectF(width - indexBarMarginPx - indexBarWidthPx, indexBarMarginPx, width - indexBarMarginPx, height - indexBarMarginPx - recyclerView.getResources().getDimension(R.dimen.dimen_50));
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A down inside the bar starts a drag; moves keep consuming events while dragging but
        // change the selection only inside the bar. Up or cancel ends the drag and clears the
        // selection, and those events return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (isInsideIndexBar(event.getX(), event.getY())) {
                    isDragging = true;
                    selectedPosition = getSectionIndexAt(event.getY());
                    scrollToSection();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isDragging) {
                    break;
                }

                if (isInsideIndexBar(event.getX(), event.getY())) {
                    selectedPosition = getSectionIndexAt(event.getY());
                    scrollToSection();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    isDragging = false;
                    selectedPosition = -1;
                }
                break;
            }
        }

        return false;
    }

    public void onDraw(Canvas c) {
        if (!visible) {
            return;
        }

        // The rounded background is drawn even when there are no sections; the corner radius is in
        // dp and scaled by density.
        Paint paint = PaintFactoryKt.buildPaint(indexBarColor, true, indexBarAlpha);
        c.drawRoundRect(indexBarBounds, indexBarCornerRadius * density, indexBarCornerRadius * density, paint);

        if (sections == null || sections.length == 0) {
            // No sections available, so don't handle any draw events
            return;
        } else if (sectionsChanged) {
            // Sections were changed, so update the section positions
            updateBounds();
            sectionsChanged = false;
        }

        // Each frame that shows the preview schedules a redraw 300 ms later, so once the drag ends
        // and selectedPosition returns to -1, a final redraw removes the preview.
        if (showPreview && selectedPosition >= 0 && hasPreviewText()) {
            drawPreview(c);
            invalidateDelayed(300);
        }

        drawSectionLetters(c);
    }

    public final void drawPreview(Canvas c) {
        Paint paint = PaintFactoryKt.buildPaint(previewBackgroundColor, true, previewAlpha);
        paint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

        Paint textPaint = PaintFactoryKt.createAntiAliasedPaint(previewTextColor, true);
        textPaint.setTextSize(this.previewTextSize * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The oval's width and height are circleRadius·density, and its right edge is
        // circleRightMargin dp from the view edge. If hy is negative, the top clamps to 0 and the
        // bottom grows by -hy to keep the size; for example, hy -10 with a 60 px size gives top 0
        // and bottom 60.
        float hw = viewWidth - circleRightMargin * density - circleRadius * density;
        float hy = indexBarBounds.top + indexBarMarginPx + sectionHeight * selectedPosition - circleRadius * density;

        RectF rc = new RectF(hw, hy > 0 ? hy : 0, hw + circleRadius * density, hy + circleRadius * density + (hy < 0 ? -hy : 0));
        // Shifts the baseline so the text's vertical middle falls on the oval's centre: half the
        // text height minus the descent.
        float offset = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();

        c.drawOval(rc, paint);

        c.drawText(sections[selectedPosition], rc.centerX(), rc.centerY() + offset, textPaint);
    }

    public final void drawSectionLetters(Canvas c) {
        Paint paint = PaintFactoryKt.createPaint(this.indexTextColor);
        paint.setTextSize(this.indexTextSize * scaledDensity);
        paint.setTypeface(typeface);

        // Centres each letter in its slot, both vertically and across indexBarWidthPx; for
        // example, a 30 px slot with 20 px text leaves 5 px above the text.
        float sh = (sectionHeight - (paint.descent() - paint.ascent())) / 2.0f;
        for (int i = 0; i < sections.length; i++) {
            float textWidth = (indexBarWidthPx - paint.measureText(sections[i])) / 2.0f;
            float px = indexBarBounds.left + textWidth;
            float py = indexBarBounds.top + indexBarMarginPx + sectionHeight * i + sh - paint.ascent();
            c.drawText(sections[i], px, py, paint);
        }
    }

    public final void updateBounds() {
        // The track is split into 33 equal slots; the bar is centred vertically in the track
        sectionHeight = trackBounds.height() / 33;
        float sectionsHeight = sections.length * sectionHeight;
        // For example, 26 sections on a 660 px track give 20 px slots and 520 px of letters, so 70
        // px is trimmed from the top and from the bottom. More than 33 sections make the trim
        // negative, and the bar then extends beyond the track.
        indexBarBounds.top = trackBounds.top + (trackBounds.height() - sectionsHeight) / 2.0f;
        indexBarBounds.bottom = trackBounds.bottom - (trackBounds.height() - sectionsHeight) / 2.0f;
    }

    public boolean isInsideIndexBar(float x, float y) {
        // No right-edge test is made, so any x at or beyond the bar's left edge counts as inside.
        return x >= indexBarBounds.left && y >= indexBarBounds.top && y <= indexBarBounds.top + indexBarBounds.height();
    }

    public final void invalidateDelayed(long delay) {
        handler.removeMessages(0);
        // Uses uptime as its base, which is the clock the handler schedules against.
        handler.sendEmptyMessageAtTime(1, SystemClock.uptimeMillis() + delay);
    }

    public final boolean hasPreviewText() {
        return sections[selectedPosition] != null && !sections[selectedPosition].isEmpty();
    }

    /**
     * Above the inner top it returns 0, and at or below the inner bottom the last index; between
     * them the inner height is split evenly. For example, top 100, height 540, margin 20 and 26
     * sections give 500/26 ≈ 19.23 px per section, so y 300 maps to 180/19.23 ≈ 9.36, which
     * becomes 9.
     */
    public final int getSectionIndexAt(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        } else if (y < indexBarBounds.top + indexBarMarginPx) {
            return 0; // First index
        } else if (y >= indexBarBounds.top + indexBarBounds.height() - indexBarMarginPx) {
            return sections.length - 1; // Last index
        }

        float sh = this.indexBarBounds.height() - indexBarMarginPx * 2;
        float dpp = sh / sections.length;
        return (int) ((y - this.indexBarBounds.top - indexBarMarginPx) / dpp);
    }

    public final void scrollToSection() {
        try {
            // Maps the section to an adapter position; a LinearLayoutManager takes a separate call
            // from other layout managers. Any exception, such as a null indexer or layout manager,
            // is only logged.
            int sectionIdx = this.indexer.getPositionForSection(selectedPosition);

            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).C2(sectionIdx, 0);
            } else {
                layoutManager.y1(sectionIdx);
            }
        } catch (Exception e) {
            Log.d("INDEX_BAR", "Data size returns null");
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            // Adapters that are not SectionIndexer are ignored and leave the earlier state.
            adapter.N(this);
            indexer = (SectionIndexer) adapter;
            sections = (String[]) indexer.getSections();
            sectionsChanged = true;
        }
    }
}
