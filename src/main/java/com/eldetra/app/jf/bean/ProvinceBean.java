package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * The province picked in the address dialog: its id and name.
 */
public class ProvinceBean implements Serializable {
    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
