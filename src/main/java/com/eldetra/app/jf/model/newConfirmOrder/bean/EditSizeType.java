/*
 * Groups size-edit options under one type name, with the options read from the JSON key child.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class EditSizeType implements Serializable, Cloneable {
    // 换码类型名称
    @SerializedName("es_typename")
    @JSONField(name = "es_typename")
    private String esTypeName;

    // 换码详细列表
    @SerializedName("child")
    @JSONField(name = "child")
    private List<EditSizeBean> esDeatilList;

    public List<EditSizeBean> getEsDeatilList() {
        return esDeatilList;
    }

    public String getEsTypeName() {
        return esTypeName;
    }

    public void setEsDeatilList(List<EditSizeBean> esDeatilList) {
        this.esDeatilList = esDeatilList;
    }

    public void setEsTypeName(String esTypeName) {
        this.esTypeName = esTypeName;
    }

    /**
     * A shallow clone: the copy shares esDeatilList with the original, so changing an option
     * through either one changes both.
     */
    @Override
    public EditSizeType clone() throws CloneNotSupportedException {
        return (EditSizeType) super.clone();
    }
}
