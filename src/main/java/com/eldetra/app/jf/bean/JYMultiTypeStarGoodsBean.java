/*
 * Multi-type list entry for the star goods page: getItemType returns one of five ITEM_ codes (16
 * to 20), and the chosen constructor fills the matching payload. Title rows keep text, banner and
 * store-grid rows share one JYStarGoodsListModel argument that is routed by type, and
 * recommended-goods rows keep a JYStarGoodsItemModel with its grid index.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.JYStarGoodsItemModel;
import com.eldetra.app.jf.model.JYStarGoodsListModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Class name: JYMultiTypeStarGoodsBean
 * Class Explain: 来自明星的商品页面
 */
public class JYMultiTypeStarGoodsBean implements MultiItemEntity {
    public static final int ITEM_MAIN_TITLE = 16;
    public static final int ITEM_BANNERS = 17;
    public static final int ITEM_GRID_STORE = 18;
    public static final int ITEM_SECOND_TITLE = 19;
    public static final int ITEM_GRID_GOODS_RECOMMEND = 20;
    /**
     * Package-private and with no setter, so it is set by the constructors.
     */
    int itemType;

    private String title;//标题 主/次 的标题字段

    private JYStarGoodsListModel bannerData;
    
    private JYStarGoodsListModel gridStoreData;//商家数据
    private int gridPosition;//商家所在网格位置

    private JYStarGoodsItemModel gridStoreRecommendData;//商品推荐

    public JYStarGoodsListModel getBannerData() {
        return bannerData;
    }

    public int getGridPosition() {
        return gridPosition;
    }

    public JYStarGoodsListModel getGridStoreData() {
        return gridStoreData;
    }

    public JYStarGoodsItemModel getGridStoreRecommendData() {
        return gridStoreRecommendData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerData(JYStarGoodsListModel bannerData) {
        this.bannerData = bannerData;
    }

    public void setGridPosition(int gridPosition) {
        this.gridPosition = gridPosition;
    }

    public void setGridStoreData(JYStarGoodsListModel gridStoreData) {
        this.gridStoreData = gridStoreData;
    }

    public void setGridStoreRecommendData(JYStarGoodsItemModel gridStoreRecommendData) {
        this.gridStoreRecommendData = gridStoreRecommendData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JYMultiTypeStarGoodsBean(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * The list goes to bannerData for ITEM_BANNERS, ignoring gridPosition, or to gridStoreData
     * along with gridPosition for ITEM_GRID_STORE; for any other code, e.g. 19, both stay null and
     * gridPosition stays 0.
     */
    public JYMultiTypeStarGoodsBean(int itemType, JYStarGoodsListModel bannerData, int gridPosition) {
        this.itemType = itemType;
        if (itemType == ITEM_BANNERS) {
            this.bannerData = bannerData;
        } else if (itemType == ITEM_GRID_STORE) {
            this.gridStoreData = bannerData;
            this.gridPosition = gridPosition;
        }
    }

    /**
     * Does not check itemType, so the item model is stored whatever code is passed.
     */
    public JYMultiTypeStarGoodsBean(int itemType, JYStarGoodsItemModel gridStoreRecommendData, int gridPosition) {
        this.itemType = itemType;
        this.gridStoreRecommendData = gridStoreRecommendData;
        this.gridPosition = gridPosition;
    }

}
