/*
 * Holds a member's VIP status as four String fields with plain getters and setters; state and
 * vip_time are not parsed here, so callers interpret their text.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class JYDraftChannelVipModel implements Serializable {

    private String state;
    private String vip_time;
    /**
     * A String reference for the service QR code; this class does not load or check it.
     */
    private String serviceQrcode;
    private String serviceInfo;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getServiceQrcode() {
        return serviceQrcode;
    }

    public void setServiceQrcode(String serviceQrcode) {
        this.serviceQrcode = serviceQrcode;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
