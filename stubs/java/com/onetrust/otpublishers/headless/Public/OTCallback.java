// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), which no public registry serves.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/** Result of an SDK request. */
public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
