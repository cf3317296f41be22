/*
 * Models a nested result three levels deep. The outer model holds a freight value and a list of
 * FenBaoItemModel, and each item holds its own freight and a list of FenBaoItemBean. Each
 * FenBaoItemBean describes one cart line with its goods, spec, quantity and weight. Every value is
 * a String kept as received, the list field at each level binds to a key named list, and every
 * level is Serializable, so the whole tree can go through Java serialization.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class FenBaoModel implements Serializable{
    /**
     * freight appears at both the outer and the item level. The outer value is stored separately,
     * and nothing here sums the item values or checks them against it.
     */
    private String freight;
    private List<FenBaoItemModel> list;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<FenBaoItemModel> getList() {
        return list;
    }

    public void setList(List<FenBaoItemModel> list) {
        this.list = list;
    }

    /**
     * A static nested type, so items are built without an outer FenBaoModel. Its list field has
     * the same name as the outer one, so each binds to the list key at its own level of the JSON.
     */
    public static class FenBaoItemModel implements Serializable{
        private String freight;
        private List<FenBaoItemBean> list;

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public List<FenBaoItemBean> getList() {
            return list;
        }

        public void setList(List<FenBaoItemBean> list) {
            this.list = list;
        }

        public static class FenBaoItemBean implements Serializable{
            private String cart_id;
            private String catid;
            private String goods_id;
            private String goods_image;
            private String goods_name;
            /**
             * num and weight are Strings, so any quantity or weight arithmetic must parse them
             * first. A null or empty value makes that parse fail.
             */
            private String num;
            private String spec_id;
            private String weight;

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public String getCatid() {
                return catid;
            }

            public void setCatid(String catid) {
                this.catid = catid;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
