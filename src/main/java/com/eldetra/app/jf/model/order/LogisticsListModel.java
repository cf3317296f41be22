/*
 * One tracking entry with a time and a content line, both as text; Gson and fastjson annotations
 * map the keys time and content onto the longer field names.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LogisticsListModel implements Serializable{
    /**
     * 物流时间
     */
    @SerializedName("time")
    @JSONField(name = "time")
    private String logisticsTime;
    /**
     * 物流内容
     */
    @SerializedName("content")
    @JSONField(name = "content")
    private String logisticsContent;

    public String getLogisticsContent() {
        return logisticsContent;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public void setLogisticsContent(String logisticsContent) {
        this.logisticsContent = logisticsContent;
    }

    public void setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
    }


}
