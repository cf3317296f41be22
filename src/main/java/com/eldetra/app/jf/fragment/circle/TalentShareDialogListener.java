/*
 * Handles a share-dialog click for a post in a TalentFragment, where mode chooses the target the
 * same way shareType does in ShareDialogListener. Position 0 shows the loading image and launches
 * ShareImagesCoroutineKt.shareImages on the fragment's lifecycle scope. Position 1 shares the list
 * directly once the com.tencent.mm timeline component has been found. Any other position reopens
 * the share dialog. Only a non-zero mode with position 0 also starts JYJFService.
 */
package com.eldetra.app.jf.fragment.circle;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldetra.app.jf.bean.CircleItem;
import com.eldetra.app.jf.service.JYJFService;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import app.install.AppInstallUtils;
import app.util.CommonUtils;

public final class TalentShareDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TalentFragment fragment;
    public final List list;
    public final CircleItem circleItem;
    public final String title;
    public final String content;
    /**
     * Passed as the last argument of CommonUtils.shareImages, the same slot where
     * ShareDialogListener passes the post's weibo video.
     */
    public final String link;

    public TalentShareDialogListener(int mode, TalentFragment talentFragment, List list, CircleItem circleItem, String title, String content, String link) {
        this.mode = mode;
        this.fragment = talentFragment;
        this.list = list;
        this.circleItem = circleItem;
        this.title = title;
        this.content = content;
        this.link = link;
    }

    // mode 0 shares to a WeChat chat, any other value to WeChat Moments
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        List list = this.list;
        CircleItem circleItem = this.circleItem;
        String content = this.content;
        int mode = this.mode;
        TalentFragment talentFragment = this.fragment;
        String title = this.title;
        String link = this.link;
        if (mode == 0) {
            if (which != 0) {
                // Any position other than 0 and 1, for example 2, reopens the share dialog for the
                // same circleItem.
                if (which != 1) {
                    talentFragment.showShareDialog(circleItem);
                    return;
                }
                // Without the timeline component, a toast is shown and the method returns with
                // nothing shared.
                if (!AppInstallUtils.isComponentAvailable(talentFragment.getActivity(), new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                    CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                    return;
                }
                CommonUtils.shareImages(list, SHARE_MEDIA.WEIXIN, title, content, talentFragment.refreshHandler, talentFragment.shareListener, link);
                return;
            }
            talentFragment.showLoadImg();
            // The coroutine receives 0 for the chat target. launch returns at once, so onClick
            // ends while the share may still be in progress.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(talentFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ShareImagesCoroutineKt.shareImages(talentFragment, 0, circleItem, list, continuation));
            return;
        }
        if (which != 0) {
            if (which != 1) {
                talentFragment.showShareDialog(circleItem);
                return;
            }
            if (!AppInstallUtils.isComponentAvailable(talentFragment.getActivity(), new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"))) {
                CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                return;
            } else {
                CommonUtils.shareImages(list, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, talentFragment.refreshHandler, talentFragment.shareListener, link);
                return;
            }
        }
        talentFragment.showLoadImg();
        // Here the coroutine receives 1 for the Moments target, and the service start follows
        // directly after the launch.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(talentFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ShareImagesCoroutineKt.shareImages(talentFragment, 1, circleItem, list, continuation));
        Intent intent = new Intent(talentFragment.getActivity(), JYJFService.class);
        Context activity = talentFragment.getActivity();
        // If the fragment has no activity, the service start is skipped, although the coroutine
        // has already been launched.
        if (activity == null) {
            return;
        }
        activity.startService(intent);
    }
}
