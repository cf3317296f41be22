/*
 * Holds refund entries with their order and refund keys, amounts and a list of stores, each with
 * its own goods, as fields that Gson or fastjson fill from JSON. The canShow fields on StoresDTO
 * and its nested GoodsDTO carry no annotation; they are read only from a key spelled canShow, and
 * otherwise stay false until setCanShow is called. None of these classes implements Serializable,
 * so passing an instance through Java serialization throws NotSerializableException.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * <p>退款相关</p>
 */
public class JYRefundModel {

    /**
     * Each field carries the same key in SerializedName and JSONField. Change both together, or the two
     * mappings read different keys.
     */
    @SerializedName("is_tousu")
    @JSONField(name = "is_tousu")
    private String isTousu;

    /**
     * order_goods_id, order_id, pay_sn, refund_id and refund_sn are identifiers held as text, so
     * comparisons between them use equals, not ==.
     */
    @SerializedName("order_goods_id")
    @JSONField(name = "order_goods_id")
    private String orderGoodsId;

    @SerializedName("order_id")
    @JSONField(name = "order_id")
    private String orderId;

    /**
     * order_refund_state, refund_type and is_tousu are text codes, so checks against them compare
     * strings and must handle null when a key is absent.
     */
    @SerializedName("order_refund_state")
    @JSONField(name = "order_refund_state")
    private String orderRefundState;

    @SerializedName("pay_sn")
    @JSONField(name = "pay_sn")
    private String paySn;

    /**
     * refund_amount, refund_freight and refund_point are text. A total needs each one parsed, for
     * example "10.00" plus "2.00" gives 12.00 only after both are turned into numbers.
     */
    @SerializedName("refund_amount")
    @JSONField(name = "refund_amount")
    private String refundAmount;

    @SerializedName("refund_freight")
    @JSONField(name = "refund_freight")
    private String refundFreight;

    @SerializedName("refund_id")
    @JSONField(name = "refund_id")
    private String refundId;

    @SerializedName("refund_point")
    @JSONField(name = "refund_point")
    private String refundPoint;

    @SerializedName("refund_sn")
    @JSONField(name = "refund_sn")
    private String refundSn;

    @SerializedName("refund_type")
    @JSONField(name = "refund_type")
    private String refundType;

    /**
     * stays null, not empty, when the key is missing, so callers must check for null before
     * iterating the stores.
     */
    @SerializedName("stores")
    @JSONField(name = "stores")
    private List<StoresDTO> stores;

    public String getIsTousu() {
        return isTousu;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderRefundState() {
        return orderRefundState;
    }

    public String getPaySn() {
        return paySn;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundFreight() {
        return refundFreight;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundPoint() {
        return refundPoint;
    }

    public String getRefundSn() {
        return refundSn;
    }

    public String getRefundType() {
        return refundType;
    }

    public List<StoresDTO> getStores() {
        return stores;
    }

    public void setIsTousu(String isTousu) {
        this.isTousu = isTousu;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderRefundState(String orderRefundState) {
        this.orderRefundState = orderRefundState;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundFreight(String refundFreight) {
        this.refundFreight = refundFreight;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundPoint(String refundPoint) {
        this.refundPoint = refundPoint;
    }

    public void setRefundSn(String refundSn) {
        this.refundSn = refundSn;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setStores(List<StoresDTO> stores) {
        this.stores = stores;
    }

    /**
     * One store in the entry, with the goods from that store. It is a static nested class, so it
     * is created on its own without a JYRefundModel instance.
     */
    public static class StoresDTO {

        /**
         * Has no JSON key mapping of its own beyond its name, and holds false until setCanShow
         * changes it. It is independent of the canShow flags on this store's goods.
         */
        private boolean canShow;

        /**
         * The store's goods list, null when the key is missing. Each element's canShow starts
         * false independently of this store's flag.
         */
        @SerializedName("goods")
        @JSONField(name = "goods")
        private List<GoodsDTO> goods;

        @SerializedName("store_id")
        @JSONField(name = "store_id")
        private String storeId;

        @SerializedName("store_logo")
        @JSONField(name = "store_logo")
        private String storeLogo;

        @SerializedName("store_name")
        @JSONField(name = "store_name")
        private String storeName;

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public boolean isCanShow() {
            return canShow;
        }

        public void setCanShow(boolean canShow) {
            this.canShow = canShow;
        }

        public void setGoods(List<GoodsDTO> goods) {
            this.goods = goods;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Shares its simple name with JYRefundDetailModel.GoodsDTO but is a separate class with
         * camelCase fields and refund_price instead of goods_price. Code that uses both must
         * qualify the names.
         */
        public static class GoodsDTO {

            private boolean canShow;

            @SerializedName("goods_id")
            @JSONField(name = "goods_id")
            private String goodsId;

            @SerializedName("goods_image")
            @JSONField(name = "goods_image")
            private String goodsImage;

            @SerializedName("goods_name")
            @JSONField(name = "goods_name")
            private String goodsName;

            @SerializedName("goods_num")
            @JSONField(name = "goods_num")
            private String goodsNum;

            @SerializedName("point")
            @JSONField(name = "point")
            private String point;

            /**
             * refund_price and point are text, so any arithmetic on them needs parsing and a null
             * check first.
             */
            @SerializedName("refund_price")
            @JSONField(name = "refund_price")
            private String refundPrice;

            @SerializedName("spec_id")
            @JSONField(name = "spec_id")
            private String specId;

            @SerializedName("spec_name")
            @JSONField(name = "spec_name")
            private String specName;

            /**
             * Each item has its own store_id, filled from its own key, so nothing here keeps it
             * equal to the enclosing store's storeId.
             */
            @SerializedName("store_id")
            @JSONField(name = "store_id")
            private String storeId;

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

            public String getPoint() {
                return point;
            }

            public String getRefundPrice() {
                return refundPrice;
            }

            public String getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public String getStoreId() {
                return storeId;
            }

            /**
             * Uses the is-prefix boolean getter name, so bean-based mapping sees the property as
             * canShow. Renaming this method or setCanShow changes the key used.
             */
            public boolean isCanShow() {
                return canShow;
            }

            public void setCanShow(boolean canShow) {
                this.canShow = canShow;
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

            public void setPoint(String point) {
                this.point = point;
            }

            public void setRefundPrice(String refundPrice) {
                this.refundPrice = refundPrice;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }
        }
    }
}
