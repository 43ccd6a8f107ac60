/*
 * Holds a credited person's name and role and carries them between components as a Parcel, and
 * also as a Serializable. writeToParcel writes the name and then the role, and the Parcel
 * constructor reads them back in that same order, so the two must stay matched.
 */
package com.uc.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A person credited on an event or asset: name plus role ("ACTOR", "DIRECTOR", ...).
 */
public class Person implements Parcelable, Serializable {

    /**
     * CREATOR is the static field Android looks up to rebuild Person objects and arrays from a
     * Parcel.
     */
    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    private String name;
    private String role;

    public Person() { }

    public Person(Parcel in) {
        this.name = in.readString();
        this.role = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(role);
    }
}
