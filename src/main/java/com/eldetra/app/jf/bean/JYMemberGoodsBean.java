/*
 * List entry for a multi-type adapter: getItemType reports one of the four ITEM_ codes (16 to 19).
 * The other fields carry either a drawable resource id for an image-only row or a goods record
 * plus its grid position, depending on the constructor used.
 */
package com.eldetra.app.jf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JYMemberGoodsBean implements MultiItemEntity {
    /**
     * The values 16 to 19 recur in other beans of this package, so a type code only has meaning
     * alongside the bean class it came from.
     */
    public static final int ITEM_TITLE = 16;
    public static final int ITEM_GOODS = 17;
    public static final int ITEM_TEJIA_GOODS = 18;
    public static final int ITEM_BAOKUAN_GOODS = 19;
    private int itemType;
    private JYMemberGoodsDataBean goods;
    private int drawableID;
    private int gridPos;

    /**
     * Entry without goods data: getGoods returns null and gridPos stays 0.
     */
    public JYMemberGoodsBean(int itemType, int drawableID) {
        this.itemType = itemType;
        this.drawableID = drawableID;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public JYMemberGoodsDataBean getGoods() {
        return goods;
    }

    public int getGridPos() {
        return gridPos;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setGoods(JYMemberGoodsDataBean goods) {
        this.goods = goods;
    }

    public void setGridPos(int gridPos) {
        this.gridPos = gridPos;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Goods entry; drawableID stays 0 here.
     */
    public JYMemberGoodsBean(int itemType, JYMemberGoodsDataBean goods, int gridPos) {
        this.itemType = itemType;
        this.goods = goods;
        this.gridPos = gridPos;
    }
}
