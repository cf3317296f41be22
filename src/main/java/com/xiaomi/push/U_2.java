package com.xiaomi.push;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.activity.ShowBigPhotoActivity;
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * App code the minifier put in this package (no Xiaomi class). n() opens the big photo viewer;
 * the instances carry no state (the vendor device-id probe and the sticker scale icon keep one
 * as a marker of their kind).
 */
public final class U_2 {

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
