/*
 * Tracking event that adds a count and a completion flag under two fixed keys to the JSON built by
 * the base class.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventCountEvent extends TrackingEvent {

    public final int count;
    public final boolean complete;

    public EventCountEvent(int count, boolean complete) {
        this.count = count;
        this.complete = complete;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.event.count", this.count);
        json.put("fl.event.set.complete", this.complete);
        return json;
    }
}
