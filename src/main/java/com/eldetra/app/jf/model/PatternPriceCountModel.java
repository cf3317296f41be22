/*
 * Holds three difference amounts from a response, each kept as a string with no arithmetic between
 * them.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PatternPriceCountModel implements Serializable
{

    @SerializedName("diff_freight")
    @JSONField(name = "diff_freight")
    private String diffFreight;//	差额运费
    @SerializedName("diff_goods_price")
    @JSONField(name = "diff_goods_price")
    private String diffGoodsPrice;//	差额商品
    @SerializedName("diff_price")
    @JSONField(name = "diff_price")
    private String diffPrice;//	差额

    public String getDiffFreight()
    {
        return diffFreight;
    }

    public void setDiffFreight(String diffFreight)
    {
        this.diffFreight = diffFreight;
    }

    public String getDiffGoodsPrice()
    {
        return diffGoodsPrice;
    }

    public void setDiffGoodsPrice(String diffGoodsPrice)
    {
        this.diffGoodsPrice = diffGoodsPrice;
    }

    public String getDiffPrice()
    {
        return diffPrice;
    }

    public void setDiffPrice(String diffPrice)
    {
        this.diffPrice = diffPrice;
    }
}
