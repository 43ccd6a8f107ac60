/*
 * Binder-style remote interface, since it extends IInterface, for a measurement service that
 * handles events, user properties, default event parameters, ads sessions and the current screen.
 * Most methods carry a LogSettingsParcel beside their payload parcel. The List results are
 * untyped, so callers must cast the elements.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMeasurementService extends IInterface {

    String getAppInstanceId(LogSettingsParcel settings);

    void resetData(LogSettingsParcel settings);

    void logEventWithOrigin(EventOriginParcel origin, LogSettingsParcel settings);

    /**
     * includeAll is passed through unchanged; what it selects is up to the implementation.
     */
    List getUserProperties(LogSettingsParcel settings, boolean includeAll);

    void setDefaultEventParameters(Bundle parameters, LogSettingsParcel settings);

    void registerListener(EventOriginParcel listener);

    List getUserPropertiesByName(String packageName, String origin, String name, boolean includeAll);

    List getConditionalUserProperties(String origin, String name, LogSettingsParcel settings);

    void setUserPropertyValue(UserPropertyParcel property, LogSettingsParcel settings);

    /**
     * Only this method returns a byte array, built from one event and a package name.
     */
    byte[] getSerializedResult(EventParcel event, String packageName);

    void uploadEvents(EventParcel event, LogSettingsParcel settings);

    void recordEvent(EventParcel event, String packageName, String origin);

    void uploadBatches(LogSettingsParcel settings);

    List getUserPropertiesFiltered(String origin, String name, boolean includeAll, LogSettingsParcel settings);

    void beginAdsSession(LogSettingsParcel settings);

    void endAdsSession(LogSettingsParcel settings);

    /**
     * Unlike most calls, this takes plain values and no settings parcel.
     */
    void setCurrentScreen(long timestamp, String name, String screenClass, String packageName);

    List getConditionalUserPropertiesFiltered(String packageName, String origin, String name);

}
