/*
 * Pairs a phone number with an extension, both plain strings, and is Serializable so the pair can
 * travel as one object.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class VirtualPhoneNum implements Serializable {
    private String extension;
    private String phone;

    public String getExtension() {
        return extension;
    }

    public String getPhone() {
        return phone;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
