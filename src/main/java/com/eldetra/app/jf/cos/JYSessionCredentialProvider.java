/*
 * Supplies temporary session credentials to the COS SDK. The inherited SessionCredentialProvider
 * sends the given HttpRequest and hands its body to parseServerResponse, which checks the server's
 * envelope and converts its data object into SessionQCloudCredentials. fetchNewCredentials only
 * delegates to the base class. Any parse or validation problem surfaces as a
 * QCloudClientException, which the SDK sees as a failed credential fetch.
 */
package com.eldetra.app.jf.cos;

import app.util.FeatureDefaults;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudAuthenticationException;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.HttpRequest;

import org.json.JSONObject;

public class JYSessionCredentialProvider extends SessionCredentialProvider {
    public JYSessionCredentialProvider(HttpRequest<String> pollCredentialRequest) {
        super(pollCredentialRequest);
    }

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        return super.fetchNewCredentials();
    }

    @Override
    public SessionQCloudCredentials parseServerResponse(String content) throws QCloudClientException {
        // Checked outside the try, so this exception keeps its own message and is not rewrapped.
        if (content == null) {
            throw new QCloudClientException(new QCloudAuthenticationException(
                    "fetch credential response content is null"));
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            // The code must be exactly 10000. A missing code reads as -1 and fails too, with the
            // whole body in the message.
            if (jsonObject.optInt("code", -1) != 10000) {
                throw new QCloudClientException(new QCloudAuthenticationException("get credentials error : " + content));
            }
            String data = jsonObject.optString("data");
            // Reads FeatureDefaults so its static state is initialized before parsing.
            int defaultValue = FeatureDefaults.NONE;
            JYSessionCredentialEntity jySessionCredentialEntity = JSON.parseObject(data, JYSessionCredentialEntity.class);
            // Built from secretId, secretKey, sessionToken and expiredTime; currentTime is not
            // used.
            return new SessionQCloudCredentials(
                    jySessionCredentialEntity.getSecretId(), jySessionCredentialEntity.getSecretKey(),
                    jySessionCredentialEntity.getSessionToken(), jySessionCredentialEntity.getExpiredTime()
            );

        } catch (Exception e) {
            // Also catches the code-check exception thrown inside this try, so every failure here
            // ends up with this message and the original text as the cause.
            throw new QCloudClientException("parse sts3.0 session json fails", new QCloudAuthenticationException(e.getMessage()));
        }
    }
}
