/*
 * Holds one recharge record as public string fields. It implements Parcelable so Android can pass
 * it between components by writing the fields to a Parcel and rebuilding it through CREATOR.
 */
package com.eldetra.app.jf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeBean implements Parcelable {

    public String add_time;
    public String icon;
    public String id;
    public String pay_time;
    public String pay_type;
    public String price;
    public String sn;
    public String status;
    public String timeStr;
    public String timeStrUI;


    /**
     * The only constructor reads from a Parcel, and its read order must match the write order in
     * writeToParcel field for field; a mismatch would put values into the wrong fields.
     */
    public RechargeBean(Parcel in) {
        this.id = in.readString();
        this.sn = in.readString();
        this.price = in.readString();
        this.add_time = in.readString();
        this.pay_time = in.readString();
        this.status = in.readString();
        this.pay_type = in.readString();
        this.icon = in.readString();
        this.timeStrUI = in.readString();
        this.timeStr = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 signals that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sn);
        dest.writeString(price);
        dest.writeString(add_time);
        dest.writeString(pay_time);
        dest.writeString(status);
        dest.writeString(pay_type);
        dest.writeString(icon);
        dest.writeString(timeStrUI);
        dest.writeString(timeStr);
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<RechargeBean> CREATOR = new Parcelable.Creator<RechargeBean>() {
        @Override
        public RechargeBean createFromParcel(Parcel in) {
            return new RechargeBean(in);
        }

        @Override
        public RechargeBean[] newArray(int size) {
            return new RechargeBean[size];
        }
    };
}
