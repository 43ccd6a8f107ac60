/*
 * Adds a flush code and reason to the JSON that a base frame produces.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Frame carrying a flush code and reason.
 */
public final class FlushFrameEvent extends BaseFrame {
    public int flushCode;
    public String flushReason;

    public FlushFrameEvent(int flushCode, String flushReason) {
        this.flushCode = flushCode;
        this.flushReason = flushReason;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.flush.frame.code", flushCode);
        // A null flushReason leaves this key out, because org.json removes a name whose put value
        // is null.
        object.put("fl.flush.frame.reason", flushReason);
        return object;
    }
}
