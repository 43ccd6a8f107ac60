/*
 * Rebuilds an IntTriple from a safe-parcel stream by reading a header per field until the object's
 * end. Fields 2, 3 and 4 become the three ints in that order, and unknown fields are skipped.
 * newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position where this object's payload stops.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay 0.
        int first = 0;
        int second = 0;
        int third = 0;
        // Fields 2, 3 and 4 carry the three ints; any other field is skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                first = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                second = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                third = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntTriple(first, second, third);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Every slot of the new array is null.
        return new IntTriple[size];
    }
}
