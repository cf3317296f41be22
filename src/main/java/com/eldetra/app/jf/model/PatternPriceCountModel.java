package com.eldetra.app.jf.model;

import P5.b_2;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PatternPriceCountModel implements Serializable
{

    @b_2("diff_freight")
    @JSONField(name = "diff_freight")
    private String diffFreight;//	差额运费
    @b_2("diff_goods_price")
    @JSONField(name = "diff_goods_price")
    private String diffGoodsPrice;//	差额商品
    @b_2("diff_price")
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
