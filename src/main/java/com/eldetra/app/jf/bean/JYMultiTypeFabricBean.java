/*
 * Multi-type list entry for a fabric page: getItemType returns one of six ITEM_ codes (16 to 21),
 * and the constructor used decides which single payload field is filled, leaving the rest null.
 * Title rows carry text, banner rows keep a BannerBean in the slot matching their type, and
 * recommend or new-find rows keep a MianLiaoModel record. The FABRIC_ constants are fixed Chinese
 * label texts.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.MianLiaoModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JYMultiTypeFabricBean implements MultiItemEntity {
    public static final int ITEM_TITLE = 16;
    public static final int ITEM_TOP = 17;
    public static final int ITEM_BRAND = 18;
    public static final int ITEM_RECOMMEND = 19;
    public static final int ITEM_NEW_FIND = 20;
    public static final int ITEM_FABRIC_OPTIMIZATION = 21;
    /**
     * Title rows take their text through the (int, String) constructor, so these labels are plain
     * strings with no link to the ITEM_ codes.
     */
    public static final String FABRIC_BRAND = "品牌馆";
    public static final String FABRIC_RECOMMEND = "热门面料推荐";
    public static final String FABRIC_RANK = "面料榜";
    public static final String FABRIC_NEW_FIND = "选料新发现";
    public static final String FABRIC_OPTIMIZATION = "面料优选";

    /**
     * Package-private, unlike the other fields, and there is no setter, so only constructors or
     * same-package code change it.
     */
    int itemType;

    private String title;
    /**
     * Stays 0 for title and recommend entries, whose constructors do not set it.
     */
    private int gridPosition;
    private MianLiaoModel.MianliaoRecommendBean recommendBean;
    private MianLiaoModel.MianliaoNewsBean newFindBean;
    private BannerBean topBean;
    private BannerBean brandBean;
    private BannerBean optimizationBean;

    public JYMultiTypeFabricBean(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public BannerBean getBrandBean() {
        return brandBean;
    }

    public int getGridPosition() {
        return gridPosition;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MianLiaoModel.MianliaoNewsBean getNewFindBean() {
        return newFindBean;
    }

    public BannerBean getOptimizationBean() {
        return optimizationBean;
    }

    public MianLiaoModel.MianliaoRecommendBean getRecommendBean() {
        return recommendBean;
    }

    public String getTitle() {
        return title;
    }

    public BannerBean getTopBean() {
        return topBean;
    }

    public void setBrandBean(BannerBean brandBean) {
        this.brandBean = brandBean;
    }

    public void setGridPosition(int gridPosition) {
        this.gridPosition = gridPosition;
    }

    public void setNewFindBean(MianLiaoModel.MianliaoNewsBean newFindBean) {
        this.newFindBean = newFindBean;
    }

    public void setOptimizationBean(BannerBean optimizationBean) {
        this.optimizationBean = optimizationBean;
    }

    public void setRecommendBean(MianLiaoModel.MianliaoRecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopBean(BannerBean topBean) {
        this.topBean = topBean;
    }

    /**
     * Routes one BannerBean by type: ITEM_TOP fills topBean, ITEM_BRAND fills brandBean,
     * ITEM_FABRIC_OPTIMIZATION fills optimizationBean; any other code, e.g. ITEM_TITLE (16), keeps
     * only itemType and gridPosition and drops the banner.
     */
    public JYMultiTypeFabricBean(int itemType, BannerBean bannerBean, int gridPosition) {
        this.itemType = itemType;
        this.gridPosition = gridPosition;
        if (itemType == ITEM_TOP) {
            topBean = bannerBean;
        } else if (itemType == ITEM_BRAND) {
            brandBean = bannerBean;
        } else if (itemType == ITEM_FABRIC_OPTIMIZATION) {
            optimizationBean = bannerBean;
        }
    }

    /**
     * No grid position is recorded here, so getGridPosition returns 0.
     */
    public JYMultiTypeFabricBean(int itemType, MianLiaoModel.MianliaoRecommendBean recommendBean) {
        this.itemType = itemType;
        this.recommendBean = recommendBean;
    }

    public JYMultiTypeFabricBean(int itemType, MianLiaoModel.MianliaoNewsBean newsBean, int gridPosition) {
        this.itemType = itemType;
        this.newFindBean = newsBean;
        this.gridPosition = gridPosition;
    }
}
