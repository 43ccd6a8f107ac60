/*
 * Base for the analytics event models. It keeps the raw action time and offset in transient fields
 * that Gson leaves out of the JSON, formats milliseconds as UTC text for the subclasses, and
 * serializes the whole event to an org.json object. Subclasses supply the mutators, reset and a
 * typed copyValuesFrom through the self-referencing type parameter.
 */
package com.uc.android.tvbeat.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

import unnamed.ItemParser;
import unnamed.Logger4;

@SuppressWarnings({"unchecked", "FieldCanBeLocal", "unused"})
public abstract class TvBeatEvent<T extends TvBeatEvent> {

    // Long.MIN_VALUE marks an unset time, and hasActionTriggerTime tests against it.
    private transient long actionTriggerTime = Long.MIN_VALUE;
    private transient long offsetPosition;

    public void clearActionTriggerTime() {
        setActionTriggerTime(Long.MIN_VALUE);
    }

    public long getActionTriggerTime() {
        return actionTriggerTime;
    }

    public abstract void calculateOffsetPosition();

    public String getMillisecondsToUTC(long milliseconds) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // Locale.US keeps the digits in ASCII.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatter.format(calendar.getTimeInMillis());
    }

    public long getOffsetPosition() {
        return offsetPosition;
    }

    public boolean hasActionTriggerTime() {
        return actionTriggerTime > Long.MIN_VALUE;
    }

    public abstract void reset();

    public abstract void setAction(String action);

    public final void setActionTriggerTime(long actionTriggerTime) {
        this.actionTriggerTime = actionTriggerTime;
    }

    public void setOffsetPosition(long offsetPosition) {
        this.offsetPosition = offsetPosition;
    }

    public abstract void setTime(long time);

    public JSONObject toJson(ItemParser... itemParser) {
        try {
            ItemParser parser;

            // An explicit parser is used only when exactly one is given; none or more than one
            // falls back to a Gson that writes null fields as JSON nulls.
            if (itemParser == null || itemParser.length != 1) {
                parser = new ItemParser(new GsonBuilder().serializeNulls()
                        .create());
            } else {
                parser = itemParser[0];
            }

            return new JSONObject(parser.toJson(this));
        } catch (JSONException e) {
            Logger4.error(e);
            // If the produced text cannot be parsed the result is null, so callers must check it.
            return null;
        }
    }

    public abstract void copyValuesFrom(T evt);
}
