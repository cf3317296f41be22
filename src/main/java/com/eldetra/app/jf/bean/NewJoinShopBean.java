/*
 * Holds a banner list and a list of newly joined stores. Each store carries a tag, a boxed id, a
 * logo, a name and a short list of its goods. Both nested classes are non-static inner classes.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;

import java.io.Serializable;
import java.util.List;

public class NewJoinShopBean implements Serializable {
    private List<ADModel> banner;
    /**
     * The store list is null when absent, the same as banner.
     */
    private List<StoreBean> store;

    public List<ADModel> getBanner() {
        return banner;
    }

    public List<StoreBean> getStore() {
        return store;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setStore(List<StoreBean> store) {
        this.store = store;
    }

    /**
     * Non-static, so each StoreBean holds a hidden reference to a NewJoinShopBean. Java
     * serialization writes that enclosing object too, which works only because the outer class is
     * Serializable.
     */
    public class StoreBean implements Serializable {
        private String cat_tag;
        /**
         * Public and also exposed by a getter and setter, so outside code may change it either
         * way.
         */
        public List<GoodsList> goods_list;
        /**
         * A boxed Long, so a missing id stays null. Unboxing it into a long throws
         * NullPointerException.
         */
        private Long id;
        private String logo;
        private String tname;

        public String getCat_tag() {
            return cat_tag;
        }

        public List<GoodsList> getGoods_list() {
            return goods_list;
        }

        public Long getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTname() {
            return tname;
        }

        public void setCat_tag(String cat_tag) {
            this.cat_tag = cat_tag;
        }

        public void setGoods_list(List<GoodsList> goods_list) {
            this.goods_list = goods_list;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        /**
         * Nested one level deeper, so each GoodsList instance is tied to an enclosing StoreBean in
         * the same way.
         */
        public class GoodsList implements Serializable {
            private String goods_id;
            private String goods_image;
            private String goods_name;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }
        }
    }
}
