/*
 * Describes a source of bandwidth samples and bitrate estimates, with a nested dispatcher that
 * keeps each listener paired with a Handler. addListener registers a listener, and
 * dispatchBandwidthSample posts one callback per unreleased holder to that holder's Handler.
 * removeListener marks holders released and drops them from the list.
 */
package unnamed;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public interface EventSource {

    public interface EventListener {

        public final class EventDispatcher {
            /**
             * Copy-on-write lets dispatch and removal iterate over snapshots while other threads
             * add or remove listeners.
             */
            public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();

            public EventDispatcher() {
            }

            public void addListener(Handler eventHandler, EventListener eventListener) {
                Assertions.checkNotNull(eventHandler);
                Assertions.checkNotNull(eventListener);
                // Removing first keeps at most one holder per listener, so adding the same
                // listener again with a new Handler replaces the old pairing instead of notifying
                // it twice.
                removeListener(eventListener);
                this.listeners.add(new ListenerHolder(eventHandler, eventListener));
            }

            public void removeListener(EventListener eventListener) {
                Iterator<ListenerHolder> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    ListenerHolder listenerHolder = iterator.next();
                    // Listeners are matched by identity, not by equals.
                    if (listenerHolder.listener == eventListener) {
                        listenerHolder.release();
                        // Removing during iteration is allowed because the iterator walks the
                        // snapshot taken when iteration began.
                        this.listeners.remove(listenerHolder);
                    }
                }
            }

            public void dispatchBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
                Iterator<ListenerHolder> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    ListenerHolder listenerHolder = iterator.next();
                    // The snapshot can still hold a holder that was removed meanwhile; the
                    // released flag skips it.
                    if (!listenerHolder.released) {
                        // The listener runs on its Handler's thread, not on the thread that
                        // reported the sample.
                        listenerHolder.handler.post(() -> notifyListener(listenerHolder, elapsedMs, bytesTransferred, bitrateEstimate));
                    }
                }
            }

            public static void notifyListener(ListenerHolder listenerHolder, int elapsedMs, long bytesTransferred, long bitrateEstimate) {
                listenerHolder.listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
            }

            public static final class ListenerHolder {
                public final Handler handler;
                public final EventListener listener;
                public boolean released;

                public ListenerHolder(Handler eventHandler, EventListener eventListener) {
                    this.handler = eventHandler;
                    this.listener = eventListener;
                }

                public void release() {
                    this.released = true;
                }
            }
        }

        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    long getBitrateEstimate();

    long getDurationUs();

    SelectedTrackInfo getTrackSelector();

    void addEventListener(Handler handler, EventListener listener);

    void removeEventListener(EventListener listener);
}
