package com.xiaomi.push.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.util2.Provider;

import java.util.Locale;

/**
 * App code the minifier put in this package (no Xiaomi class).
 * <ul>
 * <li>The device id reader of Meizu phones: asks the system's open id provider for the oaid; none
 *     when the provider is not there.</li>
 * <li>m(url): whether url names a video file.</li>
 * </ul>
 */
public final class I0_2 implements Provider {

    @Override
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.meizu.flyme.openidsdk/"),
                    null, null, new String[]{"oaid"}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column = cursor.getColumnIndex("value");
            return column < 0 ? null : cursor.getString(column);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Whether the path of url ends in a video file type. */
    public static boolean m(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".mp4") || path.endsWith(".mov") || path.endsWith(".m3u8") || path.endsWith(".avi")
                || path.endsWith(".3gp") || path.endsWith(".webm") || path.endsWith(".mkv") || path.endsWith(".flv");
    }
}
