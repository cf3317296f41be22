/*
 * Carries is_quality, quality_done and quality_print as Strings, using the same keys and the same
 * paired fastjson and Gson annotations as OrderListQualityBean.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderQualityBean implements Serializable {
    /**
     * No default values are set, so each field is null until parsed or assigned, and a missing key
     * leaves it null.
     */
    @JSONField(name = "is_quality")
    @SerializedName("is_quality")
    private String isQuality;
    @JSONField(name = "quality_done")
    @SerializedName("quality_done")
    private String qualityDone;
    @JSONField(name = "quality_print")
    @SerializedName("quality_print")
    private String qualityPrint;

    public String getIsQuality() {
        return isQuality;
    }

    public String getQualityDone() {
        return qualityDone;
    }

    public String getQualityPrint() {
        return qualityPrint;
    }

    public void setIsQuality(String isQuality) {
        this.isQuality = isQuality;
    }

    public void setQualityDone(String qualityDone) {
        this.qualityDone = qualityDone;
    }

    public void setQualityPrint(String qualityPrint) {
        this.qualityPrint = qualityPrint;
    }
}
