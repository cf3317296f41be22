package com.xiaomi.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.activity.ShowBigPhotoActivity;
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.util2.Provider;

/**
 * App code the minifier put in this package (no Xiaomi class). n() opens the big photo viewer;
 * the instances carry no state (the sticker scale icon keeps one as a marker of its kind). As the
 * device id source of Huawei and Honor phones, getDeviceId reads the OAID those systems keep in
 * their global settings; none elsewhere.
 */
public final class U_2 implements Provider {

    @Override
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        return TextUtils.isEmpty(oaid) ? null : oaid;
    }

    /**
     * Opens the big photo viewer on images at position. The list goes through MMKV under the key
     * the viewer reads. A position of -1000 hides its download and find-similar buttons;
     * hideFindSimilar hides only the latter.
     */
    public static void n(Context context, List<ImageInfo> images, int position, boolean hideFindSimilar) {
        MMKV.defaultMMKV().encode("key_show_big_photo_list", GsonUtils.toJson(images));
        Intent intent = new Intent(context, ShowBigPhotoActivity.class);
        intent.putExtra("startPos", position);
        intent.putExtra("hideFindSimilar", hideFindSimilar);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
