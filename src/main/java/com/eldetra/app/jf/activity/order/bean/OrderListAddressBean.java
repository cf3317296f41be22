/*
 * Groups an order's receive and send address beans into one Serializable object for fastjson and
 * Gson.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListAddressBean implements Serializable
{
    /**
     * The key is spelled recive, and the field receive maps to it through both annotations, while
     * send maps by its own name.
     */
    @SerializedName("recive")
    @JSONField(name = "recive")
    private OrderListReceiveBean receive;
    private OrderListSendBean send;

    public OrderListReceiveBean getReceive()
    {
        return this.receive;
    }

    public OrderListSendBean getSend()
    {
        return this.send;
    }

    public void setReceive(OrderListReceiveBean receive)
    {
        this.receive = receive;
    }

    public void setSend(OrderListSendBean send)
    {
        this.send = send;
    }
}
