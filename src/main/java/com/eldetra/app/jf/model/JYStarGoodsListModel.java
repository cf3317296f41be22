package com.eldetra.app.jf.model;

import java.util.List;

/**
 * One entry of a star-goods section: a banner or store card (picture and link), or a titled group of goods (goods_lists).
 */
public class JYStarGoodsListModel extends AdvBaseModel {
    private List<JYStarGoodsItemModel> goods_lists;

    public List<JYStarGoodsItemModel> getGoods_lists() {
        return goods_lists;
    }

    public void setGoods_lists(List<JYStarGoodsItemModel> goods_lists) {
        this.goods_lists = goods_lists;
    }
}
