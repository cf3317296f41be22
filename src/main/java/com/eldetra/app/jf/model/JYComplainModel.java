/*
 * Holds one complaint as a three-level tree: the complaint's own identifiers and status, a list of
 * stores, and under each store a list of goods. Getters hand back the stored references unchanged,
 * so lists are shared rather than copied and are null until set. The goods level is also what
 * JYAfterSalesMultiTypeModel carries for its complaint rows.
 */
package com.eldetra.app.jf.model;

import java.util.List;

public class JYComplainModel {

    private String complain_sn;
    private String pay_sn;
    private String id;
    /**
     * Kept as a String; nothing here parses or checks it.
     */
    private String status;
    /**
     * Null until setStores is called; getStores returns this same list, so changes made through it
     * affect the model.
     */
    private List<StoreDTO> stores;

    public String getComplain_sn() {
        return complain_sn;
    }

    public void setComplain_sn(String complain_sn) {
        this.complain_sn = complain_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StoreDTO> getStores() {
        return stores;
    }

    public void setStores(List<StoreDTO> stores) {
        this.stores = stores;
    }

    /**
     * One store within the complaint, grouping the goods bought from it.
     */
    public static class StoreDTO {

        /**
         * Defaults to false; nothing in this class changes it except setCanShow.
         */
        private boolean canShow;
        private String store_id;
        private String store_name;
        private List<GoodsDTO> goods;

        public boolean isCanShow() {
            return canShow;
        }

        public void setCanShow(boolean canShow) {
            this.canShow = canShow;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsDTO> goods) {
            this.goods = goods;
        }

        /**
         * One line item of the complaint; JYAfterSalesMultiTypeModel keeps a reference to this
         * type for its complaint goods rows.
         */
        public static class GoodsDTO {

            private boolean canShow;
            private String goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * Quantity, price and point are all Strings, so any arithmetic must first parse them
             * and handle null or non-numeric text.
             */
            private String goods_num;
            private String goods_price;
            private String goods_spec_name;
            private String point;

            public boolean isCanShow() {
                return canShow;
            }

            public void setCanShow(boolean canShow) {
                this.canShow = canShow;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_spec_name() {
                return goods_spec_name;
            }

            public void setGoods_spec_name(String goods_spec_name) {
                this.goods_spec_name = goods_spec_name;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

        }

    }
}
