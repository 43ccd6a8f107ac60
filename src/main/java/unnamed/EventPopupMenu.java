/*
 * Builds the bubble in code: a vertical layout holding two themed texts, placed in a focusable
 * popup that also closes on an outside touch. show drops the popup below the anchor. When a
 * container is given, the display is posted to the container's queue and is skipped if the anchor
 * has left the window by the time it runs. The tip is marked as shown as soon as show is called,
 * even if the posted display never happens.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ug.eon.android.R;

/**
 * One-time tip shown next to a control (sports mode, back to previous): the tip's title and
 * description in a bubble under the anchor. Showing it marks the tip as seen; a tap dismisses it.
 */
public class EventPopupMenu {

    /**
     * Public so callers can dismiss it or query it directly.
     */
    public final PopupWindow popupWindow;
    private final View anchorView;
    private final View containerView;
    private final TooltipKind kind;

    public EventPopupMenu(Context context, View anchorView, View containerView, TooltipKind kind) {
        this.anchorView = anchorView;
        this.containerView = containerView;
        this.kind = kind;

        // 12dp in pixels; at density 2.0 this is 24 px of padding on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.tooltip_background);
        content.setPadding(padding, padding, padding, padding);
        content.addView(createText(context, kind.getTitle(), R.string.textActive));
        content.addView(createText(context, kind.getDescription(), R.string.textRegular));

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        content.setOnClickListener(v -> popupWindow.dismiss());
    }

    private static TextView createText(Context context, String text, int colorKey) {
        TextView view = new TextView(context);
        view.setText(text);
        // colorKey is a string resource id used as the theme colour key, not a colour value.
        view.setTextColor(ThemeHelper.INSTANCE.getColor(colorKey));
        return view;
    }

    public void show() {
        if (containerView != null) {
            containerView.post(() -> {
                // Checked when the posted action runs, not when show is called.
                if (anchorView.isAttachedToWindow()) {
                    popupWindow.showAsDropDown(anchorView);
                }
            });
        } else {
            popupWindow.showAsDropDown(anchorView);
        }
        kind.markAsShown();
    }
}
