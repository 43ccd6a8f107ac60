/*
 * Moves a drawable's left and right edges from one view's bounds to another's along sine curves,
 * keeping its current top and bottom.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class SineMotionTransition extends TransitionPathBase {
  public static float easeIn(float pathT) {
    return (float)(1 - Math.cos((pathT * Math.PI) / 2));
  }

  public static float easeOut(float pathT) {
    return (float)Math.sin((pathT * Math.PI) / 2);
  }

  /**
   * The edge that leads the motion uses easeOut and the trailing edge uses easeIn, so the shape
   * stretches part-way. At toPathT 0.5, easeOut is about 0.707 and easeIn about 0.293; both are 0
   * at 0 and 1 at 1.
   */
  @Override
  public void setInterpolatedBounds(TransitionSettings transitionSettings, View startView, View endView, float toPathT, Drawable toBounds) {
    RectF startLayout = TransitionPathBase.calculateBounds(transitionSettings, startView);
    RectF endLayout = TransitionPathBase.calculateBounds(transitionSettings, endView);
    boolean movingRight = startLayout.left < endLayout.left;
    int newLeft;
    int newRight;
    if (movingRight) {
      newLeft = MathUtils.lerp((int)startLayout.left, (int)endLayout.left, easeIn(toPathT));
      newRight = MathUtils.lerp((int)startLayout.right, (int)endLayout.right, easeOut(toPathT));
    } else {
      newLeft = MathUtils.lerp((int)startLayout.left, (int)endLayout.left, easeOut(toPathT));
      newRight = MathUtils.lerp((int)startLayout.right, (int)endLayout.right, easeIn(toPathT));
    }
    int newTop = toBounds.getBounds().top;
    int newBottom = toBounds.getBounds().bottom;
    toBounds.setBounds(newLeft, newTop, newRight, newBottom);
  }
}
