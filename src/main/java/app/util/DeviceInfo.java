/*
 * Keeps a lazily built, process-wide instance holding the application context. Also offers a
 * tablet check and a device id. The tablet check uses the configuration size class first and the
 * physical diagonal second. The id is derived from build properties and saved under "uuid" in the
 * "device_id" preferences.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.eldetra.app.jf.JFApplication;

import java.math.BigDecimal;
import java.util.UUID;

public final class DeviceInfo {
    public static final String[] knownHuaweiModels;
    public static volatile DeviceInfo instance;
    public Context appContext;
    static {
        instance = null;
        knownHuaweiModels = new String[]{"hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2"};
    }

    /**
     * Double-checked locking on the volatile field means only the first caller builds the
     * instance. generateDeviceId writes preferences through appContext, so it needs an instance
     * obtained here.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    Context ctx = JFApplication.getInstance().getApplicationContext();
                    DeviceInfo inst = new DeviceInfo();
                    inst.appContext = ctx;
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
                    SharedPreferences prefs = ctx.getSharedPreferences("device_id", 32768);
                    String uuid = prefs.getString("uuid", "");
                    instance = inst;
                }
            }
        }
        return instance;
    }

    public static boolean isTablet() {
        if (JFApplication.getInstance() == null) {
            return false;
        }
        Context ctx = JFApplication.getInstance().getApplicationContext();
        if (ctx == null) {
            return false;
        }
        // Masking with 15 keeps the screen size class. 3 (large) and 4 (xlarge) count as tablets
        // without measuring.
        if ((ctx.getResources().getConfiguration().screenLayout & 15) >= 3) {
            return true;
        }
        double screenInches = 0.0;
        try {
            WindowManager wm = (WindowManager) ctx.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            display.getMetrics(dm);
            Point point = new Point();
            display.getRealSize(point);
            int realWidth = point.x;
            int realHeight = point.y;
            float width = realWidth / dm.xdpi;
            float height = realHeight / dm.ydpi;
            // The diagonal in inches is real pixels over dpi, rounded half-up (mode 4) to one
            // decimal. For example, 1080×2340 at 400 dpi gives 2.7 and 5.85, a 6.4 diagonal, which
            // is not a tablet.
            screenInches = Math.sqrt(height * height + width * width);
            screenInches = new BigDecimal(screenInches).setScale(1, 4).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure counts as a 0-inch screen and reports no tablet.
            screenInches = 0.0;
        }
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }

    public final String generateDeviceId() {
        // "35" plus one digit per build field (its length mod 10) gives a 15-character string that
        // stays the same while those fields do.
        String m1 = "35" + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        String m2 = Build.SERIAL;
        // Each int hashCode is widened to a long for the two UUID halves. The same build values
        // and serial therefore repeat the id, which is saved before it is returned.
        String id = new UUID(m1.hashCode(), m2.hashCode()).toString();
        appContext.getSharedPreferences("device_id", 32768).edit().putString("uuid", id).apply();
        return id;
    }
}
