/*
 * Holds a list of priced options together with one image string, each exposed through getters and
 * setters that store and return values unchanged. The nested VipPriceInfo type carries each entry.
 * Some of its fields are mapped to JSON keys by paired fastjson and Gson annotations, while the
 * others carry no annotation.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PayForVipInfo implements Serializable {
    private String refund_image;
    /**
     * list stays null until setList is called, so callers check it before iterating; an empty list
     * and a missing list are distinct states.
     */
    private List<VipPriceInfo> list;

    public List<VipPriceInfo> getList() {
        return list;
    }

    public String getRefund_image() {
        return refund_image;
    }

    public void setList(List<VipPriceInfo> list) {
        this.list = list;
    }

    public void setRefund_image(String refund_image) {
        this.refund_image = refund_image;
    }

    /**
     * VipPriceInfo is an inner class, not static, so each instance is tied to an enclosing
     * PayForVipInfo instance.
     */
    public class VipPriceInfo implements Serializable {
        /**
         * Each mapped field carries a JSONField name and a SerializedName value with the same key. Keep the
         * two equal when either is changed.
         */
        @JSONField(name = "id")
        @SerializedName("id")
        private String id;
        private String title;
        private String desc;
        private String price;
        /**
         * oldPrice is the only annotated field whose name differs from its key, old_price, so this
         * annotation pair must stay even if the field is renamed.
         */
        @JSONField(name = "old_price")
        @SerializedName("old_price")
        private String oldPrice;
        /**
         * expire_at is text, while created_time is an int that reads 0 until set.
         */
        private String expire_at;
        private int created_time;
        @JSONField(name = "type")
        @SerializedName("type")
        private String type;

        /**
         * isSelect has no annotation and starts false; its accessors are isSelect and setSelect.
         */
        private boolean isSelect;
        private String save_image;

        public int getCreated_time() {
            return created_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public String getId() {
            return id;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getSave_image() {
            return save_image;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCreated_time(int created_time) {
            this.created_time = created_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSave_image(String save_image) {
            this.save_image = save_image;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
