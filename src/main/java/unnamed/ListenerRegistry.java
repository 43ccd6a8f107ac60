/*
 * Process-wide holder of a set of RegisteredListener entries, created lazily on the first
 * getInstance call and read through an unmodifiable view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final Set<RegisteredListener> registeredListeners = new HashSet<>();

    public ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        ListenerRegistry listenerRegistry = instance;
        if (listenerRegistry == null) {
            synchronized (ListenerRegistry.class) {
                // The second read inside the lock stops two threads that both saw null from
                // creating two instances; volatile makes the published object visible to later
                // unlocked reads.
                listenerRegistry = instance;
                if (listenerRegistry == null) {
                    listenerRegistry = new ListenerRegistry();
                    instance = listenerRegistry;
                }
            }
        }
        return listenerRegistry;
    }

    public Set<RegisteredListener> getListeners() {
        Set<RegisteredListener> setUnmodifiableSet;
        Set<RegisteredListener> set = this.registeredListeners;
        synchronized (set) {
            // The view is backed by the live set, so later changes show through it; the lock
            // covers only creating the view, not reads made through it.
            setUnmodifiableSet = Collections.unmodifiableSet(set);
        }
        return setUnmodifiableSet;
    }
}
