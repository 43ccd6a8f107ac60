/*
 * Rebuilds a LogSettingsParcel from a Parcel by reading tagged fields with SafeParcelReader until
 * the end position from A is reached. Each header is dispatched by its field id, so fields may
 * come in any order, and fields never read keep the defaults declared before the loop. The values
 * then go to the constructor in ascending field-id order, from 2 to 29.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TsaParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Used as the end bound of the loop below and passed to k after it.
    int validationCode = SafeParcelReader.A(parcel);

    // Defaults for absent fields: true for qualityAderor and appDefaultEvents, an empty string for
    // search and adlEvent, the long given for gpsWeakHeartBeat, and null, zero or false for the
    // rest.
    long lastLogEventTs = 0;
    long lastFirebaseOpenTs = 0;
    long appInstallTs = 0;
    long adId = 0;
    long firebaseDryrun = 0;
    long adIdSelectionEnabled = 0;
    String appId = null;
    String appVersion = null;
    String gmpAppId = null;
    String appInstanceId = null;
    String firebaseApp = null;
    String adIdValue = null;
    // Boxed, so an absent field 21 stays null and differs from a false that was read.
    Boolean adlImpression = null;
    ArrayList<String> remoteConfigPackage = null;
    String requestSource = null;
    String search = "";
    String adlEvent = "";
    String clickDelayEvent = null;
    String environment = null;
    boolean adIdSelectionEnabledField = false;

    long gpsWeakHeartBeat = -2147483648L;
    int clickDelay = 0;
    boolean qualityAderor = true;
    boolean appDefaultEvents = true;
    boolean adlId = false;
    boolean defaultEventParameterAvailable = false;

    while (parcel.dataPosition() < validationCode) {
      // The header read here goes both to getFieldId and to the reader for the matching field.
      int section = SafeParcelReader.s(parcel);
      // A field id that appears twice overwrites the earlier value with the later one.
      switch (SafeParcelReader.getFieldId(section)) {
        case 2: appId = SafeParcelReader.createString(parcel, section);
          break;
        case 3: gmpAppId = SafeParcelReader.createString(parcel, section);
          break;
        case 4: appInstanceId = SafeParcelReader.createString(parcel, section);
          break;
        case 5: firebaseApp = SafeParcelReader.createString(parcel, section);
          break;
        case 6: appInstallTs = SafeParcelReader.readLong(parcel, section);
          break;
        case 7: lastLogEventTs = SafeParcelReader.readLong(parcel, section);
          break;
        case 8: adIdValue = SafeParcelReader.createString(parcel, section);
          break;
        case 9: qualityAderor = SafeParcelReader.readBoolean(parcel, section);
          break;
        case 10: adlId = SafeParcelReader.readBoolean(parcel, section);
          break;
        case 11: gpsWeakHeartBeat = SafeParcelReader.readLong(parcel, section);
          break;
        case 12: appVersion = SafeParcelReader.createString(parcel, section);
          break;
        case 13: adId = SafeParcelReader.readLong(parcel, section);
          break;
        case 14: lastFirebaseOpenTs = SafeParcelReader.readLong(parcel, section);
          break;
        case 15: clickDelay = SafeParcelReader.u(parcel, section);
          break;
        case 16: appDefaultEvents = SafeParcelReader.readBoolean(parcel, section);
          break;
        case 18: defaultEventParameterAvailable = SafeParcelReader.readBoolean(parcel, section);
          break;
        case 19: environment = SafeParcelReader.createString(parcel, section);
          break;
        case 21: adlImpression = SafeParcelReader.readBooleanObject(parcel, section);
          break;
        case 22: adIdSelectionEnabled = SafeParcelReader.readLong(parcel, section);
          break;
        case 23: remoteConfigPackage = SafeParcelReader.createStringList(parcel, section);
          break;
        case 24: requestSource = SafeParcelReader.createString(parcel, section);
          break;
        case 25: search = SafeParcelReader.createString(parcel, section);
          break;
        case 26: adlEvent = SafeParcelReader.createString(parcel, section);
          break;
        case 27: clickDelayEvent = SafeParcelReader.createString(parcel, section);
          break;
        case 28: adIdSelectionEnabledField = SafeParcelReader.readBoolean(parcel, section);
          break;
        case 29: firebaseDryrun = SafeParcelReader.readLong(parcel, section);
          break;
        // Ids with no case, such as 17, 20 or any above 29, go to z instead of to a variable.
        default: SafeParcelReader.z(parcel, section);
      }
    }
    SafeParcelReader.k(parcel, validationCode);
    // Twenty-six arguments, ordered by field id: 2 to 16, then 18, 19 and 21 to 29.
    return new LogSettingsParcel(appId, gmpAppId, appInstanceId, firebaseApp, appInstallTs, lastLogEventTs, adIdValue, qualityAderor, adlId, gpsWeakHeartBeat, appVersion, adId, lastFirebaseOpenTs, clickDelay, appDefaultEvents, defaultEventParameterAvailable, environment, adlImpression, adIdSelectionEnabled, remoteConfigPackage, requestSource, search, adlEvent, clickDelayEvent, adIdSelectionEnabledField, firebaseDryrun);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an array of the requested size whose slots are all null.
    return new LogSettingsParcel[size];
  }
}
