/*
 * Holder for two strings, service_mob and service_qrcode, each with a plain getter and setter and
 * null until set.
 */
package com.eldetra.app.jf.bean;

public class JYP3MDemandInfoBean {

    private String service_mob;
    private String service_qrcode;

    public String getService_mob() {
        return service_mob;
    }

    public String getService_qrcode() {
        return service_qrcode;
    }

    public void setService_mob(String service_mob) {
        this.service_mob = service_mob;
    }

    public void setService_qrcode(String service_qrcode) {
        this.service_qrcode = service_qrcode;
    }
}
