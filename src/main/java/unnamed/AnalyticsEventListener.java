/*
 * Forwards each logged error event to the analytics host as event "_err" with origin "auto",
 * passing the bundle along.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class AnalyticsEventListener implements EventLogListener
{
    public final AnalyticsHost analytics;
    
    public AnalyticsEventListener(final AnalyticsHost analytics) {
        this.analytics = analytics;
    }
    
    @Override
    public final void onEventLogged(final String s, final String s2, final Bundle bundle) {
        // A non-empty first string is passed as an extra target argument to logEventFor; null or
        // empty uses plain logEvent.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            this.analytics.logEventFor("auto", "_err", bundle, s);
            return;
        }
        this.analytics.logEvent("auto", "_err", bundle);
    }
}
