/*
 * Carries one coupon's fifteen text fields between Android components as a Parcelable, and is
 * filled from JSON through Gson's @SerializedName keys. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. The CREATOR calls that
 * constructor when the object is rebuilt.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponsBean implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a Parcel, so it
     * must stay public and static under this name.
     */
    public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
        @Override
        public CouponsBean createFromParcel(Parcel source) {
            return new CouponsBean(source);
        }

        @Override
        public CouponsBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CouponsBean[size];
        }
    };
    /**
     * Each key matches its field's snake_case name. price, limit and the times are text, so any
     * numeric or date handling is left to callers.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("limit")
    private String limit;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("desc")
    private String desc;
    @SerializedName("status")
    private String status;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("type")
    private String type;
    @SerializedName("relation")
    private String relation;
    @SerializedName("encode_id")
    private String encodeId;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("image")
    private String image;
    /**
     * Reads fields in exactly the order writeToParcel writes them. If a field were written before
     * id but read after it, id would receive that field's value and every later field would shift
     * by one.
     */
    public CouponsBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.limit = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.desc = in.readString();
        this.status = in.readString();
        this.statusText = in.readString();
        this.type = in.readString();
        this.relation = in.readString();
        this.encodeId = in.readString();
        this.storeName = in.readString();
        this.goodsName = in.readString();
        this.image = in.readString();
    }

    /**
     * No-arg constructor that leaves every field null until a setter fills it.
     */
    public CouponsBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getEncodeId() {
        return encodeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRelation() {
        return relation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Setters take snake_case parameter names but store into the camelCase fields.
     */
    public void setEncodeId(String encode_id) {
        this.encodeId = encode_id;
    }

    public void setEndTime(String end_time) {
        this.endTime = end_time;
    }

    public void setGoodsName(String goods_name) {
        this.goodsName = goods_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setStartTime(String start_time) {
        this.startTime = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String status_text) {
        this.statusText = status_text;
    }

    public void setStoreName(String store_name) {
        this.storeName = store_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * writeString also accepts null, which readString returns as null, so unset fields survive the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.limit);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.desc);
        dest.writeString(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.type);
        dest.writeString(this.relation);
        dest.writeString(this.encodeId);
        dest.writeString(this.storeName);
        dest.writeString(this.goodsName);
        // Add any new field here and at the matching position in the Parcel constructor, or the
        // read order will no longer line up.
        dest.writeString(this.image);
    }
}
