/*
 * Maps SHARE_MEDIA platforms to fixed case numbers so code can switch on a platform through its
 * ordinal. WEIXIN_CIRCLE, WEIXIN, ALIPAY, QQ, SINA and BYTEDANCE get 1 to 6. Every other ordinal
 * stays 0.
 */
package app.webh5.listeners;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareMediaSwitchMap {
    /**
     * Sized to the enum's full value count, so any ordinal can index it. For example, looking up
     * WEIXIN at its ordinal returns 2.
     */
    public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA = new int[SHARE_MEDIA.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing from the runtime enum leaves
        // only its own slot at 0 and does not stop the rest.
        try {
            $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.ALIPAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.QQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.SINA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.BYTEDANCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
