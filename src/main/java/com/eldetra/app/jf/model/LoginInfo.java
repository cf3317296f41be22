/*
 * Carries a user's login details between Android components by implementing Parcelable:
 * writeToParcel flattens the six fields, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.eldetra.app.jf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
    public long sdkAppID;
    public String userID;
    public String userName;
    public String userAvatar;
    public String accType;
    public String userSig;

    /**
     * sdkAppID arrives as an int and widens to the long field, so a negative int stays negative.
     */
    public LoginInfo(int sdkAppID, String accType, String userID, String userName, String userAvatar, String userSig) {
        this.sdkAppID = sdkAppID;
        this.accType = accType;
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userSig = userSig;
    }

    public LoginInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the long, then userID, userName, userAvatar, accType, userSig; the Parcel
        // constructor must read in exactly this order, or values land in the wrong fields.
        dest.writeLong(sdkAppID);
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(accType);
        dest.writeString(userSig);
    }

    public LoginInfo(Parcel in) {
        sdkAppID = in.readLong();
        userID = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        accType = in.readString();
        userSig = in.readString();
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {

        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
