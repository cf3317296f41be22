/*
 * Describes one row of a mixed-type list. The item type, chosen from the ITEM_ constants, is what
 * getItemType reports to the BaseRecyclerViewAdapterHelper multi-type adapter, which uses it to
 * pick a layout for each row. Besides the type, a row can carry a name, a title image URL with a
 * fallback resource, a size, a gravity and an ADModel for ad rows.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoSelectionMultiBean implements MultiItemEntity{
    public static final int ITEM_BROAD=0x10;//广告
    public static final int ITEM_TITLE=0x11;//标题
    public static final int ITEM_ENTITY_SHOP=0x12;
    public static final int ITEM_HOT_STORE=0x22;//热销品牌
    public static final int ITEM_STORAGE=0x32;//仓库商品

    public static final int ITEM_SPAN_COUNT = 2;
    private int itemType;

    /**
     * Leaves itemType at 0, which matches none of the ITEM_ constants, so setItemType is needed
     * before the row can be shown as any of those types. specSize and defaultImageRes start at -1
     * until they are set.
     */
    public VideoSelectionMultiBean() {
        specSize = - 1;
        currentPosition = 0;
        defaultImageRes = -1;
    }

    private int currentPosition;
    private int defaultImageRes;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDefaultImageRes() {
        return defaultImageRes;
    }

    public ADModel getFloorModel() {
        return floorModel;
    }

    public int getItemGravity() {
        return itemGravity;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }


    public int getSpecSize() {
        return specSize;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }

    public void setFloorModel(ADModel floorModel) {
        this.floorModel = floorModel;
    }

    public void setItemGravity(int itemGravity) {
        this.itemGravity = itemGravity;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpecSize(int specSize) {
        this.specSize = specSize;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    private String itemName;
    private String titleImageUrl;
    private int specSize;//模型的尺寸
    private int itemGravity;
    /**
     * 拥有广告属性的模型
     */
    private ADModel floorModel;


    /**
     * Sets everything except itemGravity, which stays 0, and floorModel, which stays null.
     */
    public VideoSelectionMultiBean(int itemType, String itemName, String titleImageUrl, int defaultImageRes, int specSize) {
        this.currentPosition = 0;
        this.itemType = itemType;
        this.itemName = itemName;
        this.titleImageUrl = titleImageUrl;
        this.defaultImageRes = defaultImageRes;
        this.specSize = specSize;
    }

}
