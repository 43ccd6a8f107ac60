/*
 * Timed task that, when it runs, reports a screen view for the activity, screen name and screen
 * class to its context's analytics service, stamped with the task's timestamp.
 */
package unnamed;

import android.app.Activity;

public final class ScreenViewTask extends TimedTask {
    public final Activity activity;
    public final String screenClass;
    public final String screenName;
    public final AnalyticsContext analyticsContext;

    public ScreenViewTask(AnalyticsContext analyticsContext, Activity activity, String screenName, String screenClass) {
        super(analyticsContext, true);
        this.analyticsContext = analyticsContext;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override // unnamed.TimedTask
    public final void execute() {
        // Fails if the context has no analytics service; the activity is wrapped before it is
        // passed on.
        AnalyticsProvider.requireNonNull(AnalyticsContext.getService(this.analyticsContext)).setCurrentScreen(WrappedObjects.wrap(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
