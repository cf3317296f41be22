/*
 * Describes one out-of-stock record, with its description, count, status, id and type fields all
 * kept as strings; Gson binds des, num and status by their field names and the rest through
 * @SerializedName and @JSONField keys.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListEmptyInfo implements Serializable {
    private String des;//缺货描述
    /**
     * The count is text such as "2", so parse it before arithmetic.
     */
    private String num;// : "2",    //缺货数量
    private String status;// : "1",        //缺货状态1.为缺货 2.为已到货
    /**
     * The key "id" fills storeId.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private String storeId;// : "1",    //缺货id
    @SerializedName("type_id")
    @JSONField(name = "type_id")
    private String typeId;// : "1",    //缺货region_id
    @SerializedName("type_name")
    @JSONField(name = "type_name")
    private String typeName;

    public String getDes() {
        return des;
    }

    public String getNum() {
        return num;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


}
