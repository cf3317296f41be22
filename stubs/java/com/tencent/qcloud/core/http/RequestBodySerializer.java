// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// the body of an HttpRequest, wrapping an OkHttp request body.
package com.tencent.qcloud.core.http;

import okhttp3.RequestBody;

public class RequestBodySerializer {
    final RequestBody body;

    private RequestBodySerializer(RequestBody body) {
        this.body = body;
    }

    public static RequestBodySerializer wrap(RequestBody body) {
        return new RequestBodySerializer(body);
    }
}
