/*
 * Row entry for a multi-type adapter with three kinds. A title row carries typeName, and a gift or
 * wrapping row carries a PackPointModel. getItemType returns whichever constant was passed in.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GiftWrappingMultiItem implements MultiItemEntity, Serializable {
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_GIFT = 2;
    public static final int ITEM_WRAPPING = 3;
    private String typeName;
    private int itemType;
    private PackPointModel model;

    public GiftWrappingMultiItem(int itemType, String typeName) {
        this.itemType = itemType;
        this.typeName = typeName;
    }

    /**
     * ITEM_GIFT and ITEM_WRAPPING rows both come through here. Only itemType tells them apart, and
     * typeName stays null.
     */
    public GiftWrappingMultiItem(int itemType, PackPointModel model) {
        this.itemType = itemType;
        this.model = model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public PackPointModel getModel() {
        return model;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModel(PackPointModel model) {
        this.model = model;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
