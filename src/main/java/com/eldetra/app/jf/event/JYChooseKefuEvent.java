package com.eldetra.app.jf.event;

/**
 * Posted when a customer service contact is picked: its user id.
 */
public class JYChooseKefuEvent {
    private String userid;

    public JYChooseKefuEvent(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
