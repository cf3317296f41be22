/*
 * Holds one inventory log entry as two strings, a description and its creation time, exposed
 * through plain getters and setters.
 */
package com.eldetra.app.jf.bean;

/**
 * 库存管理
 */

public class DepotLogBean {

    private String des;
    private String created_time;

    public String getCreated_time() {
        return created_time;
    }

    public String getDes() {
        return des;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
