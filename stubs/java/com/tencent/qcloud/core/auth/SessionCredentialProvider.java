// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// fetches temporary credentials with the given request and keeps them until they expire; subclasses read the reply.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.HttpRequest;

import java.io.IOException;

import okhttp3.OkHttpClient;

public abstract class SessionCredentialProvider implements QCloudCredentialProvider {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final HttpRequest<String> request;
    private QCloudLifecycleCredentials cached;

    public SessionCredentialProvider(HttpRequest<String> request) {
        this.request = request;
    }

    /** The origin (scheme, host and port) of the credential request: the server the uploads go to. */
    public String origin() {
        java.net.URL url = request.url();
        return url.getProtocol() + "://" + url.getAuthority();
    }

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (cached == null || !cached.isValid()) {
            cached = fetchNewCredentials();
        }
        return cached;
    }

    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String content;
        try {
            content = request.execute(CLIENT);
        } catch (IOException e) {
            throw new QCloudClientException("fetch credentials fails", e);
        }
        return parseServerResponse(content);
    }

    public abstract SessionQCloudCredentials parseServerResponse(String content) throws QCloudClientException;
}
