/*
 * Models a group-buying payment order on top of BaseGroupBuyingOrder. fastjson fills it from JSON
 * through the field annotations, and Android passes it between components as a Parcelable.
 * Parcelling writes the base class first and then seven of this class's strings in a fixed order,
 * and the Parcel constructor reads them back in that same order. payTime, the two boolean flags
 * and totalGoodsNum are not parcelled, so a copy rebuilt from a Parcel holds null or false for
 * them.
 */
package com.eldetra.app.jf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class GroupBuyingPayment extends BaseGroupBuyingOrder implements Parcelable {

    /**
     * Parcelable factory that the platform looks up by the name CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<GroupBuyingPayment> CREATOR = new Creator<GroupBuyingPayment>() {
        @Override
        public GroupBuyingPayment createFromParcel(Parcel source) {
            return new GroupBuyingPayment(source);
        }

        @Override
        public GroupBuyingPayment[] newArray(int size) {
            return new GroupBuyingPayment[size];
        }
    };
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "status")
    private String status;
    @JSONField(name = "store_name")
    private String storeName;
    @JSONField(name = "total_price")
    private String totalPrice;
    @JSONField(name = "goods_name")
    private String goodsName;
    /**
     * goodsId and specList carry no JSONField, so fastjson binds them by their property names,
     * goodsId and specList, rather than by a snake_case key.
     */
    private String goodsId;
    private String specList;
    @JSONField(name = "pay_time")
    private String payTime;

    //是否需要折叠
    private boolean isNeedFold;
    //是否展开
    private boolean isExpand;
    //商品总数
    private String totalGoodsNum;

    public GroupBuyingPayment() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. super(in) consumes the base fields
     * first, then come id, status, storeName, totalPrice, goodsName, goodsId and specList.
     * Swapping two reads would silently put one string into the other field.
     */
    public GroupBuyingPayment(Parcel in) {
        super(in);
        this.id = in.readString();
        this.status = in.readString();
        this.storeName = in.readString();
        this.totalPrice = in.readString();
        this.goodsName = in.readString();
        this.goodsId = in.readString();
        this.specList = in.readString();
    }

    /**
     * Delegates to the base class, so any special-content flag comes from there.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSpecList() {
        return specList;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isNeedFold() {
        return isNeedFold;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedFold(boolean needFold) {
        isNeedFold = needFold;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSpecList(String specList) {
        this.specList = specList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalGoodsNum(String totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * The base class writes first so that the Parcel constructor's super(in) can consume its
     * fields before the seven strings here. Adding a field means adding a matching write here and
     * a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.storeName);
        dest.writeString(this.totalPrice);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsId);
        dest.writeString(this.specList);
    }
}
