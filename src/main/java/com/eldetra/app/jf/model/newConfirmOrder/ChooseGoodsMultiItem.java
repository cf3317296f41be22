/*
 * Row entry for a multi-type list adapter. getItemType reports one of four kind constants, and the
 * adapter chooses the row layout from that number. Each constructor fills only the payload its
 * kind needs: a title string, one spec value, or a list of spec values. The other payload fields
 * stay null.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.eldetra.app.jf.model.GoodsSpecValueBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChooseGoodsMultiItem implements MultiItemEntity {
    /**
     * These values are only tags, and no constructor checks that itemType fits the payload. For
     * example, building ITEM_TITLE with a spec list leaves typeName null.
     */
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_COLOR = 2;
    public static final int ITEM_SPEC = 3;
    public static final int ITEM_COLOR_BIG_PHOTO = 4;

    private String typeName;
    private int itemType;
    private List<GoodsSpecValueBean.SpecValueBean> models;
    private GoodsSpecValueBean.SpecValueBean model;

    public ChooseGoodsMultiItem(int itemType, String typeName) {
        this.itemType = itemType;
        this.typeName = typeName;
    }

    /**
     * Single-value row: typeName and models stay null, so code binding this row must read
     * getModel.
     */
    public ChooseGoodsMultiItem(int itemType, GoodsSpecValueBean.SpecValueBean model) {
        this.itemType = itemType;
        this.model = model;
    }
    /**
     * The list is stored by reference, so later edits to it by the caller change this row's
     * contents.
     */
    public ChooseGoodsMultiItem(int itemType, List<GoodsSpecValueBean.SpecValueBean> models) {
        this.itemType = itemType;
        this.models = models;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GoodsSpecValueBean.SpecValueBean getModel() {
        return model;
    }

    public List<GoodsSpecValueBean.SpecValueBean> getModels() {
        return models;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModel(GoodsSpecValueBean.SpecValueBean model) {
        this.model = model;
    }

    public void setModels(List<GoodsSpecValueBean.SpecValueBean> models) {
        this.models = models;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
