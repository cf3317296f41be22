/*
 * Carries a pay type and a JSON payload from openPay to processPay. The no-argument constructor
 * sets kind 0 and type "01", leaving payData null until it is assigned. The two-argument
 * constructor sets kind 1, which changes only what toString produces.
 */
package app.pay.bridge;

import app.tls.CryptoUtils;

import android.text.TextUtils;

import app.adapter2.StringUtils;

import org.json.JSONObject;

public final class PayRequest {
    public final int kind;
    public String payData;
    public String payType;

    public PayRequest() {
        this.kind = 0;
        this.payType = "01";
    }

    public PayRequest(String payData, String payType) {
        this.kind = 1;
        this.payData = payData;
        this.payType = payType;
    }

    /**
     * Returns null when payType is empty or cannot be parsed, after passing the exception to
     * CryptoUtils.logStackTrace.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = null;
        try {
            if (!TextUtils.isEmpty(this.payType)) {
                jSONObject = new JSONObject(this.payType);
            }
        } catch (Exception e) {
            CryptoUtils.logStackTrace(e);
        }
        return jSONObject;
    }

    @Override
    public final String toString() {
        // Kind 1 builds its text through StringUtils.appendAndBuild, and kind 0 falls back to
        // Object's default string.
        switch (this.kind) {
            case 1:
                return StringUtils.appendAndBuild(new StringBuilder("<Letter envelop=").append(this.payData).append(" body="), this.payType, ">");
            default:
                return super.toString();
        }
    }
}
