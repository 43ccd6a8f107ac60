// Stand-in for Huawei Mobile Services SMS retriever (com.huawei.hms.support.sms), which no public registry serves.
package com.huawei.hms.support.sms;

import android.app.Activity;
import android.util.Log;

/** Listening for the OTP SMS needs HMS Core; without it nothing is delivered. */
public final class ReadSmsManager {
    private ReadSmsManager() {
    }

    public static void start(Activity activity) {
        Log.d("ReadSmsManager", "HMS SMS retriever not available");
    }
}
