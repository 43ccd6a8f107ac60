/*
 * Rebuilds a TaggedValue from a SafeParcel-encoded Parcel. It reads field 2 as the first string,
 * field 3 as the int and field 4 as the second string, and skips unknown fields. Fields that are
 * absent stay null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TaggedValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of the object, which bounds the read loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int s = SafeParcelReader.readHeader(parcel);
            int l = SafeParcelReader.getFieldId(s);
            if (l == 2) {
                str = SafeParcelReader.createString(parcel, s);
            } else if (l == 3) {
                i = SafeParcelReader.readInt(parcel, s);
            } else if (l != 4) {
                SafeParcelReader.skipUnknownField(parcel, s);
            } else {
                str2 = SafeParcelReader.createString(parcel, s);
            }
        }
        // Fails if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new TaggedValue(str, i, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TaggedValue[i];
    }
}
