/*
 * Presents a CastSeekBar to accessibility services as a standard SeekBar, reporting seekBar.a.b as
 * the item count and the progress as the current index. When the view is enabled and the platform
 * supports actions, it offers scroll forward and backward and applies them itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

/**
 * Accessibility delegate that exposes a CastSeekBar as a SeekBar with scroll actions.
 */
public final class SeekBarAccessibilityDelegate extends View.AccessibilityDelegate {

  public final CastSeekBar seekBar;

  public SeekBarAccessibilityDelegate(CastSeekBar seekBar, SeekBarHelper seekBarHelper) {
    this.seekBar = seekBar;
  }

  @Override
  public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(host, event);
    event.setClassName(SeekBar.class.getName());
    event.setItemCount(seekBar.a.b);
    event.setCurrentItemIndex(seekBar.getProgress());
  }

  @TargetApi(16)
  @Override
  public final void onInitializeAccessibilityNodeInfo(
          View host, AccessibilityNodeInfo accessibilityNodeInfo) {
    super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
    accessibilityNodeInfo.setClassName(SeekBar.class.getName());
    // The actions are offered only for enabled views, matching the check in
    // performAccessibilityAction.
    if (SdkUtils.supportsAccessibilityActions() && host.isEnabled()) {
      accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
      accessibilityNodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
    }
  }

  @TargetApi(16)
  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    if (!host.isEnabled()) {
      return false;
    }
    // The base delegate gets the first chance, so actions it handles never reach the scroll code.
    if (super.performAccessibilityAction(host, action, args)) {
      return true;
    }
    if (!SdkUtils.supportsAccessibilityActions()) {
      return false;
    }
    if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD
            || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
      // CastSeekBar.b runs before, and CastSeekBar.c after, the new progress is passed to
      // CastSeekBar.a.
      CastSeekBar.b(seekBar);
      // Each scroll action moves the progress by a twentieth of the range.
      int step = seekBar.a.b / 20;
      // Example: if seekBar.a.b is 1000 the step is 50, so progress 300 goes to 350 or 250; below
      // 20, integer division gives a step of 0.
      if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
        step = -step;
      }
      CastSeekBar.a(seekBar, seekBar.getProgress() + step);
      CastSeekBar.c(seekBar);
      return true;
    }
    return false;
  }
}
