/*
 * Builds an AlertDialog from the title, message and icon given through the chained setters, which
 * return this so calls can be chained. At most one dialog stays open, because show dismisses the
 * previous one before creating a new one. dismiss and onPlaybackStarted both just call hide.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Playback error shown over the player: title, message and an icon glyph (a string resource of the
 * icon font). Hidden again when playback starts.
 */
public class ErrorOverlay {
    private final Activity activity;
    private String title;
    private String message;
    private int iconRes;
    private AlertDialog dialog;

    public ErrorOverlay(Activity activity) {
        this.activity = activity;
    }

    public ErrorOverlay setTitle(String title) {
        this.title = title;
        return this;
    }

    public ErrorOverlay setMessage(String message) {
        this.message = message;
        return this;
    }

    public ErrorOverlay setErrorCode(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public void show() {
        hide();
        String heading = title;
        // An icon of 0 means none, so the title is used alone. Otherwise the heading is the glyph
        // string, two spaces, then the title; an empty or null title leaves just the glyph and the
        // spaces.
        if (iconRes != 0) {
            heading = activity.getString(iconRes) + "  " + (TextUtils.isEmpty(title) ? "" : title);
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(heading)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the closed dialog is not held and a
        // second hide does nothing.
        dialog = null;
    }

    public void dismiss() {
        hide();
    }

    public void onPlaybackStarted() {
        hide();
    }
}
