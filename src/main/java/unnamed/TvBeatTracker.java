/*
 * Tracks channel, radio and VOD viewing, and uploads start and stop analytics events as JSON
 * arrays through an UploadService. One shared instance holds a start and a stop event for channels
 * and another pair for VOD, and currentEvent and stopEvent point at the pair chosen by setChannel
 * or setVodContent. startEvent fills the start event and restarts the clocks, prepareStop2 copies
 * it into the stop event and sets stopPrepared, and a later sendStart2 or sendStop2 finalizes the
 * stop timing from the stopwatches and sends the stop ahead of any new start. sendRequest drops
 * events when no device id or analytics configuration is loaded, or when the session id repeats
 * without a pending silent change. attachClient loads subscriber, analytics and device id once per
 * attached client, and detachClient flushes a prepared stop and resets all events.
 */
package unnamed;

import android.text.TextUtils;

import com.uc.android.model.api.RenderProfile;
import com.uc.android.model.user.Household;
import com.uc.android.tvbeat.model.TvBeatAnalytics;
import com.uc.android.tvbeat.model.TvBeatAuthorization;
import com.uc.android.tvbeat.model.TvBeatChannelEvent;
import com.uc.android.tvbeat.model.TvBeatEvent;
import com.uc.android.tvbeat.model.TvBeatVodEvent;

import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TvBeatTracker {
    /**
     * Session id of the last sent start, compared by isSameSession to suppress repeats;
     * getPreviousSessionId maps null to an empty string.
     */
    public String previousSessionId;
    /**
     * Null means detached; attachClient configures analytics, subscriber and device id only while
     * this is null.
     */
    public UploadService okHttpClient;
    public TvBeatAnalytics analytics;
    /**
     * Pending EPG event id kept for the next prepareStop2 when no prepared stop event could take
     * it; negative ids are stored as null.
     */
    public Long epgEventId;
    /**
     * True from prepareStop2 until the next sendStop2; while set, outgoing arrays begin with the
     * stop event and sendStart2 finalizes its timing first. Volatile so a write on one thread is
     * seen on others.
     */
    public volatile boolean stopPrepared = false;
    /**
     * Writes null fields as JSON nulls; passed to the start event's toJson in sendStart2.
     */
    public final ItemParser gson = new ItemParser(new GsonBuilder().serializeNulls().create());
    public static TvBeatTracker instance;
    public static final String TAG = "lp7";
    public static final TvBeatAuthorization DEFAULT_AUTHORIZATION =
            new TvBeatAuthorization("Basic", "password");
    /**
     * Placeholder configuration: isNoAuthentication treats analytics equal to this as
     * unconfigured, so nothing is uploaded with it.
     */
    public static final TvBeatAnalytics DEFAULT_ANALYTICS =
            new TvBeatAnalytics("endpoint url", DEFAULT_AUTHORIZATION);
    public long triggerTime;
    public long householdSubscriberId;
    /**
     * -1 means no numeric device id is known, which makes sendRequest drop every upload.
     */
    public long deviceId = -1;
    public TvBeatEventType eventType;
    public final TvBeatChannelEvent channelEvent = new TvBeatChannelEvent();
    public final TvBeatChannelEvent channelStopEvent = new TvBeatChannelEvent();
    public final TvBeatVodEvent vodEvent = new TvBeatVodEvent();
    public final TvBeatVodEvent vodStopEvent = new TvBeatVodEvent();
    /**
     * Both begin at channelEvent; setChannel or setVodContent repoints them to the matching start
     * and stop pair.
     */
    public TvBeatEvent currentEvent = channelEvent;
    public TvBeatEvent stopEvent = channelEvent;
    public String sessionId;
    /**
     * Set by prepareStart and cleared after each upload; while set, a repeated session id is still
     * sent, and the value is copied into the channel stop event's silent flag.
     */
    public boolean pendingSilentChange = false;
    /**
     * viewClock is started at the view start time, triggerTimer at the latest trigger time from
     * setCurrentTime, and offsetTimer at offsetClock's offset; stop times, offsets and viewing
     * time come from their readings and differences.
     */
    public final OffsetClock offsetClock = new OffsetClock();
    public final Stopwatch viewClock = new Stopwatch();
    public final Stopwatch offsetTimer = new Stopwatch();
    public final Stopwatch triggerTimer = new Stopwatch();
    /**
     * Responses are ignored; only failures are logged, with the throwable's message.
     */
    public final Callback<Void> requestCallback =
            new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {}

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    TvBeatTracker.this.logError(t.getMessage());
                }
            };

    /**
     * Creates the shared tracker on the first call and returns that same one afterwards.
     */
    public static TvBeatTracker getInstance() {
        if (instance == null) {
            instance = new TvBeatTracker();
        }
        return instance;
    }

    public void sendStartWithPosition(long eventId, boolean isLive) {
        prepareStart(eventId);
        sendStartOrPrepare(isLive);
    }

    /**
     * Rebuilds channelEvent as a start from the previous channel stop values, marked as a silent
     * event change; a negative eventId is replaced by null.
     */
    public final void prepareStart(Long eventId) {
        if (isNegative(eventId)) {
            eventId = null;
        }
        // Current time corrected by the application's time offset, the same correction
        // setCurrentTime uses.
        long timeOffset = System.currentTimeMillis() - UcApplication.getInstance().getTimeOffset();
        // Clocks restart now, with the stream offset taken from the stop event's offset position,
        // or now when that is not positive.
        updateTimers(timeOffset, this.channelStopEvent.getOffsetPosition());
        channelEvent.copyValuesFrom(this.channelStopEvent);
        channelEvent.setAction("start");
        channelEvent.setEpgEventId(eventId);
        channelEvent.setTime(timeOffset);
        channelEvent.setSilentEventChange(true);
        // The start offset adds the span from the view start to the trigger onto the offset the
        // timer started from.
        long actionTime = viewClock.getElapsedUntil(triggerTimer);
        channelEvent.setOffsetTime(offsetTimer.getStart() + actionTime);
        // Lets the next sendRequest go out even when the session id has not changed.
        pendingSilentChange = true;
    }

    /**
     * An offset of zero or below falls back to timeMs: updateTimers(5000, 0) sets offset 5000,
     * while updateTimers(5000, 1200) sets 1200.
     */
    public final void updateTimers(long timeMs, long offset) {
        offsetClock.setStartTime(timeMs);
        offsetClock.setOffset(offset <= 0 ? timeMs : offset);
        viewClock.setStart(timeMs);
        offsetTimer.setStart(offsetClock.getOffset());
    }

    /**
     * A non-live start is sent at once and then copied into a prepared stop; a live one only
     * records the trigger time.
     */
    public void sendStartOrPrepare(boolean isLive) {
        if (!isLive) {
            sendStart2();
            prepareStop2();
        } else {
            setCurrentTime();
        }
    }

    /**
     * null counts as not negative, so callers keep null as null.
     */
    public final boolean isNegative(Long offset) {
        return (offset != null) && (offset < 0);
    }

    /**
     * Snapshots the current start event into its stop counterpart; every type other than VOD,
     * including radio and an unset type, goes to channelStopEvent. The trigger time is cleared so
     * the stop later takes a fresh one, and a missing EPG id is filled from the pending
     * epgEventId.
     */
    public void prepareStop2() {
        Logger4.debug(TAG, "prepareStop()");
        if (eventType != TvBeatEventType.VOD_EVENT) {
            channelStopEvent.copyValuesFrom(channelEvent);
            channelStopEvent.setAction("stop");
            channelStopEvent.clearActionTriggerTime();
            if (channelStopEvent.getEpgEventId() == null) {
                Logger4.debug(TAG, "prepareStop: tvBeatChannelEventStop.getEpg_event_id == null");
                channelStopEvent.setEpgEventId(epgEventId);
            }
        } else {
            vodStopEvent.copyValuesFrom(vodEvent);
            vodStopEvent.setAction("stop");
        }
        stopPrepared = true;
    }

    /**
     * Order matters: the trigger time must exist before the timers realign to it, and the stop
     * fields are computed before the array is built. The flag is cleared only after
     * buildEventArray has read it, so a prepared stop goes out once.
     */
    public void sendStop2() {
        Logger4.debug(TAG, "sendStop() | hasActionTriggerTime " + stopEvent.hasActionTriggerTime());
        prepareStopTime();
        resetStopTimers();
        applyStopOffset();
        sendRequest(buildEventArray(stopEvent));
        stopPrepared = false;
    }

    /**
     * Only when the channel stop event has no trigger time yet: now becomes the trigger,
     * offsetTimer restarts from offsetClock, and the trigger is stamped on channelStopEvent.
     */
    public void prepareStopTime() {
        if (!channelStopEvent.hasActionTriggerTime()) {
            setCurrentTime();
            offsetTimer.setStart(offsetClock.getOffset());
            channelStopEvent.setActionTriggerTime(triggerTimer.getCurrent());
        }
    }

    /**
     * Exactly one argument is taken as the trigger: setCurrentTime(7000) uses 7000, while no
     * argument or two arguments use the corrected current time.
     */
    public void setCurrentTime(long... trigger) {
        triggerTime =
                (trigger != null && trigger.length == 1)
                        ? trigger[0]
                        : System.currentTimeMillis() - UcApplication.getInstance().getTimeOffset();
        triggerTimer.setStart(triggerTime);
    }

    /**
     * Without a trigger time the span runs to the view clock's current reading; with one it ends
     * at the trigger. Non-VOD types also get offset, viewing time and silent flag on
     * channelStopEvent. One millisecond is subtracted from each time and offset, and viewing time
     * is whole seconds by integer division: 59999 ms gives 59.
     */
    public final void applyStopOffset() {
        boolean isVod = eventType == TvBeatEventType.VOD_EVENT;
        if (!channelStopEvent.hasActionTriggerTime()) {
            Logger4.debug("okhttp-TvBeat", "no offset");
            stopEvent.setTime(viewClock.getCurrent() - 1);
            if (!isVod) {
                long duration = viewClock.getElapsed();
                channelStopEvent.setOffsetTime(offsetTimer.getStart() + duration - 1);
                channelStopEvent.setViewingTime(duration / 1000);
                channelStopEvent.setSilentEventChange(pendingSilentChange);
            }
        } else {
            stopEvent.setTime(triggerTimer.getCurrent() - 1);
            if (!isVod) {
                long actionTime = viewClock.getElapsedUntil(triggerTimer);
                channelStopEvent.setOffsetTime(offsetTimer.getStart() + actionTime - 1);
                channelStopEvent.setViewingTime(actionTime / 1000);
                channelStopEvent.setSilentEventChange(pendingSilentChange);
            }
        }
        Logger4.debug(TAG, "viewingTime: " + channelStopEvent.getViewingTime() + " sec.");
        stopEvent.calculateOffsetPosition();
        stopEvent.setAction("stop");
    }

    /**
     * Sends one array: the finalized stop event first when one is prepared, then the current start
     * event. The current session id then becomes the previous one, so later sends in the same
     * session are dropped unless a silent change is pending.
     */
    public void sendStart2() {
        Logger4.debug(TAG, "sendStart() isStopPrepared: " + isStopPrepared());
        currentEvent.setAction("start");
        Logger4.debug("Okhttp TvBeat", "isPrepared() " + isStopPrepared() + " hasActionTriggerTime(): " + stopEvent.hasActionTriggerTime());
        if (isStopPrepared()) {
            Logger4.debug("okhttp-TvBeat", "processStopTime");
            applyStopOffset();
            if (channelStopEvent.getEpgEventId() == null) {
                Logger4.debug(TAG, "sendStart: tvBeatChannelEventStop.getEpg_event_id == null");
            }
        }
        JSONArray eventsServed = buildEventArray(stopEvent);
        eventsServed.put(currentEvent.toJson(gson));
        sendRequest(eventsServed);
        setPreviousSessionId(getSessionId());
    }

    /**
     * The parameter shadows the field; the array is empty when no stop is prepared.
     */
    public final JSONArray buildEventArray(TvBeatEvent stopEvent) {
        JSONArray eventsServed = new JSONArray();
        if (isStopPrepared()) {
            eventsServed.put(stopEvent.toJson());
        }
        return eventsServed;
    }

    /**
     * offsetTimer returns to offsetClock's offset, triggerTimer to the stored triggerTime, and
     * viewClock restarts at its own current reading.
     */
    public final void resetStopTimers() {
        offsetTimer.setStart(offsetClock.getOffset());
        triggerTimer.setStart(triggerTime);
        viewClock.setStart(viewClock.getCurrent());
    }

    /**
     * A missing device id or analytics configuration drops the events before the session check
     * runs. The upload is asynchronous and requestCallback only logs failures; pendingSilentChange
     * is cleared once the upload is started, whatever its outcome.
     */
    public void sendRequest(JSONArray events) {
        if (isNoAuthentication()) {
            Logger4.debug(TAG, "No TvBeatAuthentication - check IS.");
            return;
        }
        // A repeated or missing session is only sent for a silent event change
        if (isSameSession() && !pendingSilentChange) {
            logSessionDuplicate();
            return;
        }
        if (isRadio()) {
            removeSilentEventChange(events);
        }
        // attachClient keeps this new service only if no client is attached yet.
        attachDefaultClient();
        okHttpClient.upload(
                getAuthorizationHeader(), getEndpoint(), events, this.requestCallback);
        pendingSilentChange = false;
        Logger4.debug(TAG, "send request: " + events);
    }

    public final String getEndpoint() {
        return analytics.getEndpoint();
    }

    public final boolean isRadio() {
        return TvBeatEventType.RADIO_EVENT == eventType;
    }

    /**
     * getJSONObject returns the stored objects, so removing the key edits the caller's array in
     * place; a JSONException stops the loop and is logged.
     */
    public final void removeSilentEventChange(JSONArray events) {
        JSONArray updatedEvents = new JSONArray();
        try {
            for (int index = 0; index < events.length(); index++) {
                JSONObject event = events.getJSONObject(index);
                event.remove("silent_event_change");
                updatedEvents.put(event);
            }
        } catch (JSONException e) {
            Logger4.error(e);
        }
    }

    /**
     * An empty session id counts as a repeat: "" gives true, "a" after previous "a" gives true,
     * "a" after previous null gives false.
     */
    public final boolean isSameSession() {
        return TextUtils.isEmpty(getSessionId())
                || getSessionId().equals(this.getPreviousSessionId());
    }

    public final void logSessionDuplicate() {
        String message =
                String.format(
                        "SessionId[%s] same as PreviousSessionId - TvBeatEvent not sending.",
                        getSessionId());
        Logger4.debug(TAG, message);
    }

    public String getPreviousSessionId() {
        return nonNull(previousSessionId);
    }

    public final void setPreviousSessionId(String sessionId) {
        this.previousSessionId = nonNull(sessionId);
    }

    /**
     * Maps null to an empty string so session comparisons never see null.
     */
    public final String nonNull(String sessionId) {
        return sessionId == null ? "" : sessionId;
    }

    /**
     * Non-VOD events restart the view timers and clear the silent flag. A channel without a
     * render profile (newRP null) sends none.
     */
    public void startEvent(
            MediaCategory mediaCategory, long timeMs, long offsetMsForUpdater, RenderProfile newRP, String sessionID) {
        // The session id is set for channel and VOD alike.
        setSessionId(sessionID);
        if (mediaCategory != MediaCategory.VOD) {
            updateTimers(timeMs, offsetMsForUpdater);
            setTime(timeMs);
            setOffsetTime(offsetClock.getOffset());
            setRndProfile(newRP == null ? null : newRP.getCoreStreamId());
            clearSilentEventChange();
        } else {
            // VOD only gets its time and render profile; timers and silent flag stay as they are.
            setVodTime(timeMs);
            setVodRndProfile(newRP);
        }
    }

    public final void setTime(long time) {
        channelEvent.setTime(time);
    }

    public final void setVodTime(long time) {
        vodEvent.setTime(time);
    }

    public final void setOffsetTime(long time) {
        channelEvent.setOffsetTime(time);
    }

    public final void setRndProfile(String rndProfile) {
        channelEvent.setRndProfile(rndProfile);
    }

    public final void setVodRndProfile(RenderProfile rndProfile) {
        vodEvent.setRndProfile(rndProfile == null ? null : rndProfile.getCoreStreamId());
    }

    public void setEpgEventId(Long epgEventId) {
        Long passedId = isNegative(epgEventId) ? null : epgEventId;
        channelEvent.setEpgEventId(passedId);
    }

    public void clearSilentEventChange() {
        channelEvent.setSilentEventChange(false);
    }

    /**
     * After this, prepareStop2 copies into channelStopEvent and sends use the channel pair.
     */
    public void setChannel(long value) {
        eventType = TvBeatEventType.CHANNEL_EVENT;
        currentEvent = channelEvent;
        stopEvent = channelStopEvent;
        channelEvent.setChannelId(value);
    }

    /**
     * Live events are marked live and typed LIVE; anything else is typed CUTV.
     */
    public void setLive(boolean isLive) {
        if (isLive) {
            channelEvent.setLive();
        }
        channelEvent.setType(isLive ? "LIVE" : "CUTV");
    }

    /**
     * Switches to the VOD pair and types both of its events SVOD.
     */
    public void setVodContent(long value) {
        eventType = TvBeatEventType.VOD_EVENT;
        currentEvent = vodEvent;
        stopEvent = vodStopEvent;
        vodEvent.setContentId(value);
        vodEvent.setType("SVOD");
        vodStopEvent.setType("SVOD");
    }

    public void setVodPosition(long current) {
        vodEvent.setPosition(current);
        vodEvent.calculateOffsetPosition();
    }

    public void setVodStopPosition(long vodPosition) {
        vodStopEvent.setPosition(vodPosition);
        vodEvent.calculateOffsetPosition();
    }

    public final void resetStopEvents() {
        channelStopEvent.reset();
        vodStopEvent.reset();
    }

    public final void resetAllEvents() {
        channelEvent.reset();
        vodEvent.reset();
        resetStopEvents();
    }

    /**
     * Clearing the previous session id first keeps a prepared stop from being dropped as a
     * duplicate, unless the session id itself is empty. The next attach after this reloads
     * subscriber, analytics and device id.
     */
    public void detachClient() {
        Logger4.debug(TAG, "Detaching OkHttp client. Sending prepared stop if available.");
        setPreviousSessionId("");
        sendStopIfPrepared();
        okHttpClient = null;
        epgEventId = null;
        resetAllEvents();
    }

    public final void sendStopIfPrepared() {
        Logger4.log("okhttp-Tvbeat  isStopPrepared " + isStopPrepared());
        if (isStopPrepared()) {
            sendStop2();
        }
    }

    public void attachDefaultClient() {
        attachClient(new ApiServiceLocator().tvBeatService());
    }

    public final boolean isClientAttached() {
        return okHttpClient != null;
    }

    /**
     * Configuration runs only on the first attach after creation or a detach. The device id must
     * be all digits: "12345" gives 12345, while "" or "12a" gives -1, which keeps uploads blocked.
     * A digit string beyond the long range makes Long.parseLong throw NumberFormatException.
     */
    public void attachClient(UploadService client) {
        if (!isClientAttached()) {
            Logger4.debug(TAG, "attaching OkHttp client");
            loadSubscriberId();
            if ((analytics == null) || (analytics == DEFAULT_ANALYTICS)) {
                initAnalytics();
            }
            String deviceId = DeviceInfo.getDeviceId();
            setDeviceId(!TextUtils.isEmpty(deviceId) && TextUtils.isDigitsOnly(deviceId) ? Long.parseLong(deviceId) : -1);
            okHttpClient = client;
        }
    }

    public void logError(String message) {
        Logger4.debug(TAG, ("TvBeat: " + message));
    }

    /**
     * Reads the persisted id, -1 when absent, and pushes it to both start events.
     */
    public final void loadSubscriberId() {
        householdSubscriberId =
                EonDataController.getDefaultStore().getLong("HouseholdSubscriberId", -1L);
        setSubscriberIdOnEvents();
    }

    public final void saveHouseholdSubscriberId() {
        EonDataController.getDefaultStore()
                .putLong("HouseholdSubscriberId", getHouseholdSubscriberId());
    }

    public final void setSubscriberIdOnEvents() {
        channelEvent.setSubscriberId(householdSubscriberId);
        vodEvent.setSubscriberId(householdSubscriberId);
    }

    /**
     * A non-negative id goes to the prepared channel stop event if that still lacks one; otherwise
     * it is kept for the next prepareStop2. Example: stop prepared without an id, 42 sets the stop
     * id to 42; no stop prepared, 42 becomes epgEventId.
     */
    public void setPendingEpgEventId(Long epgEventId) {
        Long passedId = isNegative(epgEventId) ? null : epgEventId;
        if (stopPrepared && channelStopEvent.getEpgEventId() == null) {
            this.channelStopEvent.setEpgEventId(passedId);
        } else {
            this.epgEventId = passedId;
        }
    }

    /**
     * True when no numeric device id is known, or analytics is unset or still the placeholder.
     */
    public final boolean isNoAuthentication() {
        return ((deviceId == -1) || (analytics == null) || DEFAULT_ANALYTICS.equals(analytics));
    }

    public void setDeviceId(long value) {
        channelEvent.setDeviceId(value);
        vodEvent.setDeviceId(value);
        deviceId = value;
    }

    /**
     * Null or empty analytics is replaced by the placeholder, which isNoAuthentication treats as
     * unconfigured.
     */
    public final TvBeatAnalytics resolveAnalytics(TvBeatAnalytics analytics) {
        return (analytics == null || analytics.isEmpty())
                ? TvBeatTracker.DEFAULT_ANALYTICS
                : analytics;
    }

    public void setAnalytics(TvBeatAnalytics analytics) {
        this.analytics = resolveAnalytics(analytics);
    }

    /**
     * Builds analytics from TvBeatConfig; an empty result falls back to the placeholder.
     */
    public void initAnalytics() {
        TvBeatAuthorization authorization =
                new TvBeatAuthorization(TvBeatConfig.getAuthType(), TvBeatConfig.getCredentials());
        TvBeatAnalytics analytics = new TvBeatAnalytics(TvBeatConfig.getEndpoint(), authorization);
        this.analytics = resolveAnalytics(analytics);
    }

    /**
     * Joins type and credentials with one space, so type "T" and credentials "C" give "T C"; no
     * authorization gives an empty string.
     */
    public final String getAuthorizationHeader() {
        return analytics.getAuthorization() != null ?
                String.format(
                        "%s %s", analytics.getAuthorization().getType(),
                        analytics.getAuthorization().getCredentials()) : "";
    }

    public long getHouseholdSubscriberId() {
        return householdSubscriberId;
    }

    /**
     * A null household stores -1; the id is persisted and copied onto both start events.
     */
    public void setHousehold(Household household) {
        long subscriberId = household == null ? -1 : household.getId();
        householdSubscriberId = subscriberId;
        saveHouseholdSubscriberId();
        setSubscriberIdOnEvents();
    }

    /**
     * Radio forces the channel event type to LIVE; currentEvent and stopEvent are not repointed
     * here.
     */
    public void setEventType(TvBeatEventType eventType) {
        this.eventType = eventType;
        if (TvBeatEventType.RADIO_EVENT == eventType) {
            channelEvent.setType("LIVE");
        }
    }

    /**
     * null is stored as an empty string, which isSameSession treats as a repeat; both start events
     * receive the id.
     */
    public final void setSessionId(String id) {
        this.sessionId = nonNull(id);
        channelEvent.setSessionId(getSessionId());
        vodEvent.setSessionId(getSessionId());
    }

    public String getSessionId() {
        return nonNull(sessionId);
    }

    public boolean isStopPrepared() {
        return stopPrepared;
    }
}
