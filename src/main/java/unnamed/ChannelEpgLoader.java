/*
 * Loads a channel's programme events for a locale, first from the shared EpgStore and otherwise
 * over the network through the application's event bus, which fetches either a date window or the
 * events around a given one. Each successful result goes to the listener, is kept in the events
 * field, then is written back to the store on a background task that afterwards empties the field.
 * Errors only trigger onEventsStarted.
 */
package unnamed;

import com.uc.android.model.guide.BasicTvChannelEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class ChannelEpgLoader {
    /**
     * Produces millisecond timestamps with a numeric zone offset, and is shared by every call to
     * loadEpgRange.
     */
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

    public final EpgLoadListener listener;
    /**
     * Checked only inside network success callbacks; loading never resets it, so after
     * cancelResults every later result is dropped until acceptResults.
     */
    public boolean resultsCancelled = false;
    public List<BasicTvChannelEvent> events = new ArrayList<>();

    public ChannelEpgLoader(EpgLoadListener listener) {
        this.listener = listener;
    }

    /**
     * A cache hit needs a non-null, non-empty list, and with preferFullRange also more than three
     * events, so three cached events satisfy a short request but force a network load.
     */
    public final boolean hasCachedEvents(boolean preferFullRange) {
        return events != null
                && !events.isEmpty()
                && (!preferFullRange || events.size() > 3);
    }

    public void loadEvents(String locale,BasicTvChannelEvent event, boolean preferFullRange) {
        events = EpgStore.getInstance().getEvents(locale);

        if (hasCachedEvents(preferFullRange)) {
            log("Loaded from RAM");
            listener.onEventsLoaded(events, true, true);
            return;
        }

        // Drops the insufficient cached list; loadWithStrategy then installs an empty list.
        events = null;
        log("Loaded from internet");
        loadWithStrategy( locale,event, preferFullRange);
    }

    public final void loadWithStrategy(String locale,BasicTvChannelEvent event, boolean preferFullRange) {
        events = new ArrayList<>();

        if (preferFullRange) {
            loadEpgRange(locale);
        } else {
            loadEventsAround(locale,event);
        }
    }

    public final void loadEpgRange(String locale) {
        long fromMs;
        long toMs;

        // From midnight seven days ago up to the last second before midnight four days ahead.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        fromMs = calendar.getTimeInMillis();

        // Minus seven plus eleven days lands on midnight four days after today, and subtracting
        // one second ends the window at 23:59:59 of the third day ahead.
        calendar.add(Calendar.DAY_OF_YEAR, 11);
        calendar.add(Calendar.SECOND, -1);
        toMs = calendar.getTimeInMillis();

        Date from = new Date(fromMs);
        Date to = new Date(toMs);

        String fromDate = dateFormat.format(from);
        String toDate = dateFormat.format(to);
        log(fromDate + " " + toDate);
        UcApplication.getInstance().getEventBus().loadEpg(locale,fromDate, toDate, new ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> result) {
                // An empty result returns without calling either listener method.
                if (CollectionUtils.isEmpty(result)) {
                    return;
                }
                // Results that arrive while resultsCancelled is true are dropped, and the listener is
                // not called.
                if (resultsCancelled) {
                    return;
                }

                listener.onEventsLoaded(result, true, true);
                // Set before persisting because persistEvents stores whatever the field holds when
                // its task runs.
                events = result;

                // In passive mode the result is delivered and kept in memory but never written to
                // the store.
                if (ProfileStorage.isPassiveMode()) {
                    return;
                }

                persistEvents(locale,() -> log("Save to cache finished"));
            }
            @Override
            public void onError(ApiError error) {
                Logger4.log("loadEpgInside", error.getMessage());
                // On failure the field keeps the empty list set by loadWithStrategy.
                listener.onEventsStarted();
            }

        });
    }

    public final void loadEventsAround(String locale,BasicTvChannelEvent event) {
        log("one previous - one next event");

        UcApplication.getInstance().getEventBus().loadAdjacentEvents(locale, event, new ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> result) {
                if (CollectionUtils.isEmpty(result)) return;
                if (resultsCancelled) return;

                listener.onEventsLoaded(result, true, true);
                events = result;

                // Unlike the range path, this persists with no passive-mode check.
                persistEvents(locale,() -> log("Save to cache finished"));
            }
            @Override
            public void onError(ApiError apiError) {
                Logger4.log("Jane Roe", "" + apiError.getMessage());
                listener.onEventsStarted();
            }

        });
    }

    public void acceptResults() {
        resultsCancelled = false;
    }


    /**
     * The callable reads the events field when it runs, stores it under the locale, then replaces
     * it with an empty list; the callback fires after that.
     */
    public final void persistEvents(String locale,DoneCallback callback) {
        new BackgroundTaskRunner()
                .execute(
                        new Callable<Object>() {
                            @Override
                            public Object call() {
                                EpgStore.getInstance().putEvents(locale, events);
                                events = new ArrayList<>();
                                return null;
                            }
                        },
                        o -> callback.onDone());
    }

    public void cancelResults() {
        resultsCancelled = true;
    }

    public final void log(String message) {
    }

    public interface EpgLoadListener {
        void onEventsStarted();
        void onEventsLoaded(List<BasicTvChannelEvent> events, boolean finalBatch, boolean fromNetwork);
    }

    public interface DoneCallback {
        void onDone();
    }
}
