/*
 * Rebuilds a MediaMetadataBuilder from a SafeParcel-encoded Parcel. The header read fixes where
 * this object ends, and each field is read by its id until that point. The three collected values
 * then feed the constructor, while newArray supplies the typed array the Parcelable framework asks
 * for.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class BundleListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object, so the loop stops there and
        // not at the end of the whole parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        Bundle bundle = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, header, MediaImage.CREATOR);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped by their encoded size, so a parcel carrying extra fields
                // still reads; fields that are absent keep null, null and 0.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MediaMetadataBuilder(list, bundle, number);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new MediaMetadataBuilder[size];
    }
}
