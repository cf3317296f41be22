package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * The street picked in the address dialog: its id and name (both empty where the district has no streets).
 */
public class StreetBean implements Serializable {
    private String streetId;
    private String streetName;

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
