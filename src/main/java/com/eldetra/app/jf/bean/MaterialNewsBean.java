/*
 * Groups a banner list of ad models with a news list. Both stay null until set, so callers must
 * check for null before iterating.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.MianliaoNewsModel;

import java.io.Serializable;
import java.util.List;

public class MaterialNewsBean implements Serializable {
    private List<ADModel> banner;
    private List<MianliaoNewsModel> news;

    public List<ADModel> getBanner() {
        return banner;
    }

    public List<MianliaoNewsModel> getNews() {
        return news;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setNews(List<MianliaoNewsModel> news) {
        this.news = news;
    }
}
