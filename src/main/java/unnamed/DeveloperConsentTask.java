/*
 * Deferred consent task that captures a host, a parameter bundle and a timestamp when built and
 * reads them only when run. It forwards the bundle to the host's runTask with 0 when the
 * configured app id is empty; otherwise it only logs.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeveloperConsentTask implements Runnable {

    public final AnalyticsHost owner;
    public final Bundle params;
    public final long timestamp;

    public DeveloperConsentTask(AnalyticsHost owner, Bundle params, long timestamp) {
        this.owner = owner;
        this.params = params;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AnalyticsHost owner = this.owner;
        Bundle params = this.params;
        long timestamp = this.timestamp;

        // Both null and empty app ids count as absent here, so either one takes the forwarding
        // path.
        if (TextUtils.isEmpty(owner.app.getConfig().getAppId())) {
            owner.runTask(params, 0, timestamp);
        } else {
            owner.app.getLogger().info().log("Using developer consent only; google app id found");
        }
    }
}
