package com.eldetra.app.jf.fragment;

import android.content.Context;

import app.pay.bridge.PayRequest;
import app.session.PaymentSession;

import com.xiaomi.push.service.i0_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the pay-gateway requests (AlipayRequestProcessor picks one by type and falls back here):
 * it puts the api and biz parameters, the body and the headers of a request together. The pay
 * gateway itself is not part of this app, so sending a request fails as with no gateway reachable.
 */
public class BasePayRequest {

    public static JSONObject buildRouteJson(String type, String method) throws JSONException {
        JSONObject route = new JSONObject();
        route.put("type", type);
        route.put("method", method);
        return route;
    }

    /** Whether the response headers (slot c_4) mark its body (slot d) as gzip-compressed. */
    public static boolean isCompressed(i0_2 response) {
        if (!(response.c_4 instanceof Map)) {
            return false;
        }
        return Boolean.parseBoolean(String.valueOf(((Map) response.c_4).get("msp-gzip")));
    }

    public JSONObject getRouteJson() throws JSONException {
        return null;
    }

    public String getVersion() {
        return "1.0.0";
    }

    /** The api part (with the version and route) and the biz part as one JSON text. */
    public String appendParams(PaymentSession paymentSession, HashMap apiParams, HashMap bizParams) throws JSONException {
        JSONObject api = new JSONObject(apiParams);
        if (!api.has("api_version")) {
            api.put("api_version", getVersion());
        }
        JSONObject route = getRouteJson();
        if (route != null) {
            api.put("route", route);
        }
        JSONObject params = new JSONObject();
        params.put("api", api);
        params.put("biz", new JSONObject(bizParams));
        return params.toString();
    }

    public String buildParams(PaymentSession paymentSession) throws JSONException {
        return appendParams(paymentSession, new HashMap(), new HashMap());
    }

    /** The given fields with the request text under "data"; an unreadable field set gives just the text. */
    public String buildBody(PaymentSession paymentSession, String str, JSONObject json) {
        try {
            JSONObject body = json != null ? new JSONObject(json.toString()) : new JSONObject();
            body.put("data", str);
            return body.toString();
        } catch (JSONException e) {
            return str;
        }
    }

    public HashMap buildHeaders(boolean gzip, String str) {
        HashMap headers = new HashMap();
        headers.put("msp-gzip", String.valueOf(gzip));
        headers.put("content-type", "application/octet-stream");
        return headers;
    }

    public PayRequest execute(PaymentSession paymentSession, Context context, String str) throws IOException, JSONException {
        return sendRequest(paymentSession, context, str, null, false);
    }

    public PayRequest sendRequest(PaymentSession paymentSession, Context context, String str, String url, boolean gzip) throws IOException {
        throw new IOException("pay gateway not available");
    }
}
