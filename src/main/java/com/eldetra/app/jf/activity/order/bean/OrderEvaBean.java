/*
 * Carries an evaluation for one order at one store: four scores, the order and store ids, and a
 * per-goods list. Scores are kept as strings exactly as given, with no parsing or range check.
 * Every field has paired fastjson and Gson names, so both libraries read and write identical keys.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderEvaBean implements Serializable
{
    /**
     * The score fields drop the Score suffix in their keys (des, send, service, supply). Keep the
     * annotation names unchanged when renaming these fields.
     */
    @SerializedName("des")
    @JSONField(name = "des")
    private String desScore;
    /**
     * Nested list of EvaGoodsBean, each element decoded with that class's own mappings; it is null
     * if goods is missing.
     */
    @SerializedName("goods")
    @JSONField(name = "goods")
    private List<EvaGoodsBean> goodsList;
    @SerializedName("order_id")
    @JSONField(name = "order_id")
    private String orderId;
    @SerializedName("send")
    @JSONField(name = "send")
    private String sendScore;
    @SerializedName("service")
    @JSONField(name = "service")
    private String serviceScore;
    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;
    @SerializedName("supply")
    @JSONField(name = "supply")
    private String supplyScore;

    public String getDesScore()
    {
        return this.desScore;
    }

    /**
     * Returns the held list, not a copy.
     */
    public List<EvaGoodsBean> getGoodsList()
    {
        return this.goodsList;
    }

    public String getOrderId()
    {
        return this.orderId;
    }

    public String getSendScore()
    {
        return this.sendScore;
    }

    public String getServiceScore()
    {
        return this.serviceScore;
    }

    public String getStoreId()
    {
        return this.storeId;
    }

    public String getSupplyScore()
    {
        return this.supplyScore;
    }

    public void setDesScore(String desScore)
    {
        this.desScore = desScore;
    }

    public void setGoodsList(List<EvaGoodsBean> goodsList)
    {
        this.goodsList = goodsList;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setSendScore(String sendScore)
    {
        this.sendScore = sendScore;
    }

    public void setServiceScore(String serviceScore)
    {
        this.serviceScore = serviceScore;
    }

    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    public void setSupplyScore(String supplyScore)
    {
        this.supplyScore = supplyScore;
    }
}
