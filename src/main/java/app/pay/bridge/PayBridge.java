package app.pay.bridge;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayBridge {
    /**
     * Created lazily by getInstance. The first caller's Context is the one that all later payments
     * use.
     */
    public static PayBridge instance;
    public static final Object LOCK = new Object();
    public final IWXAPI api;
    public final WeakReference contextRef;

    public PayBridge(Context context) {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        boolean isRooted = false;
        // The scan stops at the first directory holding an su file. An exception on any path ends
        // the scan with isRooted false, so later directories are not checked.
        for (String path : paths) {
            try {
                isRooted = new File(path + "su").exists();
            } catch (Exception e) {
                isRooted = false;
                e.printStackTrace();
                break;
            }
            if (isRooted) {
                break;
            }
        }
        if (isRooted) {
            // setCancelable(false) stops the back key from closing the dialog, and its single
            // button runs ExitClickListener. Construction still continues past this line.
            new AlertDialog.Builder(context).setTitle("警告").setMessage("您的手机存在安全风险，请检查手机是否越狱或者root。").setCancelable(false).setPositiveButton("确认退出", new ExitClickListener()).show();
        }
        this.contextRef = new WeakReference(context);
        // This handle gets no app id. The WeChat branches of processPay create their own handles
        // using the id from the payload.
        this.api = WXAPIFactory.createWXAPI(context, null);
        new WeakReference(context.getApplicationContext());
    }

    /**
     * Returns an empty string for null or empty input and for any encoding failure, so callers can
     * append the result without checks. Example: "a b&c" becomes "a+b%26c".
     */
    public static String urlEncode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return URLEncoder.encode(new String(text.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Checks instance a second time inside LOCK so that two threads racing on the first call do
     * not both construct it and both run the su scan. Once an instance exists, the context
     * argument is ignored.
     */
    public static PayBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    PayBridge payBridge = new PayBridge(context);
                    instance = payBridge;
                }
            }
        }
        return instance;
    }

    /**
     * Extracts the Android entry of a platform-tagged scheme list and makes sure it ends in "://".
     * Null or empty input is returned as it is.
     */
    public static String normalizeScheme(String schemes) {
        if (TextUtils.isEmpty(schemes)) {
            return schemes;
        }
        String[] parts = schemes.split(";");
        if (parts.length > 1 || parts[0].contains(":")) {
            String scheme = "";
            for (String part : parts) {
                if (part != null && !part.equals("")) {
                    String trimmed = part.trim();
                    String prefix = "android:";
                    if (trimmed.startsWith("Android:")) {
                        prefix = "Android:";
                    } else if (!trimmed.startsWith("android:")) {
                        continue;
                    }
                    // replace removes every occurrence of the prefix, not only the leading one.
                    scheme = trimmed.replace(prefix, "");
                }
            }
            String result = scheme;
            return !result.contains("://") ? result + "://" : result;
        }
        String single = parts[0];
        return !single.contains("://") ? single + "://" : single;
    }

    public static void openAlipayMiniApp(Context context, String appId, String scheme, String page, String payRequest) {
        try {
            StringBuilder sb = new StringBuilder("alipays://platformapi/startapp?thirdPartSchema=");
            sb.append(scheme);
            sb.append("&ap_framework_sceneId=1300&chInfo=ch_outerUrl&appId=");
            sb.append(appId);
            sb.append("&page=");
            sb.append(page);
            sb.append("?");
            // The whole "appPayRequest=<json>" pair is encoded as one unit, so its '=' becomes %3D
            // and the payload's own '&' or '=' characters cannot split the outer query string.
            sb.append(urlEncode("appPayRequest=" + payRequest));
            sb.append("&query=");
            sb.append(urlEncode("ap_framework_sceneId=1300"));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
            intent.addCategory("android.intent.category.BROWSABLE");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showToast(String message) {
        // Does nothing once the Context has been collected.
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            Toast.makeText(context, message, 1).show();
        }
    }

    /**
     * Exposed to WebView JavaScript. Codes "01", "02" and "05" keep their value as the pay type,
     * while "03" is sent as type "04", which processPay routes to the Alipay mini app. Any other
     * code is ignored. The work is done by the singleton from getInstance, which is not
     * necessarily this object.
     */
    @JavascriptInterface
    public void openPay(String payCode, String payInfo) {
        if (((Context) this.contextRef.get()) == null) {
            return;
        }
        if (payCode.equals("01")) {
            PayRequest payRequest = new PayRequest();
            payRequest.payType = "01";
            payRequest.payData = payInfo;
            getInstance((Context) this.contextRef.get()).processPay(payRequest);
        } else if (payCode.equals("02")) {
            PayRequest payRequest2 = new PayRequest();
            payRequest2.payType = "02";
            payRequest2.payData = payInfo;
            getInstance((Context) this.contextRef.get()).processPay(payRequest2);
        } else if (payCode.equals("03")) {
            PayRequest payRequest3 = new PayRequest();
            payRequest3.payType = "04";
            if (payInfo.contains("\"appScheme\":\"\"")) {
                payInfo = payInfo.replace("\"appScheme\":\"\"", "\"appScheme\":\"iOS:qmfpppay;Android:qmfpppay\"");
            }
            payRequest3.payData = payInfo;
            getInstance((Context) this.contextRef.get()).processPay(payRequest3);
        } else if (payCode.equals("05")) {
            PayRequest payRequest4 = new PayRequest();
            payRequest4.payType = "05";
            payRequest4.payData = payInfo;
            getInstance((Context) this.contextRef.get()).processPay(payRequest4);
        }
    }

    /**
     * Dispatches on payType after parsing payData. Malformed JSON, or a missing key read with
     * getString outside the first branch, ends in the outer catch with nothing launched and no
     * message shown. Unknown types fall through silently.
     */
    public final void processPay(PayRequest payRequest) {
        JSONObject json;
        try {
            json = new JSONObject(payRequest.payData);
            boolean isWeChatMiniProgram = "01".equals(payRequest.payType);
            WeakReference weakReference = this.contextRef;
            if (isWeChatMiniProgram) {
                String appId = "";
                String userName = "YOUR_MINI_PROGRAM_USERNAME";
                String path = "pages/appPay/index?appPayRequest=";
                // A missing appid is reported to the user and nothing is launched
                try {
                    appId = json.getString("appid");
                    String miniUser = json.optString("miniuser");
                    String miniPath = json.optString("minipath");
                    // Both miniuser and minipath are required. optString returns "" for absent
                    // keys, so a missing key and an empty value are treated alike. Past this
                    // check, the default userName and path are always replaced.
                    if (TextUtils.isEmpty(miniUser) || TextUtils.isEmpty(miniPath)) {
                        showToast("appid或跳转路径未配置请联系客户经理");
                        return;
                    }
                    if (!TextUtils.isEmpty(miniUser)) {
                        userName = miniUser;
                    }
                    if (!TextUtils.isEmpty(miniPath)) {
                        path = miniPath + "?appPayRequest=";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("appid或跳转路径未配置请联系客户经理");
                    return;
                }
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return;
                }
                // If WeChat is not installed, the request is dropped without any message.
                boolean installed = false;
                try {
                    installed = context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!installed) {
                    return;
                }
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
                // The full original JSON is encoded onto the path. Example: minipath
                // "pages/pay/index" with payData {"a":1} gives
                // "pages/pay/index?appPayRequest=%7B%22a%22%3A1%7D".
                String fullPath = path.concat(urlEncode(payRequest.payData));
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = fullPath;
                req.miniprogramType = 0;
                wxApi.sendReq(req);
                return;
            }
            if ("02".equals(payRequest.payType)) {
                String[] qrParts = json.getString("qrCode").split("/");
                Context context = (Context) weakReference.get();
                if (context != null) {
                    boolean installed = false;
                    try {
                        installed = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0) != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (installed) {
                        String uri = "intent://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s%3Dweb-other&_t=1472443966571#Intent;scheme=alipayqr;package=com.eg.android.AlipayGphone;end".replace("{urlCode}", qrParts[qrParts.length - 1]);
                        try {
                            // parseUri reads the #Intent;...;end fragment into the Intent's scheme
                            // and package. A missing handler or a bad URI is only printed.
                            Intent intent = Intent.parseUri(uri, 1);
                            intent.addFlags(268435456);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            context.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException | URISyntaxException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // In this branch, miniuser serves as the mini app id and minipath as the page, and
            // appScheme supplies the link back to this app.
            if ("04".equals(payRequest.payType)) {
                String miniUser = json.optString("miniuser");
                String miniPath = json.optString("minipath");
                String scheme = normalizeScheme(json.optString("appScheme"));
                Context context = (Context) weakReference.get();
                if (context != null) {
                    // Only a missing or empty appScheme is caught here, because normalizeScheme
                    // returns "" unchanged. A tagged list with no Android entry passes this check
                    // as "://".
                    if (TextUtils.isEmpty(scheme)) {
                        showToast("appScheme未配置请联系客户经理");
                        return;
                    }
                    if (TextUtils.isEmpty(miniUser) || TextUtils.isEmpty(miniPath)) {
                        showToast("appid或跳转路径未配置请联系客户经理");
                        return;
                    }
                    boolean installed = false;
                    try {
                        installed = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0) != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (installed) {
                        openAlipayMiniApp(context, miniUser, scheme, miniPath, payRequest.payData);
                        return;
                    }
                    return;
                }
                return;
            }
            // For a WeChat in-app payment, all seven signed fields must be present and non-empty;
            // otherwise a toast is shown and nothing is sent. Unlike the other branches, there is
            // no check that WeChat is installed.
            if ("05".equals(payRequest.payType)) {
                String appId = json.optString("appid");
                String partnerId = json.optString("partnerid");
                String prepayId = json.optString("prepayid");
                String nonceStr = json.optString("noncestr");
                String timeStamp = json.optString("timestamp");
                String packageValue = json.optString("package");
                String sign = json.optString("sign");
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(packageValue) || TextUtils.isEmpty(sign)) {
                    showToast("appid或跳转路径未配置请联系客户经理");
                    return;
                }
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return;
                }
                // The handle is created with the app id from the payload, and the PayReq fields
                // are copied from the JSON unchanged.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
                PayReq payReq = new PayReq();
                payReq.appId = appId;
                payReq.partnerId = partnerId;
                payReq.prepayId = prepayId;
                payReq.nonceStr = nonceStr;
                payReq.timeStamp = timeStamp;
                payReq.packageValue = packageValue;
                payReq.sign = sign;
                wxApi.sendReq(payReq);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
