package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * A customer-service agent a complaint can be handed to, known by its user id.
 */
public class JYKefuModel implements Serializable {
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
