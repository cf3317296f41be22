/*
 * Holds a news page's two lists, ADModel banner entries and TouTiaoBean hot news entries. It suits
 * Java serialization as long as those element types are Serializable too.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.bean.TouTiaoBean;

import java.io.Serializable;
import java.util.List;

public class MianliaoNewsMainModel implements Serializable {

    private List<ADModel> banner;
    private List<TouTiaoBean> hot_news;

    public List<ADModel> getBanner() {
        return this.banner;
    }

    public List<TouTiaoBean> getHot_news() {
        return this.hot_news;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setHot_news(List<TouTiaoBean> hot_news) {
        this.hot_news = hot_news;
    }
}
