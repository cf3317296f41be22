/*
 * Holds a group-buying order's deposit price, arrear price, a show_arrear_pay string and a list of
 * GroupBuyingGoods. fastjson fills it from snake_case keys, and it passes between Android
 * components as a Parcelable. The goods list is written with writeTypedList and rebuilt with
 * createTypedArrayList using GroupBuyingGoods.CREATOR, so each element must itself be Parcelable.
 */
package com.eldetra.app.jf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BaseGroupBuyingOrder implements Parcelable {
    @JSONField(name = "deposit_price")
    private String depositPrice;

    @JSONField(name = "arrear_price")
    private String arrearPrice;

    /**
     * The Java name showLeftPay differs from the key show_arrear_pay. Code that matches on the
     * JSON must use the key.
     */
    @JSONField(name = "show_arrear_pay")
    private String showLeftPay;

    @JSONField(name = "goods")
    private List<GroupBuyingGoods> goods;


    public static final Creator<BaseGroupBuyingOrder> CREATOR = new Creator<BaseGroupBuyingOrder>() {
        @Override
        public BaseGroupBuyingOrder createFromParcel(Parcel in) {
            return new BaseGroupBuyingOrder(in);
        }

        @Override
        public BaseGroupBuyingOrder[] newArray(int size) {
            return new BaseGroupBuyingOrder[size];
        }
    };


    /**
     * Reads depositPrice, arrearPrice and goods in the same order writeToParcel writes them. A
     * null goods list written with writeTypedList comes back as null, not as an empty list.
     */
    public BaseGroupBuyingOrder(Parcel in) {
        depositPrice = in.readString();
        arrearPrice = in.readString();
        goods = in.createTypedArrayList(GroupBuyingGoods.CREATOR);
    }

    public BaseGroupBuyingOrder() {

    }

    public String getArrearPrice() {
        return arrearPrice;
    }


    public String getDepositPrice() {
        return depositPrice;
    }


    public List<GroupBuyingGoods> getGoods() {
        return goods;
    }


    public String getShowLeftPay() {
        return showLeftPay;
    }


    public void setArrearPrice(String arrearPrice) {
        this.arrearPrice = arrearPrice;
    }


    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }


    public void setGoods(List<GroupBuyingGoods> goods) {
        this.goods = goods;
    }


    public void setShowLeftPay(String showLeftPay) {
        this.showLeftPay = showLeftPay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(depositPrice);
        dest.writeString(arrearPrice);
        dest.writeTypedList(goods);
    }
}
