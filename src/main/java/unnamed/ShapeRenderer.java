/*
 * Base for renderers that draw a model of type S onto a Canvas. render() first calls prepare() on
 * the model, then hands canvas, bounds and zoom scale to the subclass's drawFrame().
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class ShapeRenderer<S extends BaseModel> {
    public ChangeListener listener;
    public S model;

    public ShapeRenderer(S model) {
        this.model = model;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public void render(Canvas canvas, Rect rect, float zoomScale) {
        model.prepare();
        drawFrame(canvas, rect, zoomScale);
    }

    public abstract int getFrameCount();

    public abstract void drawFrame(Canvas canvas, Rect rect, float zoomScale);

    public abstract void drawSegment(Canvas canvas, Paint paint, float zoomScale, float x, int y);

    public abstract void drawOverlay(Canvas canvas, Paint paint);

    public abstract int getWidth();
}
