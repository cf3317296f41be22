/*
 * Runs one of several unrelated background jobs picked by the task number given at construction.
 * The jobs are: copying the system xdpi into every DisplayMetrics field found by reflection on the
 * system Resources; cancelling the toast held in ToastConfig.current; showing a camera-permission
 * hint; or collecting registered package names with their notification channels. Case 3 caches the
 * reflected fields in the static ScreenMetrics.metricsFields on its first run, so later runs skip
 * the class walk. Case 5 splits the package and channel data into size-bounded JSON batches and
 * hands each one to reportChannelInfo.
 */
package app.binding;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;


import app.services.CacheTrimTask;
import app.util.CommonUtils;

import com.blankj.utilcode.util.BaseToast;
import com.blankj.utilcode.util.ScreenMetrics;
import com.blankj.utilcode.util.Utils;
import com.xiaomi.push.B2_2;
import com.xiaomi.push.H_2;
import com.xiaomi.push.I;
import com.xiaomi.push.L_2;
import com.xiaomi.push.service.Q_2;
import com.xiaomi.push.service.T_2;
import com.xiaomi.push.service.X0_2;
import com.xiaomi.push.service.y0;
import com.xiaomi.push.y3_2;

import org.json.JSONArray;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 按 taskId 分派执行的多个后台任务。
public final class StartupTask implements Runnable {

    // 要执行的任务编号，见 run()
    public final int taskId;

    /**
     * No range check is made here, so any value is accepted and only decides later which branch of
     * run() acts.
     */
    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // taskId values 3 to 6 pick a task; any other value does nothing.
        switch (this.taskId) {
            case 3: // 将系统 xdpi 同步到所有 DisplayMetrics
                Resources system = Resources.getSystem();
                float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
                system.getDisplayMetrics().xdpi = xdpi;
                // The application's Resources keeps its own metrics object, separate from the
                // system one, so it is written too.
                Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;

                // A non-null cache means the reflective scan already ran; its fields are read
                // again on the system Resources and the method returns without rescanning.
                ArrayList<Field> arrayList = ScreenMetrics.metricsFields;
                if (arrayList != null) {
                    for (Field field : arrayList) {
                        try {
                            // A field whose read fails is logged and skipped, so one bad field
                            // does not stop the others.
                            DisplayMetrics displayMetrics = (DisplayMetrics) field.get(system);
                            if (displayMetrics != null) {
                                displayMetrics.xdpi = xdpi;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }

                // The cache is created before scanning, so even when no field qualifies, later
                // runs take the cached path and just loop over an empty list.
                ScreenMetrics.metricsFields = new ArrayList<>();
                Class<?> cls = system.getClass();
                Field[] declaredFields = cls.getDeclaredFields();
                // getDeclaredFields lists only fields of that exact class, so the walk climbs each
                // superclass; it stops when getSuperclass returns null or a class declares no
                // fields.
                while (declaredFields != null && declaredFields.length > 0) {
                    for (Field field : declaredFields) {
                        // This also accepts fields typed as a supertype such as Object; a value
                        // that is not DisplayMetrics throws ClassCastException inside the try and
                        // stays null, so it is skipped.
                        if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                            field.setAccessible(true);
                            DisplayMetrics displayMetrics = null;
                            try {
                                displayMetrics = (DisplayMetrics) field.get(system);
                            } catch (Exception unused) {
                            }
                            if (displayMetrics != null) {
                                // Only fields holding a non-null value at scan time are cached,
                                // and a field that is null now is never rechecked on later runs.
                                ScreenMetrics.metricsFields.add(field);
                                displayMetrics.xdpi = xdpi;
                            }
                        }
                    }
                    cls = cls.getSuperclass();
                    if (cls == null) {
                        return;
                    }
                    declaredFields = cls.getDeclaredFields();
                }
                return;

            case 4: // 取消当前显示的提示并清除其引用
                // The toast is held through a Reference, so get() can return null once it has been
                // collected, and cancel runs only on a live target.
                Reference reference = com.blankj.utilcode.util.ToastConfig.current;
                if (reference != null) {
                    BaseToast toast = (BaseToast) reference.get();
                    if (toast != null) {
                        toast.cancel();
                    }
                    // The reference is cleared even if its target was already collected, so the
                    // toast is cancelled at most once.
                    com.blankj.utilcode.util.ToastConfig.current = null;
                }
                return;

            case 5: // 读取已注册包名及其通知渠道，分批上报并汇总统计
                // The whole job, statistics included, is skipped while this static context is
                // unset.
                Context context2 = y3_2.a;
                if (context2 != null) {
                    I gyroData = new I();
                    long currentTimeMillis = System.currentTimeMillis();
                    H_2 timeMeasurer = new H_2();
                    Exception exception = null;

                    try {
                        // Mode 0 is Context.MODE_PRIVATE. Values are cast to String below, so a
                        // non-String value throws, ends the loop and is kept as the exception.
                        Map<String, ?> all = y3_2.a.getSharedPreferences("pref_registered_pkg_names", 0).getAll();
                        if (all != null && !all.isEmpty()) {
                            Set<String> keySet = all.keySet();
                            // The count leaves out the package key that the loop also skips, e.g.
                            // five keys including it give 4.
                            gyroData.a = keySet.contains("com.xiaomi.xmsf") ? keySet.size() - 1 : keySet.size();
                            L_2 gyroObj = new L_2();
                            gyroObj.put("c", gyroData.a);
                            JSONArray appsArray = new JSONArray();
                            for (Map.Entry<String, ?> entry : all.entrySet()) {
                                String key = entry.getKey(); // 应用包名
                                String appName = (String) entry.getValue();
                                // Skipped entries add nothing to the batch, but the size check
                                // below still runs for them.
                                if (!TextUtils.isEmpty(key)
                                        && !"com.xiaomi.xmsf".equals(key)
                                        && !TextUtils.isEmpty(appName)) {
                                    L_2 appObj = new L_2();
                                    appObj.put("a", appName);
                                    // The same timeMeasurer wraps both the per-app and the
                                    // per-channel calls, and its fields b to g feed the summary
                                    // afterwards.
                                    appObj.put("s", (String) timeMeasurer.a(new CacheTrimTask(2, context2, key)));
                                    // Notification channels exist only from API 26, so on older
                                    // devices apps carry no "c" list.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        List<NotificationChannel> notificationChannel = T_2.d(context2, key).g();
                                        if (notificationChannel != null && !notificationChannel.isEmpty()) {
                                            JSONArray channelsArray = new JSONArray();
                                            long channelCount = notificationChannel.size();
                                            // This total runs across all apps and all batches, not
                                            // per batch.
                                            gyroData.b += channelCount;
                                            List<NotificationChannel> notificationChannels = notificationChannel;
                                            for (NotificationChannel channel : notificationChannels) {
                                                String id = channel.getId();
                                                L_2 channelObj = new L_2();
                                                // A prefixed id gets type 1 or 2 with prefix,
                                                // package name and separator removed, e.g.
                                                // "mipush_com.a.b_news" for package com.a.b becomes
                                                // "news"; an id with neither prefix gets only "s".
                                                if (id.startsWith("mipush_")) {
                                                    String realChannel = id.replace("mipush_" + key + "_", "");
                                                    channelObj.put("t", 1);
                                                    channelObj.put("c", realChannel);
                                                } else if (id.startsWith("mipush|")) {
                                                    String realChannel = id.replace("mipush|" + key + "|", "");
                                                    channelObj.put("t", 2);
                                                    channelObj.put("c", realChannel);
                                                }
                                                channelObj.put("s", (String) timeMeasurer.a(new com.xiaomi.push.M_2(
                                                        context2, key, channel)));
                                                channelsArray.put(channelObj);
                                            }
                                            appObj.put("c", channelsArray);
                                        }
                                    }
                                    appsArray.put(appObj);
                                    // "d" is put again after each app so it always points at the
                                    // current batch's array, which a flush replaces.
                                    gyroObj.put("d", appsArray);
                                }

                                // 超过大小上限时先上报当前一批
                                if (gyroObj.a() > 30720) {
                                    // The size is compared with 30720 and the same value is added
                                    // to d. The new batch restarts with the app count but has no
                                    // "d" until another app is added.
                                    gyroData.a();
                                    gyroData.d += gyroObj.a();
                                    reportChannelInfo(context2, gyroObj);
                                    gyroObj = new L_2();
                                    gyroObj.put("c", gyroData.a);
                                    appsArray = new JSONArray();
                                }
                            }

                            // The last partial batch is sent only if an app was added since the
                            // previous flush; an empty map sends nothing.
                            if (appsArray.length() > 0) {
                                gyroData.a();
                                gyroData.d += gyroObj.a();
                                reportChannelInfo(context2, gyroObj);
                            }
                        }
                    } catch (Exception exception2) {
                        // A failure stops the collection but not the summary below, which records
                        // its text under "exception".
                        exception = exception2;
                    }

                    // 汇总执行统计
                    HashMap<String, Object> statsMap = new HashMap<>();
                    // The uuid key is left out when the lookup gives an empty value.
                    String uuid = X0_2.c(y3_2.a);
                    if (!TextUtils.isEmpty(uuid)) {
                        statsMap.put("uuid", uuid);
                    }
                    statsMap.put("appCount", gyroData.a);
                    statsMap.put("channels", gyroData.b);
                    statsMap.put("packCount", gyroData.c);
                    statsMap.put("totalSize", gyroData.d);
                    statsMap.put("isBatch", com.xiaomi.push.service.M_2.r() ? 1 : 0);
                    statsMap.put("maxCallTime", timeMeasurer.b);
                    statsMap.put("minCallTime", timeMeasurer.c);
                    long avgCallTime = 0;
                    // Both fields must be positive before dividing, which avoids division by zero,
                    // e.g. e=900 and d=3 give 300, and integer division truncates.
                    if (timeMeasurer.e > 0 && timeMeasurer.d > 0) {
                        avgCallTime = timeMeasurer.e / timeMeasurer.d;
                    }
                    statsMap.put("callAvg", avgCallTime);
                    // A reversed or equal pair of timestamps gives 0 rather than a negative
                    // duration.
                    statsMap.put("duration", timeMeasurer.g > timeMeasurer.f ? timeMeasurer.g - timeMeasurer.f : 0L);
                    if (exception != null) {
                        statsMap.put("exception", exception.toString());
                    }
                }
                return;
            case 6:
                CommonUtils.showToast("请在手机的\\\"设置>应用>" + "示例商城" + ">权限>拍照和录像\\\"  设置\\\"允许\\\",否则无法扫描");
                return;
        }
    }

    // 上报应用通知渠道信息
    public static void reportChannelInfo(Context context, L_2 obj) {
        B2_2 event = new B2_2();
        event.d = "category_app_channel_info";
        event.c = "app_channel_info";
        // The batch is serialised here, so changes to the object after this call are not in the
        // event.
        event.b_5 = obj.toString();
        event.b(false);
        event.a(1L);
        event.a_7 = "xmsf_channel";
        event.d(System.currentTimeMillis());
        event.g = "com.xiaomi.xmsf";
        event.e = "com.xiaomi.xmsf";
        event.f = y0.b();
        // The event carries fixed category and name strings, the current time and the given
        // context, and is passed on by Q_2.t.
        Q_2.t(context, event);
    }
}
