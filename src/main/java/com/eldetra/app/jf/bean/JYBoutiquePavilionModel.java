package com.eldetra.app.jf.bean;

import serialization.ApiKey;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Landing payload built from the keys youxuan, banner, adv, class and new. Each field stays null
 * when its key is absent.
 */
public class JYBoutiquePavilionModel implements Serializable {

    /**
     * youxuan is a single class entry, not a list.
     */
    @ApiKey("youxuan")
    @JSONField(name = "youxuan")
    private JYBoutiquePavilionClass youXuan;
    @ApiKey("banner")
    @JSONField(name = "banner")
    private List<ADModel> bannerList;

    @ApiKey("adv")
    @JSONField(name = "adv")
    private List<ADModel> advList;

    /**
     * "class" and "new" are Java keywords, so the fields take other names and the annotations map
     * the keys onto them.
     */
    @ApiKey("class")
    @JSONField(name = "class")
    private List<JYBoutiquePavilionClass> classifyList;
    @ApiKey("new")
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
