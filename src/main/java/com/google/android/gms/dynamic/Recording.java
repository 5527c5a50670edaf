package com.google.android.gms.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The DAO stores only id, name, filePath, length and time. RecordingAdapter uses progress and
 * playing for display.
 */
public final class Recording implements Parcelable {
    public long progress;
    public boolean playing = false;
    int id;
    public String name;
    public String filePath;
    public long length;
    public long time;

    public Recording() {

    }

    /**
     * Fields must be read in the order writeToParcel writes them. id, progress and playing are not
     * parcelled, so they keep 0, 0 and false.
     */
    private Recording(Parcel in) {
        name = in.readString();
        filePath = in.readString();
        length = in.readLong();
        time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(filePath);
        parcel.writeLong(length);
        parcel.writeLong(time);
    }

    public static final Parcelable.Creator<Recording> CREATOR
        = new Parcelable.Creator<Recording>() {
        public Recording createFromParcel(Parcel in) {
            return new Recording(in);
        }

        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };
}
