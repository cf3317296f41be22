/*
 * Row entry for a multi-type adapter with the same three kinds as GiftWrappingMultiItem, but its
 * payload is a NewPackPointModel. Title rows carry only typeName. Gift and wrapping rows carry
 * only the model.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NewGiftWrappingMultiItem implements MultiItemEntity, Serializable {
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_GIFT = 2;
    public static final int ITEM_WRAPPING = 3;
    private String typeName;
    private int itemType;
    private NewPackPointModel model;

    public NewGiftWrappingMultiItem(int itemType, String typeName) {
        this.itemType = itemType;
        this.typeName = typeName;
    }

    /**
     * Gift and wrapping rows share this constructor. The itemType argument alone decides which one
     * the adapter renders.
     */
    public NewGiftWrappingMultiItem(int itemType, NewPackPointModel model) {
        this.itemType = itemType;
        this.model = model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public NewPackPointModel getModel() {
        return model;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModel(NewPackPointModel model) {
        this.model = model;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
