/*
 * Pairs a list of send-history entries with an int count. num is set on its own and is never
 * derived from lists.size().
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialPublishBean implements Serializable {
    private List<JYFabricSendHistoryBean> lists;
    private int num;

    public List<JYFabricSendHistoryBean> getLists() {
        return lists;
    }

    public int getNum() {
        return num;
    }

    public void setLists(List<JYFabricSendHistoryBean> lists) {
        this.lists = lists;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
