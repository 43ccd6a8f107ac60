/*
 * Cast channel on the fixed namespace MediaControlChannel that collects request trackers and can
 * finish all of them at once with code 2002.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ListeningMediaChannel extends CastChannel {
    /**
     * A synchronized list; finishAll still locks it by hand, because iterating such a list
     * requires holding its lock.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList());

    public ListeningMediaChannel(String audioResId, String videoResId, String extra) {
        // Only the first argument is passed on; the other two are not stored.
        super(audioResId, "MediaControlChannel", null);
    }

    public final List getListeners() {
        return this.listeners;
    }

    public final void finishAll() {
        synchronized (this.listeners) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((RequestTracker) iterator.next()).finish(2002);
            }
        }
    }

    public final void addListener(RequestTracker listener) {
        this.listeners.add(listener);
    }
}
