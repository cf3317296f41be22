/*
 * Marked deprecated; maps drop_role and drop_price for both Gson and fastjson.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Deprecated
public class DropPriceBean implements Serializable {

    @SerializedName("drop_role")
    @JSONField(name = "drop_role")
    private int dropRole;

    /**
     * A boxed Double, so a missing drop_price stays null, unlike dropRole, which defaults to 0.
     */
    @SerializedName("drop_price")
    @JSONField(name = "drop_price")
    private Double dropPrice;

    public Double getDropPrice() {
        return dropPrice;
    }

    public int getDropRole() {
        return dropRole;
    }

    public void setDropPrice(Double dropPrice) {
        this.dropPrice = dropPrice;
    }

    public void setDropRole(int dropRole) {
        this.dropRole = dropRole;
    }
}
