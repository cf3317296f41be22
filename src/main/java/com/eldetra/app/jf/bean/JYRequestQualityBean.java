/*
 * Plain holder that pairs a primary string with a type string, each with its own getter and
 * setter.
 */
package com.eldetra.app.jf.bean;

public class JYRequestQualityBean {
    private String primary;
    private String type;

    public String getPrimary() {
        return primary;
    }

    public String getType() {
        return type;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setType(String type) {
        this.type = type;
    }
}
