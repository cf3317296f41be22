/*
 * Pairs is_show, kept as a string rather than a boolean, with a list of JYFabricSendHistoryBean
 * entries. Neither field has a default, so both read null when unset.
 */
package com.eldetra.app.jf.bean;

import java.util.List;

public class JYFabricNewsBean {

    private String is_show;
    private List<JYFabricSendHistoryBean> lists;

    public String getIs_show() {
        return is_show;
    }

    public List<JYFabricSendHistoryBean> getLists() {
        return lists;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setLists(List<JYFabricSendHistoryBean> lists) {
        this.lists = lists;
    }
}
