package com.eldetra.app.jf.model.order;

import java.io.Serializable;

/**
 * One goods in a parcel, shown by its picture in the parcel's goods list.
 */
public class LogisticsGoodsModel implements Serializable {
    private String goods_image;

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }
}
