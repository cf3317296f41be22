/*
 * Describes one category together with what belongs to it: list holds ListBean entries read from
 * the lists key, goods_list holds goods and storemodels holds stores. The scalar fields are
 * Strings bound by their own names, and selected is a flag that starts false. The getters return
 * the stored list references directly, so callers share those lists with the model.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.GoodsListBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CategoryNewModel implements Serializable {

    private String img;
    private boolean selected;
    private String relate_shopclass;
    private String name;
    private String id;
    /**
     * Both annotations bind the plural lists key to this singular field, one for fastjson and one
     * for Gson. Without them, each library would look for a key named list and leave this field
     * null.
     */
    @JSONField(name = "lists")
    @SerializedName("lists")
    private List<ListBean> list;
    private List<GoodsListBean> goods_list;

    /**
     * This field has no annotation, so it binds only to a storemodels key. If the payload has no
     * such key, the field stays null until setStoremodels is called.
     */
    private List<StoreModel> storemodels;

    public List<StoreModel> getStoremodels() {
        return storemodels;
    }

    public void setStoremodels(List<StoreModel> storemodels) {
        this.storemodels = storemodels;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRelate_shopclass() {
        return relate_shopclass;
    }

    public void setRelate_shopclass(String relate_shopclass) {
        this.relate_shopclass = relate_shopclass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A static nested type for the entries of list, so its instances need no outer
     * CategoryNewModel. All seven of its fields are Strings bound by their own names. It is
     * Serializable so it can be written out along with the outer model.
     */
    public static class ListBean implements Serializable {

        private String catid;
        private String name;
        private String pattern_id;
        private String img;
        private String id;
        private String tip;
        private String attr_value_id;

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPattern_id() {
            return pattern_id;
        }

        public void setPattern_id(String pattern_id) {
            this.pattern_id = pattern_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getAttr_value_id() {
            return attr_value_id;
        }

        public void setAttr_value_id(String attr_value_id) {
            this.attr_value_id = attr_value_id;
        }
    }
}
