/*
 * Extends the group-buying goods record with an id and a deposit price, both written to a Parcel
 * after everything the parent writes. Its CREATOR rebuilds this subclass, so the two extra strings
 * are read back only when this type's creator is used.
 */
package com.eldetra.app.jf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 预售订单商品
 */

public class GroupBuyingAccountOrderGoods extends GroupBuyingGoods implements Parcelable {

    /**
     * Filled by fastjson from the key id, and depositPrice from deposit_price.
     */
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "deposit_price")
    private String depositPrice;


    /**
     * Lets the object be created empty and then filled through setters or by fastjson.
     */
    public GroupBuyingAccountOrderGoods() {
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getId() {
        return id;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Parent fields go first, then id and depositPrice, and the Parcel constructor below reads
     * them back in that same order after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.depositPrice);
    }


    public GroupBuyingAccountOrderGoods(Parcel in) {
        super(in);
        this.id = in.readString();
        this.depositPrice = in.readString();
    }

    public static final Parcelable.Creator<GroupBuyingAccountOrderGoods> CREATOR = new Parcelable.Creator<GroupBuyingAccountOrderGoods>() {
        @Override
        public GroupBuyingAccountOrderGoods createFromParcel(Parcel source) {
            return new GroupBuyingAccountOrderGoods(source);
        }

        @Override
        public GroupBuyingAccountOrderGoods[] newArray(int size) {
            return new GroupBuyingAccountOrderGoods[size];
        }
    };

}
