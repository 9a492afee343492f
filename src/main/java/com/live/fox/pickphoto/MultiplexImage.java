package com.live.fox.pickphoto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image to show by its path (a local file or a URL); parcelable so a list of them travels in
 * an intent.
 */
public class MultiplexImage implements Parcelable {
    private final String path;

    public MultiplexImage(String path) {
        this.path = path;
    }

    protected MultiplexImage(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiplexImage> CREATOR = new Creator<MultiplexImage>() {
        @Override
        public MultiplexImage createFromParcel(Parcel in) {
            return new MultiplexImage(in);
        }

        @Override
        public MultiplexImage[] newArray(int size) {
            return new MultiplexImage[size];
        }
    };
}
