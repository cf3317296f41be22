/*
 * Models one express carrier entry and the packages it shipped, mapped from JSON keys through
 * paired Gson and fastjson annotations. The outer object holds the carrier id and name. The
 * packages key fills packageInfo with BasePackage records, each listing its shipped items as
 * ShippingOrderItemModel objects plus code, price, count, weight and status strings.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ShippingOrderItemModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BaseOrderExpress implements Serializable {
    @SerializedName("express_id")
    @JSONField(name = "express_id")
    private String expressId;
    @SerializedName("express_name")
    @JSONField(name = "express_name")
    private String expressName;
    /**
     * The Java name differs from the JSON key, so renaming this field keeps the serialized key as
     * long as the annotations stay. A missing packages key leaves the list null rather than empty.
     */
    @SerializedName("packages")
    @JSONField(name = "packages")
    private List<BasePackage> packageInfo;


    public String getExpressId() {
        return expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public List<BasePackage> getPackageInfo() {
        return packageInfo;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setPackageInfo(List<BasePackage> packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * As a non-static inner class, every BasePackage instance is tied to an enclosing
     * BaseOrderExpress and keeps a reference to it, which Java serialization of a package also
     * writes out.
     */
    public class BasePackage implements Serializable {
        @SerializedName("id")
        @JSONField(name = "id")
        private String packageId;
        /**
         * shipping and companyName have no key annotations, so both libraries use the field names
         * themselves as JSON keys.
         */
        private List<ShippingOrderItemModel> shipping;
        private String companyName;
        @SerializedName("shipping_code")
        @JSONField(name = "shipping_code")
        private String shippingCode;
        @SerializedName("price")
        @JSONField(name = "price")
        private String price;
        /**
         * num, price and weight stay as raw strings, so callers must parse them before any sums or
         * comparisons.
         */
        @SerializedName("num")
        @JSONField(name = "num")
        private String num;
        @SerializedName("weight")
        @JSONField(name = "weight")
        private String weight;
        /**
         * The status key is exposed as shipStatus, and is_alone as isAlone, both kept as raw
         * strings with no interpretation here.
         */
        @SerializedName("status")
        @JSONField(name = "status")
        private String shipStatus;
        @SerializedName("is_alone")
        @JSONField(name = "is_alone")
        private String isAlone;

        public String getCompanyName() {
            return companyName;
        }

        public String getIsAlone() {
            return isAlone;
        }

        public String getNum() {
            return num;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPrice() {
            return price;
        }

        public String getShipStatus() {
            return shipStatus;
        }

        public List<ShippingOrderItemModel> getShipping() {
            return shipping;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public String getWeight() {
            return weight;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setIsAlone(String isAlone) {
            this.isAlone = isAlone;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShipStatus(String shipStatus) {
            this.shipStatus = shipStatus;
        }

        public void setShipping(List<ShippingOrderItemModel> shipping) {
            this.shipping = shipping;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
