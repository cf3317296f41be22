package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * The city picked in the address dialog: its id and name (both empty where the province has no city level).
 */
public class CityBean implements Serializable {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
