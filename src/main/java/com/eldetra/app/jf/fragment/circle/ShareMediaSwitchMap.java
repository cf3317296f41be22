/*
 * Static table that turns a SHARE_MEDIA ordinal into a compact case number for a switch: QQ is 1,
 * QZONE 2, WEIXIN_CIRCLE 3, WEIXIN 4, ALIPAY 5 and SINA 6, and any other platform is 0. Each store
 * catches NoSuchFieldError, so a constant missing at run time leaves only its own slot at 0.
 */
package com.eldetra.app.jf.fragment.circle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareMediaSwitchMap {
    public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA;

    static {
        int[] map = new int[SHARE_MEDIA.values().length];
        try {
            map[SHARE_MEDIA.QQ.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SHARE_MEDIA.QZONE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SHARE_MEDIA.WEIXIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SHARE_MEDIA.ALIPAY.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SHARE_MEDIA.SINA.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA = map;
    }
}
