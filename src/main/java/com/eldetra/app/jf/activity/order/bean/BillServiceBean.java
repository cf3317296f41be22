/*
 * Carries a bill_service value with its index_id and sn, mapped for both Gson and fastjson and
 * serializable.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BillServiceBean implements Serializable {
    /**
     * The numeric fields are boxed Long, so a key absent from the JSON leaves them null, and
     * unboxing one then throws NullPointerException.
     */
    @SerializedName("bill_service")
    @JSONField(name = "bill_service")
    private Long billService;
    @SerializedName("index_id")
    @JSONField(name = "index_id")
    private Long indexId;
    @SerializedName("sn")
    @JSONField(name = "sn")
    private String sn;

    public Long getBillService() {
        return billService;
    }

    public Long getIndexId() {
        return indexId;
    }

    public String getSn() {
        return sn;
    }

    public void setBillService(Long billService) {
        this.billService = billService;
    }

    public void setIndexId(Long indexId) {
        this.indexId = indexId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
