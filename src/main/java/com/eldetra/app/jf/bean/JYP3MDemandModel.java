/*
 * Wraps one list of JYP3MDemandBean entries; getLists returns null until setLists assigns it.
 */
package com.eldetra.app.jf.bean;

import java.util.List;

public class JYP3MDemandModel {
    private List<JYP3MDemandBean> lists;

    public List<JYP3MDemandBean> getLists() {
        return lists;
    }

    public void setLists(List<JYP3MDemandBean> lists) {
        this.lists = lists;
    }
}
