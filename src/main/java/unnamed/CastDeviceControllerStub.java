/*
 * Turns incoming binder transactions for the cast device controller listener interface into calls
 * on abstract callbacks that a subclass implements. The constructor passes the interface
 * descriptor to BinderBase. dispatchTransaction maps each transaction code from 1 to 15 to one
 * callback, reading that callback's arguments from the request parcel in a fixed order. In every
 * case ParcelUtils.checkParcelEnd runs after the reads and before the callback is invoked.
 */
package unnamed;

import android.os.Parcel;

public abstract class CastDeviceControllerStub extends BinderBase implements CastDeviceControllerListener {
    public CastDeviceControllerStub() {
        // The descriptor names the remote interface this stub serves, and the sending side must
        // use the same name.
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1: {
                int status = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onStatus(status);
                break;
            }
            case 2: {
                // The metadata parcelable comes first, then two strings and a boolean, matching
                // the sender's write order.
                CastAppMetadata metadata = (CastAppMetadata) ParcelUtils.readParcelable(parcel, CastAppMetadata.CREATOR);
                String first = parcel.readString();
                String second = parcel.readString();
                boolean flag = ParcelUtils.readBoolean(parcel);
                ParcelUtils.checkParcelEnd(parcel);
                onApplication(metadata, first, second, flag);
                break;
            }
            case 3: {
                int flag = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onFlag(flag);
                break;
            }
            case 4: {
                String name = parcel.readString();
                // The volume arrives as a double between the name and the flag.
                double volume = parcel.readDouble();
                boolean flag = ParcelUtils.readBoolean(parcel);
                ParcelUtils.checkParcelEnd(parcel);
                onVolume(name, volume, flag);
                break;
            }
            case 5: {
                String first = parcel.readString();
                String second = parcel.readString();
                ParcelUtils.checkParcelEnd(parcel);
                onText(first, second);
                break;
            }
            case 6: {
                String name = parcel.readString();
                // createByteArray reads a length-prefixed array, so the payload size comes from
                // the parcel itself.
                byte[] payload = parcel.createByteArray();
                ParcelUtils.checkParcelEnd(parcel);
                onMessage(name, payload);
                break;
            }
            case 7: {
                int code = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onStatusCode(code);
                break;
            }
            case 8: {
                int code = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onResultCode(code);
                break;
            }
            case 9: {
                int code = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onErrorCode(code);
                break;
            }
            case 10: {
                String name = parcel.readString();
                // Case 10 reads a long and then an int after the name, while case 11 shares the
                // name-and-long prefix but has no trailing int.
                long value = parcel.readLong();
                int code = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onEventLong(name, value, code);
                break;
            }
            case 11: {
                String name = parcel.readString();
                long value = parcel.readLong();
                ParcelUtils.checkParcelEnd(parcel);
                onEventPair(name, value);
                break;
            }
            case 12: {
                StatusPayload statusPayload = (StatusPayload) ParcelUtils.readParcelable(parcel, StatusPayload.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                onStatusPayload(statusPayload);
                break;
            }
            case 13: {
                ErrorPayload errorPayload = (ErrorPayload) ParcelUtils.readParcelable(parcel, ErrorPayload.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                onErrorPayload(errorPayload);
                break;
            }
            case 14: {
                int code = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onStateCode(code);
                break;
            }
            case 15: {
                int code = parcel.readInt();
                ParcelUtils.checkParcelEnd(parcel);
                onReasonCode(code);
                break;
            }
            // An unknown code leaves the parcel unread and reports false.
            default:
                return false;
        }
        return true;
    }
}
