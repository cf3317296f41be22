// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// an HTTP request (here: the one that fetches temporary upload credentials), run with OkHttp.
package com.tencent.qcloud.core.http;

import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Copies the builder's URL, method (GET by default), headers and optional body, then runs the
 * request on the given OkHttp client and returns the reply body as text.
 */
public class HttpRequest<T> {
    private final URL url;
    private final String method;
    private final Map<String, String> headers;
    private final RequestBodySerializer body;

    private HttpRequest(Builder<T> builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new LinkedHashMap<>(builder.headers);
        this.body = builder.body;
    }

    public URL url() {
        return url;
    }

    /** Sends the request and answers the body as text; a reply other than 2xx is an IOException. */
    public String execute(OkHttpClient client) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        RequestBody requestBody = body != null ? body.body : null;
        // OkHttp rejects a POST or PUT without a body, so an empty body is sent when none was set.
        if (requestBody == null && ("POST".equals(method) || "PUT".equals(method))) {
            requestBody = RequestBody.create(new byte[0], null);
        }
        request.method(method, requestBody);
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : null;
        }
    }

    public static class Builder<T> {
        private URL url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestBodySerializer body;

        public Builder<T> url(URL url) {
            this.url = url;
            return this;
        }

        public Builder<T> method(String method) {
            this.method = method;
            return this;
        }

        public Builder<T> addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder<T> body(RequestBodySerializer body) {
            this.body = body;
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<>(this);
        }
    }
}
