/*
 * Wraps one page of goods results: a total count as text, a privacy-note flag, a list of
 * MianliaoGoodsModel items and an untyped attr list.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MianliaoGoodsListModel implements Serializable {


    /**
     * show_privacy_note : 0
     * total : 40
     * attr : []
     */

    private String total;
    /**
     * Gson reads the JSON key show_privacy_note into this camelCase field; the other fields rely
     * on their names matching the keys.
     */
    @SerializedName(value = "show_privacy_note")
    private String showPrivacyNote;
    private List<MianliaoGoodsModel> list;

    public String getShowPrivacyNote() {
        return showPrivacyNote;
    }

    public void setShowPrivacyNote(String showPrivacyNote) {
        this.showPrivacyNote = showPrivacyNote;
    }

    /**
     * The element type is Object, so a JSON parser fills it with generic values; in the sample it
     * is empty.
     */
    private List<Object> attr;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<MianliaoGoodsModel> getList() {
        return list;
    }

    public void setList(List<MianliaoGoodsModel> list) {
        this.list = list;
    }

    public List<Object> getAttr() {
        return attr;
    }

    public void setAttr(List<Object> attr) {
        this.attr = attr;
    }


}
