/*
 * Holds one analytics event's data and, when run, logs it through the AnalyticsProvider for this
 * context's service.
 */
package unnamed;

import android.os.Bundle;

public final class LogEventTask extends TimedTask {

  public final AnalyticsContext context;
  public final Long timestamp;
  public final String origin;
  public final String eventName;
  public final Bundle params;
  public final boolean isAutoEvent;
  public final boolean isInternal;

  public LogEventTask(AnalyticsContext context, Long timestamp, String origin, String eventName, Bundle params, boolean isAutoEvent, boolean isInternal) {
    super(context, true);
    this.context = context;
    this.timestamp = timestamp;
    this.origin = origin;
    this.eventName = eventName;
    this.params = params;
    this.isAutoEvent = isAutoEvent;
    this.isInternal = isInternal;
  }

  @Override
  public final void run() {
    Long timestamp = this.timestamp;
    // A null timestamp falls back to the inherited createdAt, so an event built without a time is
    // logged with that value.
    long currentTime = timestamp == null ? createdAt : timestamp;
    AnalyticsProvider.get(AnalyticsContext.getService(this.context)).logEvent(this.origin, this.eventName, this.params, this.isAutoEvent, this.isInternal, currentTime);
  }
}
