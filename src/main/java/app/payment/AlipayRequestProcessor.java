/*
 * Customises a base payment-request pipeline for several request kinds, with an int chosen at
 * construction switching each overridden step. Steps the base class drives through buildParams,
 * appendParams, buildBody, buildHeaders, getRouteJson and execute each check the type and either
 * add their own fields or fall back to the superclass. Type 1 adds a device and session JSON block
 * to the biz parameters. Type 2 marks the body as a local H5 payment. Types 3 and 4 are log
 * uploads with raw bodies, their own headers and endpoints, and no route JSON. Type 6 adds the
 * calling app's package name to the body.
 */
package app.payment;

import app.session.PaymentSession;

import app.token.TokenHelper;

import app.bridge.ViewDelegate;
import app.event.CallbackAdapter;
import app.pay.bridge.PayRequest;
import app.permission.ErrorReporter;
import app.permission.FragmentHelper;
import app.tls.CryptoUtils;

import android.content.Context;
import android.util.Base64;

import androidx.lifecycle.SharedHelpers;

import app.crypto.RandomHolder;

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;
import com.eldetra.app.jf.fragment.BasePayRequest;
import com.xiaomi.push.service.i0_2;

import app.compress.GzipUtils;

import app.process.ProcessRegistry;

import app.popup.PopupDialogHolder;
import app.popup.PopupDialogItem;

import config.Config;
import config.Defaults;

import app.navigation.PackingNavigator;

import app.http.HttpClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayRequestProcessor extends BasePayRequest {
    /**
     * Fixed per instance. Values not matched by a case fall through to the superclass, except in
     * getRouteJson, where they get the sdkPreheat route.
     */
    public final int type;

    public AlipayRequestProcessor(int i) {
        this.type = i;
    }

    @Override
    public String appendParams(PaymentSession paymentSession, HashMap apiParams, HashMap bizParams) throws JSONException {
        // Only type 1 adds anything here. Any exception inside the try is logged and swallowed, so
        // the request still goes out with whatever requestParams holds.
        switch (this.type) {
            case 1:
                HashMap requestParams = new HashMap();
                try {
                    CallbackAdapter currentAdapter = PackingNavigator.getCurrentAdapter();
                    JSONObject requestJson = new JSONObject();
                    // The session's context is used when present; otherwise the application
                    // context of the ViewDelegate target is used.
                    Context applicationContext = paymentSession != null ? paymentSession.context : null;
                    if (applicationContext == null) {
                        applicationContext = ((Context) ViewDelegate.getInstance().target).getApplicationContext();
                    }
                    String token = TokenHelper.getToken(paymentSession, applicationContext);
                    String resolveSource = FragmentHelper.resolveSource(paymentSession, applicationContext);
                    String str = "";
                    String apQ;
                    if (currentAdapter != null) {
                        // Reading the field makes sure the shared random source is initialized
                        SecureRandom random = RandomHolder.random;
                        // Flag 3 is Base64.NO_PADDING | NO_WRAP, so the value is one line without
                        // trailing '=' characters. With no current adapter, ap_q is sent as an
                        // empty string.
                        apQ = Base64.encodeToString((byte[]) currentAdapter.target, 3);
                    } else {
                        apQ = "";
                    }
                    requestJson.put("ap_q", apQ);
                    requestJson.put("ap_link_token", paymentSession != null ? paymentSession.linkToken : "");
                    // -200 remains the reported value if myUid throws.
                    int uid = -200;
                    try {
                        uid = android.os.Process.myUid();
                    } catch (Throwable th) {
                        CryptoUtils.logStackTrace(th);
                    }
                    requestJson.put("u_pd", String.valueOf(uid));
                    String packageName = "com.eg.android.AlipayGphone";
                    try {
                        // Any failure, such as an empty registry list or an entry of another type,
                        // is ignored and leaves the default package name in place.
                        packageName = ((PopupDialogItem) ProcessRegistry.entries.get(0)).packageName;
                    } catch (Throwable unused) {
                    }
                    requestJson.put("u_lk", String.valueOf(TokenHelper.getPackageUid(packageName)));
                    // With no session, the literal "_" is sent in place of the session's flag.
                    requestJson.put("u_pi", String.valueOf(paymentSession != null ? paymentSession.bizFlag : "_"));
                    requestJson.put("u_fu", token);
                    requestJson.put("u_oi", resolveSource);
                    // ap_req is stored only once the whole JSON object has been built, so an
                    // exception earlier leaves bizParams without it.
                    requestParams.put("ap_req", requestJson.toString());
                    // The logged value is the same encoded bytes and the token joined by "|", for
                    // example "abc|tok", or "|tok" when there is no adapter.
                    StringBuilder sb = new StringBuilder();
                    if (currentAdapter != null) {
                        SecureRandom random = RandomHolder.random;
                        str = Base64.encodeToString((byte[]) currentAdapter.target, 3);
                    }
                    sb.append(str);
                    sb.append("|");
                    sb.append(token);
                    ErrorReporter.logInfo(paymentSession, "biz", "ap_q", sb.toString());
                } catch (Exception e) {
                    ErrorReporter.logError(paymentSession, "biz", "APMEx1", e);
                }
                bizParams.putAll(requestParams);
                CryptoUtils.notifyUpdate("mspl", "cf " + bizParams);
                return super.appendParams(paymentSession, apiParams, bizParams);
            default:
                return super.appendParams(paymentSession, apiParams, bizParams);
        }
    }

    @Override
    public String buildBody(PaymentSession paymentSession, String str, JSONObject json) {
        // Types 3 and 4 send the caller's string unchanged. Types 2 and 6 parse the superclass
        // body as JSON and add fields to it.
        switch (this.type) {
            case 2:
                String h5Body = super.buildBody(paymentSession, str, json);
                try {
                    Config config = Defaults.DEFAULT;
                    CryptoUtils.notifyUpdate("LocalWebPayManager", "getLocalConfigVersion=" + config.configVersion);
                    String configVersion = config.configVersion;
                    ErrorReporter.logInfo(paymentSession, "biz", "localConfigVersion", configVersion);
                    // If the superclass body is not valid JSON, the catch below returns it
                    // unmodified.
                    JSONObject bodyJson = new JSONObject(h5Body);
                    bodyJson.put("h5_local", "true");
                    bodyJson.put("h5_local_version", configVersion);
                    bodyJson.put("route_pay_from", "h5");
                    bodyJson.put("init_from", "SDKLite");
                    bodyJson.put("cc", "y");
                    return bodyJson.toString();
                } catch (Throwable th) {
                    ErrorReporter.logError(paymentSession, "biz", "buildBody", th);
                    CryptoUtils.logStackTrace(th);
                    return h5Body;
                }
            case 3:
            case 4:
                // Log uploads skip the superclass body wrapping, so the prepared payload is sent
                // as is.
                return str;
            case 6:
                String appBody = super.buildBody(paymentSession, str, json);
                try {
                    JSONObject bodyJson = new JSONObject(appBody);
                    bodyJson.put("trdfrom", "0");
                    // A null session or context throws here; the Throwable catch then returns the
                    // superclass body without the added fields.
                    bodyJson.put("sourceBundleId", paymentSession.context.getPackageName());
                    JSONObject envJson = new JSONObject();
                    envJson.put("invokeFromAppName", paymentSession.context.getPackageName());
                    bodyJson.put("env", envJson);
                    return bodyJson.toString();
                } catch (Throwable th) {
                    ErrorReporter.logError(paymentSession, "biz", "buildBody", th);
                    CryptoUtils.logStackTrace(th);
                    return appBody;
                }
            default:
                return super.buildBody(paymentSession, str, json);
        }
    }

    @Override
    public HashMap buildHeaders(boolean gzip, String str) {
        // The header choice matches the body choice: types 2 and 3 declare CBC mode, and type 4
        // sends no custom headers at all.
        switch (this.type) {
            case 2:
                return AiCreateHelper.singletonMap("des-mode", "CBC");
            case 3:
                HashMap headers = new HashMap();
                // Reports whether the caller asked for gzip and marks the body as binary.
                headers.put("msp-gzip", String.valueOf(gzip));
                headers.put("content-type", "application/octet-stream");
                headers.put("des-mode", "CBC");
                return headers;
            case 4:
                return new HashMap();
            default:
                return super.buildHeaders(gzip, str);
        }
    }

    @Override
    public String buildParams(PaymentSession paymentSession) throws JSONException {
        switch (this.type) {
            case 2:
                // Type 2 has no API or biz parameters of its own, so only what appendParams adds
                // reaches the request.
                return appendParams(paymentSession, new HashMap(), new HashMap());
            case 3:
                // Type 3 names the SDK log API and adds a log_v entry before the usual append
                // step.
                HashMap apiParams = SharedHelpers.mapOfTwo("api_name", "/sdk/log", "api_version", "1.0.0");
                HashMap bizParams = new HashMap();
                bizParams.put("log_v", "1.0");
                return appendParams(paymentSession, apiParams, bizParams);
            default:
                return super.buildParams(paymentSession);
        }
    }

    @Override
    public PayRequest execute(PaymentSession paymentSession, Context context, String str) throws IOException, JSONException {
        switch (this.type) {
            case 3:
                // The session is not passed on for log requests.
                return sendRequest(null, context, str, "https://mcgw.alipay.com/sdklog.do", true);
            case 4:
                CryptoUtils.notifyUpdate("mspl", "mdap post");
                // The body is UTF-8 encoded and gzip-compressed before posting, which matches the
                // Content-Encoding header set below.
                byte[] compressed = GzipUtils.compress(str.getBytes(Charset.forName("UTF-8")));
                HashMap headers = new HashMap();
                headers.put("utdId", ViewDelegate.getInstance().getStringFromContext());
                headers.put("logHeader", "RAW");
                headers.put("bizCode", "alipaysdk");
                headers.put("productId", "alipaysdk_android");
                headers.put("Content-Encoding", "Gzip");
                headers.put("productVersion", "15.8.42");
                i0_2 response = HttpClient.send(context, new PopupDialogHolder("https://loggw-exsdk.alipay.com/loggw/logUpload.do", headers, compressed));
                CryptoUtils.notifyUpdate("mspl", "mdap got " + response);
                // A missing response is raised as an unchecked exception to the caller rather than
                // returned as null.
                if (response == null) {
                    throw new RuntimeException("Response is null");
                }
                // The reply is gunzipped only when the base-class check reports it as compressed.
                boolean isCompressed = BasePayRequest.isCompressed(response);
                String responseBody;
                try {
                    byte[] bytes = (byte[]) response.d;
                    if (isCompressed) {
                        bytes = GzipUtils.decompress(bytes);
                    }
                    responseBody = new String(bytes, Charset.forName("UTF-8"));
                } catch (Exception e) {
                    CryptoUtils.logStackTrace(e);
                    // A decode failure returns null, so callers must treat null as a failed
                    // upload.
                    return null;
                }
                // The response text is wrapped with an empty first argument.
                return new PayRequest("", responseBody);
            default:
                return super.execute(paymentSession, context, str);
        }
    }

    @Override // com.eldetra.app.jf.fragment.BasePayRequest
    public final JSONObject getRouteJson() throws JSONException {
        // Types 0, 2 and 5 share the cashier main route, and type 1 requests the SDK config.
        switch (this.type) {
            case 0:
                return BasePayRequest.buildRouteJson("cashier", "main");
            case 1:
                return BasePayRequest.buildRouteJson("sdkConfig", "obtain");
            case 2:
                return BasePayRequest.buildRouteJson("cashier", "main");
            case 3:
                // Log uploads (types 3 and 4) carry no route JSON.
                return null;
            case 4:
                return null;
            case 5:
                return BasePayRequest.buildRouteJson("cashier", "main");
            // Types without their own case, including 6, use the sdkPreheat route.
            default:
                return BasePayRequest.buildRouteJson("cashier", "sdkPreheat");
        }
    }

    @Override // com.eldetra.app.jf.fragment.BasePayRequest
    public final String getVersion() {
        switch (this.type) {
            // Only the config request (type 1) reports its own version string; other types use the
            // superclass value.
            case 1:
                return "5.0.0";
            default:
                return super.getVersion();
        }
    }
}
