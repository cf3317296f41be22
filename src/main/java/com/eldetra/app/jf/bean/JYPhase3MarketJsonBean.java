/*
 * Top-level holder grouping a banner ad list, a list of category groups, several single
 * JYP3MAdvBean sections and a JYP3MMoreBean store group. Only classX carries name annotations; the
 * other fields use their own names.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JYPhase3MarketJsonBean {

    private List<ADModel> banner;
    private JYP3MAdvBean news;
    private JYP3MMoreBean more;

    /**
     * The key is class, a Java keyword, so the field is named classX and both Gson and fastjson
     * are told to bind it to class.
     */
    @SerializedName("class")
    @JSONField(name = "class")
    private List<JYP3MAdvBean> classX;
    private JYP3MAdvBean adv;
    private JYP3MAdvBean link;

    public JYP3MAdvBean getAdv() {
        return adv;
    }

    public List<ADModel> getBanner() {
        return banner;
    }

    public List<JYP3MAdvBean> getClassX() {
        return classX;
    }

    public JYP3MAdvBean getLink() {
        return link;
    }

    public JYP3MMoreBean getMore() {
        return more;
    }

    public JYP3MAdvBean getNews() {
        return news;
    }

    public void setAdv(JYP3MAdvBean adv) {
        this.adv = adv;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setClassX(List<JYP3MAdvBean> classX) {
        this.classX = classX;
    }

    public void setLink(JYP3MAdvBean link) {
        this.link = link;
    }

    public void setMore(JYP3MMoreBean more) {
        this.more = more;
    }

    public void setNews(JYP3MAdvBean news) {
        this.news = news;
    }
}
