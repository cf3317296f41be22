/*
 * Carries one named group of LabelBean entries: a type name, a separate display name and the entry
 * list, each matching a JSON key of the same name.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.bean.LabelBean;

import java.util.List;

public class LabelModel {

    /**
     * typename : 设计风格
     * list : [{"style_id":"1","style_name":"极简主义"},{"style_id":"2","style_name":"北欧"},{"style_id":"3","style_name":"工业风"},{"style_id":"4","style_name":"乡村风"},{"style_id":"6","style_name":"轻奢"},{"style_id":"7","style_name":"地中海"},{"style_id":"8","style_name":"小户型"},{"style_id":"9","style_name":"美式"},{"style_id":"10","style_name":"新中式"},{"style_id":"11","style_name":"日式"}]
     * descName : 设计风格
     */

    private String typename;
    /**
     * Set independently of typename; in the sample both hold the same text, but nothing here keeps
     * them equal.
     */
    private String descName;
    /**
     * Null until set; the getter returns this same list, so changes made by callers show up here.
     */
    private List<LabelBean> list;

    public String getDescName() {
        return descName;
    }

    public List<LabelBean> getList() {
        return list;
    }

    public String getTypename() {
        return typename;
    }

    public void setDescName(String descName) {
        this.descName = descName;
    }

    public void setList(List<LabelBean> list) {
        this.list = list;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
