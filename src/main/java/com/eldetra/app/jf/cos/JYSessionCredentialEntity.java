/*
 * Holds the temporary credential fields from the credential server's JSON "data" object. Both Gson
 * and fastjson annotations map its snake_case keys, so either library can fill it through these
 * setters.
 */
package com.eldetra.app.jf.cos;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JYSessionCredentialEntity implements Serializable {
    /**
     * Not read by JYSessionCredentialProvider; only the other four fields go into the SDK
     * credentials.
     */
    @SerializedName(value = "current_time")
    @JSONField(name = "current_time")
    private long currentTime;
    /**
     * Passed unchanged as the expiry of SessionQCloudCredentials; no unit conversion happens here.
     */
    @SerializedName(value = "expired_time")
    @JSONField(name = "expired_time")
    private long expiredTime;
    @SerializedName(value = "secret_id")
    @JSONField(name = "secret_id")
    private String secretId;
    /**
     * Paired with secretId and sessionToken to build the temporary session credentials.
     */
    @SerializedName(value = "secret_key")
    @JSONField(name = "secret_key")
    private String secretKey;
    @SerializedName(value = "session_token")
    @JSONField(name = "session_token")
    private String sessionToken;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
