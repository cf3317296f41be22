/*
 * Holds one page of group-buying data, a list of goods and a list of banner ads, which Gson or
 * fastjson fills from the keys list and banner. As a Parcelable it writes the banner list first
 * and then the goods. Both readers, the Parcel constructor and readFromParcel, must consume the
 * two lists in that same order.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingListBean implements Parcelable {

    @SerializedName("list")
    @JSONField(name = "list")
    private List<GroupBuyingGoods> goodsList;
    @SerializedName("banner")
    @JSONField(name = "banner")
    private List<ADModel> bannerList;

    public GroupBuyingListBean() {
    }

    public List<ADModel> getBannerList() {
        return bannerList;
    }

    public List<GroupBuyingGoods> getGoodsList() {
        return goodsList;
    }

    public void setBannerList(List<ADModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setGoodsList(List<GroupBuyingGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's class, so each ADModel must be a value Parcel can
        // write; writeTypedList writes each goods item's fields through that item's own
        // writeToParcel.
        dest.writeList(this.bannerList);
        dest.writeTypedList(this.goodsList);
    }

    /**
     * Replaces both lists on this instance with fresh ones read from the parcel, doing the same
     * steps as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.bannerList = new ArrayList<>();
        // The class loader lets readList find ADModel when it recreates each banner.
        source.readList(this.bannerList, ADModel.class.getClassLoader());
        this.goodsList = source.createTypedArrayList(GroupBuyingGoods.CREATOR);
    }

    public GroupBuyingListBean(Parcel in) {
        this.bannerList = new ArrayList<>();
        in.readList(this.bannerList, ADModel.class.getClassLoader());
        this.goodsList = in.createTypedArrayList(GroupBuyingGoods.CREATOR);
    }

    public static final Parcelable.Creator<GroupBuyingListBean> CREATOR = new Parcelable.Creator<GroupBuyingListBean>() {
        @Override
        public GroupBuyingListBean createFromParcel(Parcel source) {
            return new GroupBuyingListBean(source);
        }

        @Override
        public GroupBuyingListBean[] newArray(int size) {
            return new GroupBuyingListBean[size];
        }
    };
}
