/*
 * Acts as a dialog button listener in two roles chosen by mode. Modes 0 and 1 are the OK and
 * cancel buttons of the SSL warning that MultiModeWebViewClient builds: owner is the
 * BaseWebAuthorizeActivity and payload its SslErrorHandler. Any other mode treats owner as a
 * ProductDetailNewFragment and payload as a GoodDetailModel. The clicked index then picks a share
 * target: images to a share platform, a mini program card, a clipboard copy or a task handed to
 * IoExecutor. Most targets first check that the receiving app's component is installed, and
 * otherwise show a toast asking the user to install it.
 */
package app.webview;

import app.install.AppInstallUtils;
import app.jf.dispatch2.DispatchRunnable;
import app.util.CommonUtils;
import app.util.IoExecutor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.model.GoodDetailModel;
import com.bytedance.sdk.open.aweme.authorize.ui.BaseWebAuthorizeActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * 0 and 1 select the SSL branches; every other value selects the share branch.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ShareDialogClickListener(int mode, Object owner, Object payload)
    {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BaseWebAuthorizeActivity activity;
        SslErrorHandler handler;
        switch (mode) {
            case 0:
                // ssl ok button
                activity = (BaseWebAuthorizeActivity) owner;
                handler = (SslErrorHandler) payload;
                // The OK and cancel buttons do the same thing: the handler, when present, is
                // canceled, so the page load stops either way, and g(b) and k = true run even when
                // it is null.
                if (handler != null) {
                    activity.getClass();
                    handler.cancel();
                }
                activity.g(activity.b);
                activity.k = true;
                return;
            case 1:
                // ssl cancel button
                activity = (BaseWebAuthorizeActivity) owner;
                handler = (SslErrorHandler) payload;
                if (handler != null) {
                    activity.getClass();
                    handler.cancel();
                }
                activity.g(activity.b);
                activity.k = true;
                return;
            default:
                GoodDetailModel share_model = (GoodDetailModel) payload;
                String wechat_share = share_model.getWechat_share();
                // Nothing is shared unless there is at least one extra image, since several
                // targets use the first image.
                if (share_model.getGoods_image_more() == null || share_model.getGoods_image_more().size() == 0) {
                    return;
                }

                // The fixed fallback text replaces an empty wechat_share for the image shares; the
                // mini program card has its own fallback text.
                String descr = TextUtils.isEmpty(wechat_share) ? "没错！这就是我要的款！这设计，这质感，这价格，大赞！ (眼冒爱心) (眼冒爱心)"
                                                               : wechat_share;

                ProductDetailNewFragment this_frag = (ProductDetailNewFragment) owner;
                // which is the index of the clicked item; indexes 0 to 7 each pick one target, and
                // any other index does nothing.
                if (which == 2) {
                    // When getActivity() is null the install check is skipped and the share goes
                    // ahead; otherwise a missing qqComponent only shows a toast.
                    if (this_frag.getActivity() == null || AppInstallUtils.isComponentAvailable(this_frag.getContext(), this_frag.qqComponent)) {
                        CommonUtils.shareImages(share_model.getGoods_image_more(), SHARE_MEDIA.QQ, descr, share_model.getHtml_url(), this_frag.getDetailListener(), this_frag.shareResultListener, null);
                    } else {
                        CommonUtils.showToast("请先安装qq");
                    }
                } else if (which == 0) {
                    if (this_frag.getActivity() == null || AppInstallUtils.isComponentAvailable(this_frag.getContext(), this_frag.getWxComponent())) {
                        // The card uses the first image, the goods name, the share text and a page
                        // path ending in goodsId, so goodsId 42 ends the path in ?id=42.
                        if (share_model.getGoods_image_more().size() > 0)
                            CommonUtils.shareMiniProgram(this_frag.getActivity(), share_model.getGoods_image_more().get(0),
                                                         share_model.getGoodsname_91(),
                                                         TextUtils.isEmpty(share_model.getWechat_share())
                                                         ? "没错！这就是我要的款！这设计，这质感，这价格，大赞！[色][勾引]"
                                                         : share_model.getWechat_share(),
                                                         "/pages/goods/detail/goodsdetail?id=" + this_frag.goodsId);
                    } else {
                        CommonUtils.showToast("请先安装微信");
                    }
                } else if (which == 1) {
                    if (this_frag.getActivity() == null || AppInstallUtils.isComponentAvailable(this_frag.getContext(), this_frag.alipayComponent)) {
                        CommonUtils.shareImages(share_model.getGoods_image_more(), SHARE_MEDIA.ALIPAY, descr, share_model.getHtml_url(), this_frag.getDetailListener(), this_frag.shareResultListener, null);
                    } else {
                        CommonUtils.showToast("请先安装支付宝");
                    }
                } else if (which == 7) {
                    // Copies getShare_url as plain text, not the getHtml_url that the image shares
                    // use.
                    ClipboardManager cmb = (ClipboardManager) this_frag.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", share_model.getShare_url()));
                    CommonUtils.showToast("已复制链接");
                } else if (which == 3) {
                    if (this_frag.getActivity() == null || AppInstallUtils.isComponentAvailable(this_frag.getContext(), this_frag.douyinComponent)) {
                        // The first image is both the shared media and its thumbnail, and the
                        // outcome goes to shareResultListener.
                        UMImage imageLocal = new UMImage(this_frag.getContext(), share_model.getGoods_image_more().get(0));
                        imageLocal.setThumb(new UMImage(this_frag.getContext(), share_model.getGoods_image_more().get(0)));

                        new ShareAction(this_frag.getActivity())
                                .withMedia(imageLocal)
                                .setPlatform(SHARE_MEDIA.BYTEDANCE)
                                .setCallback(this_frag.shareResultListener).share();
                    } else {
                        CommonUtils.showToast("请先安装抖音");
                    }
                } else if (which == 4) {
                    // Index 4 shares without any install check.
                    CommonUtils.shareImages(share_model.getGoods_image_more(), SHARE_MEDIA.SINA, descr, share_model.getHtml_url(), this_frag.getDetailListener(), this_frag.shareResultListener, null);
                } else if (which == 5) {
                    // Index 5 checks a fixed component named here instead of one the fragment
                    // holds.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");

                    if (this_frag.getActivity() == null || AppInstallUtils.isComponentAvailable(this_frag.getContext(), comp)) {
                        CommonUtils.shareImages(share_model.getGoods_image_more(), SHARE_MEDIA.WEIXIN_CIRCLE, descr, share_model.getHtml_url(), this_frag.getDetailListener(), this_frag.shareResultListener, null);
                    } else {
                        CommonUtils.showToast("请先安装微信");
                    }
                } else if (which == 6) {
                    if (this_frag.getActivity() == null || AppInstallUtils.isComponentAvailable(this_frag.getContext(), this_frag.getWxComponent())) {
                        CommonUtils.showToast("下载中");
                        // After the toast, the work goes to IoExecutor as a DispatchRunnable built
                        // from this listener and code 29.
                        IoExecutor.execute(new DispatchRunnable(this, 29));
                    } else {
                        CommonUtils.showToast("请先安装微信");
                    }
                }
        }
    }
}
