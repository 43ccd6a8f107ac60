/*
 * Pairs optional load-request data with optional custom JSON, made from JSON, through Builder or
 * directly, and written to a Parcel as numbered fields. Equality compares the custom JSON with
 * JsonHelper.jsonEquals and the load data with ObjectHelper.equal; the hash uses the load data
 * alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class NavigationRequest extends ParcelableBase {

    public final LoadRequestData loadRequestData;
    public final JSONObject customData;
    /**
     * Holds the string form of customData, refreshed on each writeToParcel call rather than when
     * customData is set.
     */
    public String customDataString;

    public NavigationRequest(LoadRequestData loadRequestData, JSONObject customData) {
        this.loadRequestData = loadRequestData;
        this.customData = customData;
    }

    public static NavigationRequest fromJson(JSONObject object) {
        // optJSONObject yields null for a missing or non-object key, so either part of the request
        // may end up null.
        final JSONObject loadRequestJson = object.optJSONObject("loadRequestData");
        final LoadRequestData loadRequestData = loadRequestJson != null ? LoadRequestData.fromJson(loadRequestJson) : null;
        final JSONObject customData = object.optJSONObject("customData");
        return new NavigationRequest(loadRequestData, customData);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationRequest)) {
            return false;
        }

        final NavigationRequest other = (NavigationRequest) obj;
        return JsonHelper.jsonEquals(this.customData, other.customData)
                && ObjectHelper.equal(this.loadRequestData, other.loadRequestData);
    }

    @Override
    public int hashCode() {
        // Custom data is left out: its string form depends on key order, which equals ignores.
        return this.loadRequestData == null ? 0 : this.loadRequestData.hashCode();
    }

    /**
     * @return the load request data.
     */
    public LoadRequestData getLoadRequestData() {
        return loadRequestData;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Refreshed here so the parcel carries the current customData text; null when there is no
        // custom data.
        customDataString = customData == null ? null : customData.toString();
        // The header opened here is closed by finishHeader after fields 2 and 3 are written.
        int s = ParcelWriter.beginHeader(out);
        ParcelWriter.writeParcelable(out, 2, getLoadRequestData(), flags, false);
        ParcelWriter.writeString(out, 3, customDataString, false);
        ParcelWriter.finishHeader(out, s);
    }

    public static final Parcelable.Creator<NavigationRequest> CREATOR = new NavigationRequestCreator();

    /**
     * Offers a setter only for the load data; customData stays null unless its public field is
     * assigned.
     */
    public static class Builder {

        public LoadRequestData loadRequestData;
        public JSONObject customData;

        public Builder() {
        }

        public Builder setLoadRequestData(LoadRequestData loadRequestData) {
            this.loadRequestData = loadRequestData;
            return this;
        }

        public NavigationRequest build() {
            return new NavigationRequest(this.loadRequestData, this.customData);
        }
    }
}
