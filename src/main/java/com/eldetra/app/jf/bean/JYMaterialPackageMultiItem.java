/*
 * Wraps one row of a multi-type material package list, where getItemType picks the layout. The
 * payload sits in a MaterialList, a source list, an ADModel floor entry or list, or just a name.
 * Both constructors set the type, and the other fields are filled through setters.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class JYMaterialPackageMultiItem implements MultiItemEntity {

    private MaterialList materialList;
    private String itemName;
    private List<ADModel> indexFloorList;
    private ADModel floorModel;
    /**
     * Public while the other fields are private, so callers may read or replace it directly as
     * well as through getmSourceList and setmSourceList.
     */
    public MaterialList.MaterialSourceList mSourceList;
    /**
     * No default value here; each constructor assigns it, so every instance has the type it was
     * built with.
     */
    private int itemType;
    /**
     * 是否是左边图片
     */
    private boolean isLeft = false;
    /**
     * -1 means no position has been assigned yet.
     */
    private int multiItemPosition = -1;

    public ADModel getFloorModel() {
        return floorModel;
    }

    public List<ADModel> getIndexFloorList() {
        return indexFloorList;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MaterialList getMaterialList() {
        return materialList;
    }

    public int getMultiItemPosition() {
        return multiItemPosition;
    }

    public MaterialList.MaterialSourceList getmSourceList() {
        return mSourceList;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setFloorModel(ADModel floorModel) {
        this.floorModel = floorModel;
    }

    public void setIndexFloorList(List<ADModel> indexFloorList) {
        this.indexFloorList = indexFloorList;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public void setMaterialList(MaterialList materialList) {
        this.materialList = materialList;
    }

    public void setMultiItemPosition(int multiItemPosition) {
        this.multiItemPosition = multiItemPosition;
    }

    public void setmSourceList(MaterialList.MaterialSourceList mSourceList) {
        this.mSourceList = mSourceList;
    }

    public JYMaterialPackageMultiItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets only the type and the source list, so isLeft stays false and multiItemPosition stays
     * -1.
     */
    public JYMaterialPackageMultiItem(MaterialList.MaterialSourceList mSourceList, int itemType) {
        this.itemType = itemType;
        this.mSourceList = mSourceList;
    }

}
