/*
 * Runs one popup action against a web page activity and implements Runnable, so any handler or
 * executor can run it. It creates popups lazily and stores them on the activity itself: popupMenu
 * holds a PayForVipDialog and popupHolder holds a SharePopup, and each is built only while its
 * field is still null, under a lock on the activity. Building the share popup and showing it use
 * separate resId values, so a build task must run before a show task, or the show is skipped. The
 * share items depend on the activity's pageType, and the finished popup is given a
 * WebShareCallbacks bound to the same activity.
 */
package app.webh5.listeners;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.JYSharePopBean;
import com.eldetra.app.jf.widgets.SharePopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialog.PayForVipDialog;

import java.util.ArrayList;

/**
 * resId selects the action: 0 shows the VIP dialog, 1 does nothing, 2 shows the share popup,
 * and any other value builds the share popup without showing it.
 */
public final class ShareMenuTask implements Runnable {

    /**
     * This activity's popup fields are read and filled here, and the activity also serves as the
     * lock for lazy creation.
     */
    public final JYWebH5Activity activity;
    public final int resId;

    public ShareMenuTask(JYWebH5Activity activity, int resId) {
        this.resId = resId;
        this.activity = activity;
    }

    public final void run() {
        switch(resId) {
            case 0:
                // The unlocked null check skips locking once the dialog exists; the second check
                // inside the lock stops two racing tasks from each creating a dialog.
                if (activity.popupMenu == null) {
                    synchronized(activity) {
                        if (activity.popupMenu == null) {
                            activity.popupMenu = new PayForVipDialog(activity);
                        }
                    }
                }

                // The dialog stays cached either way; it is only shown while the activity is
                // neither destroyed nor finishing.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.popupMenu.show();
                }
                break;
            case 1: {
                int defaultPageType = JYWebH5Activity.defaultPageType;
                break;
            }
            case 2:
                // Showing is skipped when the popup was never built or the activity is going
                // away.
                if (activity.popupHolder != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.popupHolder.show();
                }
                break;
            default:
                // This branch only builds: it creates the share popup when absent but never shows
                // it, which is left to a later resId 2 task.
                if (activity.popupHolder == null) {
                    synchronized(activity) {
                        if (activity.popupHolder == null) {
                            ArrayList<JYSharePopBean> items = new ArrayList<>();
                            int pageType = activity.pageType;
                            // pageType 5 or 7 gets seven items ending with copy link; 12 gets four
                            // media items; any other value leaves the list empty, yet a popup is
                            // still built.
                            if (pageType != 5 && pageType != 7) {
                                if (pageType == 12) {
                                    items.add(new JYSharePopBean(R.drawable.share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
                                    items.add(new JYSharePopBean(R.drawable.share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
                                    items.add(new JYSharePopBean(R.drawable.ic_share_by_douyin, "抖音", SHARE_MEDIA.BYTEDANCE));
                                    items.add(new JYSharePopBean(R.drawable.share_weibo, "新浪微博", SHARE_MEDIA.SINA));
                                }
                            } else {
                                items.add(new JYSharePopBean(R.drawable.share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
                                items.add(new JYSharePopBean(R.drawable.share_wx, "微信好友", SHARE_MEDIA.WEIXIN));
                                items.add(new JYSharePopBean(R.drawable.share_alipay, "支付宝", SHARE_MEDIA.ALIPAY));
                                items.add(new JYSharePopBean(R.drawable.share_qq, "QQ好友", SHARE_MEDIA.QQ));
                                items.add(new JYSharePopBean(R.drawable.ic_share_by_douyin, "抖音", SHARE_MEDIA.BYTEDANCE));
                                items.add(new JYSharePopBean(R.drawable.share_weibo, "新浪微博", SHARE_MEDIA.SINA));
                                // This item has no SHARE_MEDIA, and the click handler recognizes
                                // it by this exact name to copy the link instead of sharing.
                                items.add(new JYSharePopBean(R.drawable.share_copy, "复制链接"));
                            }

                            // Storing the popup on the activity lets resId 2 tasks show it and
                            // makes later build tasks skip rebuilding it.
                            activity.popupHolder = new SharePopup(activity, items);
                            // The callback's onItemClick reads the same pageType and item media
                            // that decided the list above.
                            activity.popupHolder.shareCallback = new WebShareCallbacks(activity);
                        }
                    }
                }
        }

    }
}
