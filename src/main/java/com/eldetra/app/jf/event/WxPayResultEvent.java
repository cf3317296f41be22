/*
 * Holds a payment-success flag that stays false unless passed to the constructor or set later.
 */
package com.eldetra.app.jf.event;

public class WxPayResultEvent {
    private boolean wxPaySuccess = false;

    public WxPayResultEvent() {
    }

    public boolean isWxPaySuccess() {
        return wxPaySuccess;
    }

    public void setWxPaySuccess(boolean wxPaySuccess) {
        this.wxPaySuccess = wxPaySuccess;
    }

    public WxPayResultEvent(boolean wxPaySuccess) {
        this.wxPaySuccess = wxPaySuccess;
    }
}
