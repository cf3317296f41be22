/*
 * Groups a list of ADModel banners with a list of VRRecommendModel entries. Both stay null until
 * set, and unlike its sibling models the class is not Serializable.
 */
package com.eldetra.app.jf.model;

import java.util.List;

public class VRBannerRecommendModel {
 private  List<ADModel> banner;

    public List<ADModel> getBanner() {
        return banner;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public List<VRRecommendModel> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<VRRecommendModel> recommend) {
        this.recommend = recommend;
    }
    private  List<VRRecommendModel> recommend;
}
