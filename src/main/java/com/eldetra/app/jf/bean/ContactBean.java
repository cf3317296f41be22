package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * The orderer's contact on an order: the contact name (cname and name carry the same name) and the
 * phone number.
 */
public class ContactBean implements Serializable {
    private String cname;
    private String name;
    private String tel;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
