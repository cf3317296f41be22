package com.eldetra.app.jf.bean;

/**
 * One washing-label comparison (sxbdp) chosen for one spec of an order: the sxbdp id, the spec primary and the order type.
 */
public class JYRequestSxbdpBean {
    private String id;
    private String primary;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
