/*
 * Multi-type entry for a merchant and news list: getItemType returns ITEM_TITLE,
 * ITEM_GRID_2_MERCHANTS, ITEM_GRID_1_MERCHANTS or ITEM_NEWS, and the constructor fills either a
 * title or one of three JYAdvModelWithStoreInfoBean slots. The type codes are not consecutive (16,
 * 18, 21, 22).
 */
package com.eldetra.app.jf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JYPhase3Bean implements MultiItemEntity {

    public static final int ITEM_TITLE = 16;
    public static final int ITEM_GRID_2_MERCHANTS = 18;//两列商户
    public static final int ITEM_GRID_1_MERCHANTS = 21;//推荐一个商户
    public static final int ITEM_NEWS = 22;//新闻

    private int itemType;
    private String title;
    /**
     * Grid index within a merchant section, set by the three-argument constructor or setGridPos.
     */
    private int gridPos;
    /**
     * 以下需要使用相应的数据
     */
    private JYAdvModelWithStoreInfoBean grid2MerchantsModel;
    private JYAdvModelWithStoreInfoBean grid1MerchantsModel;
    private JYAdvModelWithStoreInfoBean newsModel;

    public JYPhase3Bean(int itemType,String title){
        this.itemType=itemType;
        this.title=title;
    }

    public JYAdvModelWithStoreInfoBean getGrid1MerchantsModel() {
        return grid1MerchantsModel;
    }

    public JYAdvModelWithStoreInfoBean getGrid2MerchantsModel() {
        return grid2MerchantsModel;
    }

    public int getGridPos() {
        return gridPos;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public JYAdvModelWithStoreInfoBean getNewsModel() {
        return newsModel;
    }

    public String getTitle() {
        return title;
    }

    public void setGrid1MerchantsModel(JYAdvModelWithStoreInfoBean grid1MerchantsModel) {
        this.grid1MerchantsModel = grid1MerchantsModel;
    }

    public void setGrid2MerchantsModel(JYAdvModelWithStoreInfoBean grid2MerchantsModel) {
        this.grid2MerchantsModel = grid2MerchantsModel;
    }

    public void setGridPos(int gridPos) {
        this.gridPos = gridPos;
    }

    public void setNewsModel(JYAdvModelWithStoreInfoBean newsModel) {
        this.newsModel = newsModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Routes the model by type: 18 fills grid2MerchantsModel and 21 fills grid1MerchantsModel;
     * gridPos is stored for any code, and any other code, e.g. 22, stores no model.
     */
    public JYPhase3Bean(int itemType, JYAdvModelWithStoreInfoBean grid2MerchantsModel,int gridPos){
        this.itemType=itemType;
        if (itemType==ITEM_GRID_2_MERCHANTS) {
            this.grid2MerchantsModel=grid2MerchantsModel;
        }else if (itemType==ITEM_GRID_1_MERCHANTS){
            this.grid1MerchantsModel=grid2MerchantsModel;
        }
        this.gridPos=gridPos;
    }

    /**
     * Stores into newsModel whatever itemType is passed, with gridPos left 0.
     */
    public JYPhase3Bean(int itemType, JYAdvModelWithStoreInfoBean newsModel){
        this.itemType=itemType;
        this.newsModel=newsModel;
    }
}
