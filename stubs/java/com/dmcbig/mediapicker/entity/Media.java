// Stand-in for dmcbig's MediaPicker (com.dmcbig.mediapicker), which no registry serves:
// a picked image or video: b its file path, f its MediaStore media type (3: video), h its MediaStore id.
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {
    public String b;
    public int f;
    public long h;

    public Media(String path, int mediaType, long id) {
        this.b = path;
        this.f = mediaType;
        this.h = id;
    }

    protected Media(Parcel in) {
        b = in.readString();
        f = in.readInt();
        h = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeInt(f);
        dest.writeLong(h);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
