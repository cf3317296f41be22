/*
 * Handles a click in the share dialog for a circle post. With mode 0 the host is a
 * FollowDynamicFragment and with any other mode a ZanCircleFragment, and the stored BaseFragment
 * is cast to match. The clicked position picks the path. Position 0 shows a loading image and
 * launches a coroutine on the fragment's lifecycle scope. Position 1 checks that the
 * com.tencent.mm timeline share activity exists and then shares the image list with the stored
 * title and content. Any other position reopens the fragment's menu. Only a non-zero shareType
 * combined with position 0 also starts JYJFService.
 */
package com.eldetra.app.jf.fragment.circle;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldetra.app.jf.bean.CircleItem;
import com.eldetra.app.jf.service.JYJFService;
import com.evvevik.app.framework.fragment.BaseFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import app.install.AppInstallUtils;
import app.util.CommonUtils;

public final class ShareDialogListener implements DialogInterface.OnClickListener {
    /**
     * Picks the host fragment: 0 means FollowDynamicFragment and any other value means
     * ZanCircleFragment. A fragment of the wrong class makes the cast fail with
     * ClassCastException.
     */
    public final int mode;
    /**
     * Also sets the number passed to the coroutine, 0 or 1, and decides whether JYJFService is
     * started after the launch.
     */
    public final int shareType;
    public final BaseFragment fragment;
    /**
     * Untyped list of share contents, passed unchanged to either the coroutine or
     * CommonUtils.shareImages.
     */
    public final List list;
    public final CircleItem circleItem;
    public final String title;
    public final String content;

    public ShareDialogListener(int shareType, BaseFragment baseFragment, List list, CircleItem circleItem, String title, String content, int mode) {
        this.mode = mode;
        this.shareType = shareType;
        this.fragment = baseFragment;
        this.list = list;
        this.circleItem = circleItem;
        this.title = title;
        this.content = content;
    }

    // shareType 0 shares to a WeChat chat, any other value to WeChat Moments
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both variables are set only on the two position-1 paths of mode 0, and those are the
        // only paths that reach the shareImages call after the chain.
        SHARE_MEDIA media;
        String video;
        switch (this.mode) {
            case 0:
                List list = this.list;
                CircleItem circleItem = this.circleItem;
                String content = this.content;
                int shareType = this.shareType;
                // The cast runs before any branch, so mode 0 needs a FollowDynamicFragment even
                // when the click would only reopen the dialog.
                FollowDynamicFragment followDynamicFragment = (FollowDynamicFragment) this.fragment;
                String title = this.title;
                if (shareType == 0) {
                    if (which != 0) {
                        // A position other than 0 or 1, such as 2, shows the share dialog again
                        // for the same item.
                        if (which != 1) {
                            followDynamicFragment.showShareDialog(circleItem);
                            return;
                        }
                        // If the timeline share component is missing, a toast is shown and nothing
                        // is shared. The same component is checked for the chat target and the
                        // Moments target.
                        if (!AppInstallUtils.isComponentAvailable(followDynamicFragment.getActivity(), new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                            CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                            return;
                        }
                        // Does not return here; it continues to the shareImages call below with
                        // the post's weibo video.
                        media = SHARE_MEDIA.WEIXIN;
                        video = circleItem.getWeibo_video();
                    } else {
                        // The loading image appears before the coroutine starts, and
                        // ShareCoroutine receives 0 for this chat path.
                        followDynamicFragment.showLoadImg();
                        // launch returns at once, so onClick finishes while the share work may
                        // still be running.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(followDynamicFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> new ShareCoroutine(followDynamicFragment, 0, circleItem, list).run(continuation));
                        return;
                    }
                } else if (which != 0) {
                    if (which != 1) {
                        followDynamicFragment.showShareDialog(circleItem);
                        return;
                    }
                    if (!AppInstallUtils.isComponentAvailable(followDynamicFragment.getActivity(), new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                        CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                        return;
                    }
                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    video = circleItem.getWeibo_video();
                } else {
                    followDynamicFragment.showLoadImg();
                    // Same coroutine, passed 1 for the Moments target. The service below is
                    // started straight after the launch, without waiting for the coroutine.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(followDynamicFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> new ShareCoroutine(followDynamicFragment, 1, circleItem, list).run(continuation));
                    Intent intent = new Intent(followDynamicFragment.getActivity(), JYJFService.class);
                    Context activity = followDynamicFragment.getActivity();
                    // getActivity returns null when the fragment is detached. In that case the
                    // service start is skipped, although the coroutine has already been launched.
                    if (activity == null) {
                        return;
                    }
                    activity.startService(intent);
                    return;
                }
                // Reached only from the two position-1 paths. It passes the
                // FollowDynamicFragment's refreshHandler and shareListener, and the video goes in
                // as the last argument.
                CommonUtils.shareImages(list, media, title, content, followDynamicFragment.refreshHandler, followDynamicFragment.shareListener, video);
                return;
            default:
                List itemList = this.list;
                CircleItem item = this.circleItem;
                String itemContent = this.content;
                int itemShareType = this.shareType;
                // Any non-zero mode needs a ZanCircleFragment here, or the cast throws.
                ZanCircleFragment zanCircleFragment = (ZanCircleFragment) this.fragment;
                String itemTitle = this.title;
                // Same split as mode 0: position 0 runs ShareItemCoroutine, 1 shares directly
                // after the WeChat check, and any other position calls showCircleMenu.
                if (itemShareType == 0) {
                    if (which != 0) {
                        if (which != 1) {
                            zanCircleFragment.showCircleMenu(item);
                            return;
                        }
                        if (!AppInstallUtils.isComponentAvailable(zanCircleFragment.getActivity(), new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                            CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                            return;
                        }
                        // Unlike mode 0, this path shares inline and passes pendingShareHolder
                        // where mode 0 passes shareListener.
                        CommonUtils.shareImages(itemList, SHARE_MEDIA.WEIXIN, itemTitle, itemContent, zanCircleFragment.refreshHandler, zanCircleFragment.pendingShareHolder, item.getWeibo_video());
                        return;
                    }
                    zanCircleFragment.showLoadImg();
                    // ZanCircleFragment goes through ShareItemCoroutineKt.shareItem instead of
                    // ShareCoroutine, with 0 for the chat target.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(zanCircleFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ShareItemCoroutineKt.shareItem(zanCircleFragment, 0, item, itemList, continuation));
                    return;
                }
                if (which != 0) {
                    if (which != 1) {
                        zanCircleFragment.showCircleMenu(item);
                        return;
                    }
                    if (!AppInstallUtils.isComponentAvailable(zanCircleFragment.getActivity(), new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                        CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                        return;
                    }
                    CommonUtils.shareImages(itemList, SHARE_MEDIA.WEIXIN_CIRCLE, itemTitle, itemContent, zanCircleFragment.refreshHandler, zanCircleFragment.pendingShareHolder, item.getWeibo_video());
                    return;
                }
                zanCircleFragment.showLoadImg();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(zanCircleFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ShareItemCoroutineKt.shareItem(zanCircleFragment, 1, item, itemList, continuation));
                // As in mode 0, only the Moments coroutine path also starts JYJFService, and it
                // skips this when the fragment has no activity.
                Intent serviceIntent = new Intent(zanCircleFragment.getActivity(), JYJFService.class);
                Context hostActivity = zanCircleFragment.getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.startService(serviceIntent);
                return;
        }
    }
}
