/*
 * Carries one group-buying goods entry between Android components as a Parcelable. The seven
 * String fields (type, total and joined counts, price, old price, status and seconds) are filled
 * by fastjson from their snake_case keys. locationEndTime has no annotation, so fastjson binds it
 * only from a key spelled locationEndTime. Because a Parcel is read back sequentially without
 * field names, writeToParcel and the Parcel constructor must handle fields in one shared order.
 */
package com.eldetra.app.jf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseGroupBuyingGoods implements Parcelable {
    @JSONField(name = "type")
    private String type;

    @JSONField(name = "total_num")
    private String totalNum;

    @JSONField(name = "join_num")
    private String joinNum;

    @JSONField(name = "price")
    private String price;

    @JSONField(name = "old_price")
    private String oldPrice;

    @JSONField(name = "status")
    private String status;

    @JSONField(name = "seconds")
    private String seconds;

    /**
     * Unlike the String fields, this is a primitive long. It is 0 rather than null when never set,
     * and it travels through the Parcel as the last value.
     */
    private long locationEndTime;

    public String getJoinNum() {
        return joinNum;
    }


    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates the array and leaves each slot null.
     */
    public static final Creator<BaseGroupBuyingGoods> CREATOR = new Creator<BaseGroupBuyingGoods>() {
        @Override
        public BaseGroupBuyingGoods createFromParcel(Parcel in) {
            return new BaseGroupBuyingGoods(in);
        }

        @Override
        public BaseGroupBuyingGoods[] newArray(int size) {
            return new BaseGroupBuyingGoods[size];
        }
    };

    public long getLocationEndTime() {
        return locationEndTime;
    }


    public void setLocationEndTime(long locationEndTime) {
        this.locationEndTime = locationEndTime;
    }


    /**
     * Reads in exactly the order writeToParcel writes: seven Strings (type, totalNum, joinNum,
     * price, oldPrice, status, seconds) and then one long. Reordering either side shifts every
     * later value into the wrong field.
     */
    public BaseGroupBuyingGoods(Parcel in) {
        type = in.readString();
        totalNum = in.readString();
        joinNum = in.readString();
        price = in.readString();
        oldPrice = in.readString();
        status = in.readString();
        seconds = in.readString();
        locationEndTime = in.readLong();
    }

    public BaseGroupBuyingGoods() {
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getType() {
        return type;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(totalNum);
        dest.writeString(joinNum);
        dest.writeString(price);
        dest.writeString(oldPrice);
        dest.writeString(status);
        dest.writeString(seconds);
        dest.writeLong(locationEndTime);
    }
}
