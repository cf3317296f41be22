// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the object storage service. Here the objects are stored on the server that hands out the upload
// credentials (the origin of the credential request, which the app's setting points at): an object
// <key> of bucket <bucket> lives at <origin>/cos/<bucket>/<key>, and is PUT there and served back from there.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final OkHttpClient client;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
        this.client = new OkHttpClient.Builder().writeTimeout(60, TimeUnit.SECONDS).build();
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** The URL of an object; the uploads PUT to it and it answers the object back. */
    public String getObjectUrl(String bucket, String cosPath) {
        String origin = credentialProvider instanceof SessionCredentialProvider
                ? ((SessionCredentialProvider) credentialProvider).origin()
                : (config.isHttps() ? "https://" : "http://") + "localhost";
        String key = cosPath.replace('\\', '/');
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        return origin + "/cos/" + bucket + "/" + key;
    }

    public void release() {
        client.dispatcher().cancelAll();
    }
}
