/*
 * Holds a named, timestamped event with a string-keyed parameter map that the event owns. The
 * constructor copies the caller's entries into a fresh HashMap, so later edits to the caller's map
 * don't reach it. Parameters change only through setParam or through the live map returned by
 * getParams. Equality and hashing combine name, timestamp and parameters, so changing the name or
 * the parameters also changes both.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Event {
    public final Map<String, Object> params;
    public final long timestamp;
    public String name;

    public Event(String name, long timestamp, Map<String, Object> params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = new HashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final Event clone() {
        // The constructor copies this new map again, so the clone gets its own keys, but the
        // parameter values are shared with the original.
        return new Event(this.name, this.timestamp, new HashMap<>(this.params));
    }

    public final Object getParam(String key) {
        if (this.params.containsKey(key)) {
            return this.params.get(key);
        }
        return null;
    }

    public final String getName() {
        return this.name;
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public final boolean equals(Object event) {
        if (this == event) {
            return true;
        }
        if (!(event instanceof Event)) {
            return false;
        }
        Event mEvent = (Event) event;
        if (this.timestamp != mEvent.timestamp || !this.name.equals(mEvent.name) || !this.params.equals(mEvent.params)) {
            return false;
        }
        return true;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParam(String contentUrl, Object val) {
        // A null value removes the key, so setParam never stores null.
        if (val == null) {
            this.params.remove(contentUrl);
        } else {
            this.params.put(contentUrl, val);
        }
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        return (((result * 31) + ((int) (this.timestamp ^ (this.timestamp >>> 32)))) * 31) + this.params.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{name='" + this.name + "', timestamp=" + this.timestamp + ", params=" + this.params.toString() + '}';
    }
}
