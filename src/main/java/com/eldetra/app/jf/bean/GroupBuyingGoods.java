/*
 * Holds one group-buying goods item, with ids, name, image, price, spec name, spec image, spec id,
 * quantity and type, all as strings that fastjson maps from snake_case keys. It extends
 * BaseGroupBuyingGoods and implements Parcelable, so writeToParcel and the Parcel constructor must
 * stay in step, with the base class's values before them and GroupBuyingAccountOrderGoods
 * appending its values after. GroupBuyingListBean reads lists of these items back through CREATOR.
 */
package com.eldetra.app.jf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class GroupBuyingGoods extends BaseGroupBuyingGoods implements Parcelable {

    @JSONField(name = "goods_id")
    private String goodsId;
    @JSONField(name = "goods_name")
    private String goodsName;
    @JSONField(name = "goods_image")
    private String goodsImage;
    @JSONField(name = "goods_price")
    private String goodsPrice;
    @JSONField(name = "goods_spec_name")
    private String goodsSpecName;
    @JSONField(name = "goods_num")
    private String goodsNum;
    @JSONField(name = "goods_type")
    private String goodsType;
    @JSONField(name = "goods_spec_image")
    private String goodsSpecImage;
    @JSONField(name = "goods_spec_id")
    private String goodsSpecId;
    /**
     * Annotated with the same key, goods_spec_image, as goodsSpecImage; the two fields have their
     * own getters and setters and are parcelled as separate strings.
     */
    @JSONField(name = "goods_spec_image")
    private String specImage;


    /**
     * Lets fastjson or callers build an empty item and fill it through setters, separately from
     * the Parcel constructor.
     */
    public GroupBuyingGoods() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public String getGoodsSpecImage() {
        return goodsSpecImage;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getSpecImage() {
        return specImage;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public void setGoodsSpecImage(String goodsSpecImage) {
        this.goodsSpecImage = goodsSpecImage;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setSpecImage(String specImage) {
        this.specImage = specImage;
    }

    /**
     * Defers to the base class, and the subclass defers here, so one answer covers the whole
     * hierarchy.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Base fields go first, then ten strings in a fixed order that the Parcel constructor
     * mirrors. GroupBuyingAccountOrderGoods appends its own values after these, so adding a field
     * here means changing the writer and the reader together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImage);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsSpecName);
        dest.writeString(this.goodsNum);
        dest.writeString(this.goodsType);
        dest.writeString(this.goodsSpecImage);
        dest.writeString(this.goodsSpecId);
        dest.writeString(this.specImage);
    }

    /**
     * Reads exactly the ten strings writeToParcel wrote, in the same order; a missing or extra
     * read shifts every later value, including the subclass's.
     */
    public GroupBuyingGoods(Parcel in) {
        super(in);
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsImage = in.readString();
        this.goodsPrice = in.readString();
        this.goodsSpecName = in.readString();
        this.goodsNum = in.readString();
        this.goodsType = in.readString();
        this.goodsSpecImage = in.readString();
        this.goodsSpecId = in.readString();
        this.specImage = in.readString();
    }

    /**
     * Used by Parcelable containers such as GroupBuyingListBean to rebuild items; it creates a
     * plain GroupBuyingGoods, so only the base values and these ten strings are read.
     */
    public static final Parcelable.Creator<GroupBuyingGoods> CREATOR = new Parcelable.Creator<GroupBuyingGoods>() {
        @Override
        public GroupBuyingGoods createFromParcel(Parcel source) {
            return new GroupBuyingGoods(source);
        }

        // Returns a typed array of the requested size with every slot null.
        @Override
        public GroupBuyingGoods[] newArray(int size) {
            return new GroupBuyingGoods[size];
        }
    };
}
