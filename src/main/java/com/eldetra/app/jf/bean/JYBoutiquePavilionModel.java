/*
 * Holds a boutique pavilion page payload: a featured class under youxuan, banner and ad lists of
 * ADModel, a list of classes and a list of newest pavilions. Each is bound by the same key in Gson
 * and fastjson.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class JYBoutiquePavilionModel implements Serializable {

    /**
     * youXuan uses the same JYBoutiquePavilionClass type as each classifyList entry, but it is a
     * single object rather than a list.
     */
    @SerializedName("youxuan")
    @JSONField(name = "youxuan")
    private JYBoutiquePavilionClass youXuan;
    @SerializedName("banner")
    @JSONField(name = "banner")
    private List<ADModel> bannerList;

    @SerializedName("adv")
    @JSONField(name = "adv")
    private List<ADModel> advList;

    /**
     * class and new are Java keywords, so the annotations are what let those keys reach
     * classifyList and newestList.
     */
    @SerializedName("class")
    @JSONField(name = "class")
    private List<JYBoutiquePavilionClass> classifyList;
    @SerializedName("new")
    @JSONField(name = "new")
    private List<JYBoutiquePavilion> newestList;

    public List<ADModel> getAdvList() {
        return advList;
    }

    public List<ADModel> getBannerList() {
        return bannerList;
    }

    public List<JYBoutiquePavilionClass> getClassifyList() {
        return classifyList;
    }

    public List<JYBoutiquePavilion> getNewestList() {
        return newestList;
    }

    public JYBoutiquePavilionClass getYouXuan() {
        return youXuan;
    }

    public void setAdvList(List<ADModel> advList) {
        this.advList = advList;
    }

    public void setBannerList(List<ADModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setClassifyList(List<JYBoutiquePavilionClass> classifyList) {
        this.classifyList = classifyList;
    }

    public void setNewestList(List<JYBoutiquePavilion> newestList) {
        this.newestList = newestList;
    }

    public void setYouXuan(JYBoutiquePavilionClass youXuan) {
        this.youXuan = youXuan;
    }
}
