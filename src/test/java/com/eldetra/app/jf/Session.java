package com.eldetra.app.jf;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.model.PersonModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: signs a user of the stand-in server's data in, and leaves the session where the app's login leaves it
 * (MMKV default "AccessToken" = "<token_type> <access_token>", the /user/info account through JFApplication.setAccount);
 * and waits for the app's answers (network threads, then the main looper).
 */
public final class Session {

    private Session() {
    }

    /** Signs mobile/password in on the stand-in server (started for the test) and stores the session. */
    public static PersonModel as(String mobile, String password) throws Exception {
        manifestChecked();
        String base = stubserver.StubServer.forTest().base();
        JsonObject login = call(base + "/login/account?mobile=" + URLEncoder.encode(mobile, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"), "POST", null);
        String token = login.get("token_type").getAsString() + " " + login.get("access_token").getAsString();
        MMKV.defaultMMKV().encode("AccessToken", token);
        PersonModel account = GsonUtils.fromJson(call(base + "/user/info", "GET", token).toString(), PersonModel.class);
        JFApplication.getInstance().setAccount(account);
        return account;
    }

    /** The verified user 100001, who has a cart, orders and a refund in the data. */
    public static PersonModel buyer() throws Exception {
        return as("13800000001", "jf123456");
    }

    /** Shows a fragment the way the app hosts one alone: in ArbitraryFragmentActivity, named by class. */
    public static ArbitraryFragmentActivity host(Class<?> fragment) {
        return host(fragment, null);
    }

    /** The same with the fragment's arguments. */
    public static ArbitraryFragmentActivity host(Class<?> fragment, Bundle arguments) {
        manifestChecked();
        return Robolectric.buildActivity(ArbitraryFragmentActivity.class, new Intent()
                .putExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME", fragment.getName())
                .putExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE", arguments)).setup().get();
    }

    /**
     * Runs the main looper until done holds (the app's calls answered), failing after 10 s. A look at the stand-in
     * server's lists while it is changing them is taken again.
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        java.util.ConcurrentModificationException changing = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (done.getAsBoolean()) {
                    return;
                }
            } catch (java.util.ConcurrentModificationException e) {
                changing = e; // read again on the next round
            }
        }
        throw new AssertionError("timed out waiting for " + what, changing);
    }

    /** As on a device, starting an activity that the manifest does not list fails (ActivityNotFoundException). */
    public static void manifestChecked() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static JsonObject call(String url, String method, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("AccessToken", token);
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (reply.get("code").getAsInt() != 10000) {
                throw new IllegalStateException(url + ": " + reply);
            }
            return reply.getAsJsonObject("data");
        }
    }
}
