/*
 * Named group of StoreInfoBean entries: a name string plus the list, both null until their setters
 * run.
 */
package com.eldetra.app.jf.bean;

import java.util.List;

public class JYP3MMoreBean {

    private String name;
    private List<StoreInfoBean> list;

    public List<StoreInfoBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<StoreInfoBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
