/*
 * Holds one seckill entry read from JSON: a name, start and end times, a start second, kill and
 * old prices, two state strings and an info string. Every value stays a string as received, and
 * nothing here computes countdowns or compares prices.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SeckillModel implements Serializable
{

    /**
     * The key in both annotations equals the field name, so the JSON binding stays on name even if
     * the Java field is renamed.
     */
    @SerializedName("name")
    @JSONField(name = "name")
    private String name;
    @SerializedName("start_time")
    @JSONField(name = "start_time")
    private String startTime;
    /**
     * startSecond is a string like the times; any countdown must parse it, so a null or
     * non-numeric value fails at that caller.
     */
    @SerializedName("start_second")
    @JSONField(name = "start_second")
    private String startSecond;
    @SerializedName("end_time")
    @JSONField(name = "end_time")
    private String endTime;
    @SerializedName("kill_price")
    @JSONField(name = "kill_price")
    private String killPrice;
    @SerializedName("old_price")
    @JSONField(name = "old_price")
    private String oldPrice;
    /**
     * seckillState and seckillBuyState are two separate strings; setting one never changes the
     * other.
     */
    @SerializedName("seckill_state")
    @JSONField(name = "seckill_state")
    private String seckillState;
    @SerializedName("seckill_buy_state")
    @JSONField(name = "seckill_buy_state")
    private String seckillBuyState;
    /**
     * info has no annotations, so Gson binds it by its field name and fastjson by the info
     * property of getInfo and setInfo.
     */
    private String info;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getStartSecond()
    {
        return startSecond;
    }

    public void setStartSecond(String startSecond)
    {
        this.startSecond = startSecond;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getKillPrice()
    {
        return killPrice;
    }

    public void setKillPrice(String killPrice)
    {
        this.killPrice = killPrice;
    }

    public String getOldPrice()
    {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice)
    {
        this.oldPrice = oldPrice;
    }

    public String getSeckillState()
    {
        return seckillState;
    }

    public void setSeckillState(String seckillState)
    {
        this.seckillState = seckillState;
    }

    public String getSeckillBuyState()
    {
        return seckillBuyState;
    }

    public void setSeckillBuyState(String seckillBuyState)
    {
        this.seckillBuyState = seckillBuyState;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }
}
