/*
 * Holds two lists of the nested ChangeInfoBean, bound from the keys color_list and chicun_list.
 * Every annotated field carries matching Gson and fastjson names, so either parser produces the
 * same object. ChangeInfoBean keeps prices, stock and flags as the raw Strings received. It also
 * adds two unannotated fields, weight and specNum, which have setters but no JSON key mapping.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ChangePatternSizeModel implements Serializable {
    @JSONField(name = "color_list")
    @SerializedName("color_list")
    private List<ChangeInfoBean> colorList;

    /**
     * The Java name specList differs from the key chicun_list. Both parsers bind through the
     * annotations, so renaming the field keeps the binding, but changing the annotation strings
     * breaks it.
     */
    @JSONField(name = "chicun_list")
    @SerializedName("chicun_list")
    private List<ChangeInfoBean> specList;

    public List<ChangeInfoBean> getColorList() {
        return colorList;
    }

    public List<ChangeInfoBean> getSpecList() {
        return specList;
    }


    public void setColorList(List<ChangeInfoBean> colorList) {
        this.colorList = colorList;
    }


    public void setSpecList(List<ChangeInfoBean> specList) {
        this.specList = specList;
    }


    /**
     * Declared static so parsers can create it without an enclosing ChangePatternSizeModel
     * instance. It is also Serializable, which Java serialization of the outer model's lists
     * requires.
     */
    public static class ChangeInfoBean implements Serializable {

        @JSONField(name = "spec_name")
        @SerializedName("spec_name")
        private String specName;

        @JSONField(name = "plus_price")
        @SerializedName("plus_price")
        private String plusPrice;

        /**
         * Several Java names are shortened from their keys: spId from spec_id, spStorage from
         * spec_storage and spImage from spec_image. spName comes from sp_name, so spId and spName
         * bind to different keys despite their similar names.
         */
        @JSONField(name = "spec_id")
        @SerializedName("spec_id")
        private String spId;

        @JSONField(name = "is_check_weight")
        @SerializedName("is_check_weight")
        private String isCheckWeight;

        @JSONField(name = "spec_storage")
        @SerializedName("spec_storage")
        private String spStorage;

        @JSONField(name = "spec_price")
        @SerializedName("spec_price")
        private String specPrice;

        @JSONField(name = "spec_image")
        @SerializedName("spec_image")
        private String spImage;

        @JSONField(name = "goods_name")
        @SerializedName("goods_name")
        private String goodsName;

        @JSONField(name = "sp_name")
        @SerializedName("sp_name")
        private String spName;


        /**
         * weight and specNum have no annotations, so Gson binds them only from keys named exactly
         * weight and specNum. specNum is a primitive int and defaults to 0.
         */
        private String weight;


        private int specNum;

        public int getSpecNum() {
            return specNum;
        }


        public void setSpecNum(int specNum) {
            this.specNum = specNum;
        }


        public String getWeight() {
            return weight;
        }


        public void setWeight(String weight) {
            this.weight = weight;
        }


        public String getGoodsName() {
            return goodsName;
        }

        public String getIsCheckWeight() {
            return isCheckWeight;
        }

        public String getPlusPrice() {
            return plusPrice;
        }

        public String getSpId() {
            return spId;
        }

        public String getSpImage() {
            return spImage;
        }

        public String getSpName() {
            return spName;
        }

        public String getSpStorage() {
            return spStorage;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecPrice() {
            return specPrice;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsCheckWeight(String isCheckWeight) {
            this.isCheckWeight = isCheckWeight;
        }

        public void setPlusPrice(String plusPrice) {
            this.plusPrice = plusPrice;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public void setSpImage(String spImage) {
            this.spImage = spImage;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public void setSpStorage(String spStorage) {
            this.spStorage = spStorage;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecPrice(String specPrice) {
            this.specPrice = specPrice;
        }
    }
}
