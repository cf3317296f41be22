/*
 * Header payload for a product page: banner and recommend ad lists, plus a category list whose
 * entries carry int id, time and delete fields along with a name.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewProductHeaderModel implements Serializable {
    /**
     * Both the Gson and the fastjson annotations map the key "banner" onto bannerList, so the
     * field can be renamed freely.
     */
    @SerializedName("banner")
    @JSONField(name = "banner")
    private List<ADModel> bannerList;
    /**
     * "recommend" maps onto recommendList in the same way.
     */
    @SerializedName("recommend")
    @JSONField(name = "recommend")
    private List<ADModel> recommendList;

    /**
     * The annotation uses the same name as the field, so it only pins the key.
     */
    @SerializedName("cat_list")
    @JSONField(name = "cat_list")
    private List<CatList> cat_list;

    public List<ADModel> getBannerList() {
        return bannerList;
    }

    public List<CatList> getCat_list() {
        return cat_list;
    }

    public List<ADModel> getRecommendList() {
        return recommendList;
    }

    public void setBannerList(List<ADModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCat_list(List<CatList> cat_list) {
        this.cat_list = cat_list;
    }

    public void setRecommendList(List<ADModel> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * A non-static inner class, so each entry references its enclosing header model. Java
     * serialization writes that header model along with it.
     */
    public class CatList implements Serializable {
        /**
         * int fields default to 0 when their key is absent, which looks the same as a real 0.
         */
        private int addtime;
        private int catid;
        /**
         * is_del is an int flag, unlike the string flags elsewhere, so compare it numerically.
         */
        private int is_del;
        private String name;

        public int getAddtime() {
            return addtime;
        }

        public int getCatid() {
            return catid;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getName() {
            return name;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public void setCatid(int catid) {
            this.catid = catid;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
