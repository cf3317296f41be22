package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * One store at the top of the brand category page: its id (opens the store) and its logo.
 */
public class BrandCateTopBean implements Serializable {
    private String id;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
