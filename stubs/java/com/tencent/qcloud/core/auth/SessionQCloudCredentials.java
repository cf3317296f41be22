// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// temporary session credentials (secret id, secret key, session token, expiry in seconds). The uploads here
// send the session token; the secret id and key would sign requests, which the stand-in storage does not check.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String token;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        this.token = token;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        return System.currentTimeMillis() / 1000 < expiredTime;
    }
}
