// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), which no public registry serves.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/**
 * Consent store: startSDK succeeds at once (no download, no UI); consent per group is kept in the
 * app's preferences, 1 = given, 0 = refused, -1 = not asked yet.
 */
public class OTPublishersHeadlessSDK {
    private static final String PREFS = "onetrust_consent";
    private final SharedPreferences preferences;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, Object params, OTCallback callback) {
        preferences.edit().putString("domain", domainIdentifier).apply();
        callback.onSuccess(new OTResponse("OneTrust", 200, "Data downloaded", null));
    }

    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(groupId, -1);
    }

    public void updatePurposeConsent(String groupId, boolean consent) {
        preferences.edit().putInt(groupId, consent ? 1 : 0).apply();
    }

    public void clearOTSDKData() {
        preferences.edit().clear().apply();
    }
}
