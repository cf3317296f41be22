/*
 * Wraps the payment response in one object whose data field holds the pay-request values. Field
 * names here must match the keys of the JSON for the reader to fill them.
 */
package com.eldetra.app.jf.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The data of /pay/wxpay: the WeChat pay request fields the app hands to the WeChat SDK's PayReq.
 */
public class WXPayBean implements Serializable {
    /**
     * data stays null when the response carries no data object, so callers must check it before
     * reading any payment field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a long, so the response value must be numeric for the parse to succeed.
         */
        private long timestamp;
        /**
         * package is a Java keyword, so the field is named packageX. Both the Gson and the
         * fastjson annotations map it to the JSON key "package".
         */
        @SerializedName("package")
        @JSONField(name = "package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
