/*
 * Adapts LanguageAndSPActivity to PermissionCallbacks: grant and deny are forwarded together with
 * this holder to static PermissionCallbackDefaults handlers, and getHost obtains the
 * ActivityResultCaller through the activity's static getHost accessor.
 */
package unnamed;

import com.uc.android.activity.LanguageAndSPActivity;

public final class LanguageActivityHolder implements PermissionCallbacks {
    public final LanguageAndSPActivity activity;

    public LanguageActivityHolder(LanguageAndSPActivity languageAndSPActivity) {
        this.activity = languageAndSPActivity;
    }

    @Override
    public void onPermissionGranted() {
        PermissionCallbackDefaults.onGranted(this);
    }

    @Override
    public void onPermissionDenied() {
        PermissionCallbackDefaults.onDenied(this);
    }

    @Override
    public final androidx.activity.result.ActivityResultCaller getHost() {
        return LanguageAndSPActivity.getHost(this.activity);
    }
}
