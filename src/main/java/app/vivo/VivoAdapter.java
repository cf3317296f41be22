package app.vivo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.util2.Provider;

/**
 * The device id reader of vivo phones: asks the system's id provider for the oaid; none when the
 * provider is not there.
 */
public final class VivoAdapter implements Provider {

    @Override
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                    null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column = cursor.getColumnIndex("value");
            String id = column < 0 ? null : cursor.getString(column);
            return TextUtils.isEmpty(id) ? null : id;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
