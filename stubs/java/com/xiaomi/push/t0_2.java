// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// packs a tiny data item for the push service (q) and asks a vendor device-id service for an
// id (c; its protocol is not rebuilt, so no id comes back).
package com.xiaomi.push;

import android.os.IBinder;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class t0_2 {

    private t0_2() {
    }

    /** The item as UTF-8 JSON; null when it cannot be packed. */
    public static byte[] q(B2_2 item) {
        try {
            JSONObject json = new JSONObject();
            json.put("channel", item.a_7);
            json.put("data", item.b_5);
            json.put("name", item.c);
            json.put("category", item.d);
            json.put("pkgName", item.e);
            json.put("id", item.f);
            json.put("sourcePackage", item.g);
            json.put("timestamp", item.b);
            json.put("counter", item.i);
            json.put("fromSdk", item.h);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object c(IBinder binder, String packageName, String clientKey) {
        return null;
    }
}
