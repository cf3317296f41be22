package com.eldetra.app.jf.model.newConfirmOrder.bean;

import annotation.ApiKey;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class EditSizeType implements Serializable, Cloneable {
    // 换码类型名称
    @ApiKey("es_typename")
    @JSONField(name = "es_typename")
    private String esTypeName;

    // 换码详细列表
    @ApiKey("child")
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
     * Shallow copy: esDeatilList and its beans are shared, so toggling selected on a clone's child
     * also changes the original.
     */
    @Override
    public EditSizeType clone() throws CloneNotSupportedException {
        return (EditSizeType) super.clone();
    }
}
