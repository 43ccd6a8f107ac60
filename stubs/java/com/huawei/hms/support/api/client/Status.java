// Stand-in for Huawei Mobile Services' result status (com.huawei.hms.support.api.client), which no public registry serves.
package com.huawei.hms.support.api.client;

import android.os.Parcel;
import android.os.Parcelable;

/** The status code HMS puts in its broadcasts (0 success, 15 timeout). */
public final class Status implements Parcelable {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
