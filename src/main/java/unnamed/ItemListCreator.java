/*
 * Parcelable.Creator that rebuilds an ItemList from a parcel. It walks tagged fields until the end
 * position read at the start, then builds ItemList from an int and a ListItem list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList items = null;
        int intValue = 0;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.s(parcel);
            int fieldId = SafeParcelReader.l(header);
            // Field 1 supplies the int, and field 2 supplies the list built with ListItem.CREATOR.
            // Other ids go to SafeParcelReader.z, and fields that are absent stay 0 and null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.z(parcel, header);
                } else {
                    items = SafeParcelReader.j(parcel, header, ListItem.CREATOR);
                }
            } else {
                intValue = SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new ItemList(intValue, items);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ItemList[size];
    }
}
