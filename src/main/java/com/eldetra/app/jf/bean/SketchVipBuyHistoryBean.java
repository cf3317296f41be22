/*
 * Holds one entry of a VIP purchase history for sketches, with the time it was added, the VIP's
 * name and its price, each mapped from snake_case JSON keys by Gson or fastjson.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SketchVipBuyHistoryBean implements Serializable {
    /**
     * addtime is kept as raw text; no date parsing or time zone handling happens here.
     */
    @SerializedName("addtime")
    @JSONField(name = "addtime")
    private String sketchVipBuyTime;
    @SerializedName("vip_name")
    @JSONField(name = "vip_name")
    private String sketchVipName;
    /**
     * The price stays a string, for example "30", and is neither summed nor checked.
     */
    @SerializedName("vip_price")
    @JSONField(name = "vip_price")
    private String sketchVipPrice;

    public String getSketchVipBuyTime() {
        return sketchVipBuyTime;
    }

    public String getSketchVipName() {
        return sketchVipName;
    }

    public String getSketchVipPrice() {
        return sketchVipPrice;
    }

    public void setSketchVipBuyTime(String sketchVipBuyTime) {
        this.sketchVipBuyTime = sketchVipBuyTime;
    }

    public void setSketchVipName(String sketchVipName) {
        this.sketchVipName = sketchVipName;
    }

    public void setSketchVipPrice(String sketchVipPrice) {
        this.sketchVipPrice = sketchVipPrice;
    }
}
