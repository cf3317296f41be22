/*
 * One row of a multi-type confirm-order list. getItemType gives the adapter the row kind. Each
 * constructor sets only the beans that kind carries: none, a CartStoreBean, or a
 * NewConOrdGoodsBean paired with its CartBean. goodsDetailBean and qualityNote have no constructor
 * and are filled only through setters. Since the row is Serializable, every non-null bean it holds
 * must also be serializable.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.eldetra.app.jf.model.newConfirmOrder.bean.CartBean;
import com.eldetra.app.jf.model.newConfirmOrder.bean.CartStoreBean;
import com.eldetra.app.jf.model.newConfirmOrder.bean.GoodsDetailBean;
import com.eldetra.app.jf.model.newConfirmOrder.bean.NewConOrdGoodsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ConfirmOrderMultiItem implements MultiItemEntity, Serializable {
    private int itemType;
    private CartStoreBean storeBean;
    private NewConOrdGoodsBean goodsBean;
    /**
     * No constructor sets this, so it is null on every freshly built row until setGoodsDetailBean
     * runs.
     */
    private GoodsDetailBean goodsDetailBean;
    private CartBean cartBean;
    /**
     * Also setter-only, so the note is null unless a caller adds it after construction.
     */
    private String qualityNote;


    /**
     * Payload-free row: storeBean, goodsBean, cartBean and the rest all stay null.
     */
    public ConfirmOrderMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public ConfirmOrderMultiItem(int itemType, CartStoreBean storeBean) {
        this.itemType = itemType;
        this.storeBean = storeBean;
    }

    /**
     * The goods row keeps the goods bean and its cart bean side by side. Both references are
     * stored as given, not copied.
     */
    public ConfirmOrderMultiItem(int itemType, NewConOrdGoodsBean goodsBean, CartBean cartBean) {
        this.itemType = itemType;
        this.goodsBean = goodsBean;
        this.cartBean = cartBean;
    }

    public CartBean getCartBean() {
        return cartBean;
    }

    public NewConOrdGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public GoodsDetailBean getGoodsDetailBean() {
        return goodsDetailBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getQualityNote() {
        return qualityNote;
    }

    public CartStoreBean getStoreBean() {
        return storeBean;
    }

    public void setCartBean(CartBean cartBean) {
        this.cartBean = cartBean;
    }

    public void setGoodsBean(NewConOrdGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public void setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setQualityNote(String qualityNote) {
        this.qualityNote = qualityNote;
    }

    public void setStoreBean(CartStoreBean storeBean) {
        this.storeBean = storeBean;
    }
}
