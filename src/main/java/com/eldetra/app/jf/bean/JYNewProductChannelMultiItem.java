/*
 * Multi-type entry for the new-product channel list. Each of the seven constructors fills itemType
 * plus at most one payload (an ad list, a title, fast goods, a goods detail with title, a category
 * list with title, or a load-more string) and leaves the others null. Every field also has a
 * setter, so an entry can be retyped or refilled after creation.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class JYNewProductChannelMultiItem implements MultiItemEntity {
    private int itemType;
    private List<ADModel> advModel;
    private String titleName;
    private NewProductChannelFastModel explosivesGoodsData;
    private NewProductGoodsModel.NewProductGoodsDetail newGoodsData;
    private List<NewProductGoodsModel.CateList> cateList;
    private String loadMore;
    /**
     * Starts at -1 rather than 0, so an unset position is distinguishable from the first slot;
     * only setMultiItemPosition changes it.
     */
    private int multiItemPosition=-1;

    public JYNewProductChannelMultiItem(int itemType, List<ADModel> advModel) {
        this.advModel = advModel;
        this.itemType = itemType;
    }

    public List<ADModel> getAdvModel() {
        return advModel;
    }

    public List<NewProductGoodsModel.CateList> getCateList() {
        return cateList;
    }

    public NewProductChannelFastModel getExplosivesGoodsData() {
        return explosivesGoodsData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLoadMore() {
        return loadMore;
    }

    public int getMultiItemPosition() {
        return multiItemPosition;
    }

    public NewProductGoodsModel.NewProductGoodsDetail getNewGoodsData() {
        return newGoodsData;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setAdvModel(List<ADModel> advModel) {
        this.advModel = advModel;
    }

    public void setCateList(List<NewProductGoodsModel.CateList> cateList) {
        this.cateList = cateList;
    }

    public void setExplosivesGoodsData(NewProductChannelFastModel explosivesGoodsData) {
        this.explosivesGoodsData = explosivesGoodsData;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLoadMore(String loadMore) {
        this.loadMore = loadMore;
    }

    public void setMultiItemPosition(int multiItemPosition) {
        this.multiItemPosition = multiItemPosition;
    }

    public void setNewGoodsData(NewProductGoodsModel.NewProductGoodsDetail newGoodsData) {
        this.newGoodsData = newGoodsData;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Argument order selects the field: (String, int) sets titleName, while (int, String) sets
     * loadMore, so swapping them fills the wrong field without any error.
     */
    public JYNewProductChannelMultiItem(String titleName, int itemType) {
        this.titleName = titleName;
        this.itemType = itemType;
    }

    public JYNewProductChannelMultiItem(NewProductChannelFastModel explosivesGoodsData, int itemType) {
        this.explosivesGoodsData = explosivesGoodsData;
        this.itemType = itemType;
    }

    public JYNewProductChannelMultiItem(NewProductGoodsModel.NewProductGoodsDetail newGoodsData, int itemType, String titleName) {
        this.newGoodsData = newGoodsData;
        this.titleName = titleName;
        this.itemType = itemType;
    }

    /**
     * Only the type code is set; every payload field stays null and multiItemPosition stays -1.
     */
    public JYNewProductChannelMultiItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The String here becomes loadMore, not titleName; titles use the (String, int) constructor.
     */
    public JYNewProductChannelMultiItem(int itemType, String loadMore) {
        this.loadMore = loadMore;
        this.itemType = itemType;
    }

    public JYNewProductChannelMultiItem(List<NewProductGoodsModel.CateList> cateList, int itemType, String titleName) {
        this.cateList = cateList;
        this.itemType = itemType;
        this.titleName = titleName;
    }
}
