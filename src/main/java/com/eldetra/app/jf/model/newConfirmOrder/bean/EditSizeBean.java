/*
 * Data holder for one size-edit option, held in lists by EditSizeType, with plain accessors and no
 * logic of its own.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EditSizeBean implements Serializable {

    /**
     * Only this field is annotated, mapping the key es_des to edDes. The fields below are named
     * after their keys, so Gson reads them by field name.
     */
    @SerializedName("es_des")
    @JSONField(name = "es_des")
    private String edDes;
    private String es_name;

    private String es_icon;

    private String es_status;

    private String es_id;

    /**
     * Price and status are kept as strings, so any comparison or arithmetic needs parsing by the
     * caller.
     */
    private String es_price;

    /**
     * A plain boolean, so it is false unless set or present in the incoming data.
     */
    private boolean selected;

    private String message;

    private String es_drop_uid;

    private String es_drop_name;

    public String getEdDes() {
        return edDes;
    }

    public String getEs_drop_name() {
        return es_drop_name;
    }

    public String getEs_drop_uid() {
        return es_drop_uid;
    }

    public String getEs_icon() {
        return es_icon;
    }

    public String getEs_id() {
        return es_id;
    }

    public String getEs_name() {
        return es_name;
    }

    public String getEs_price() {
        return es_price;
    }

    public String getEs_status() {
        return es_status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEdDes(String edDes) {
        this.edDes = edDes;
    }

    public void setEs_drop_name(String es_drop_name) {
        this.es_drop_name = es_drop_name;
    }

    public void setEs_drop_uid(String es_drop_uid) {
        this.es_drop_uid = es_drop_uid;
    }

    public void setEs_icon(String es_icon) {
        this.es_icon = es_icon;
    }

    public void setEs_id(String es_id) {
        this.es_id = es_id;
    }

    public void setEs_name(String es_name) {
        this.es_name = es_name;
    }

    public void setEs_price(String es_price) {
        this.es_price = es_price;
    }

    public void setEs_status(String es_status) {
        this.es_status = es_status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
