/*
 * Handles three callbacks for a web page activity by reading its fields directly. A picked file
 * result goes to whichever of the activity's two pending file callbacks are set. A pull to refresh
 * reloads the page through the activity's AgentWeb, if one exists. A tap on a share item first
 * gathers the title, description, image and link from a source chosen by pageType. It then shares
 * through the item's SHARE_MEDIA target once that app is found installed, or copies the link when
 * the item has no media.
 */
package app.webh5.listeners;

import app.util.CommonUtils;
import app.util.OrderFormatter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.JYAdvModelWithStoreInfoBean;
import com.eldetra.app.jf.bean.JYSharePopBean;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.just.agentweb.AgentWeb;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import androidx.activity.result.ActivityResultCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import format.PriceFormatter;

public final class WebShareCallbacks implements ActivityResultCallback, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * All share content and file callbacks come from this activity's fields; the same instance is
     * the one ShareMenuTask builds the popup for.
     */
    public final JYWebH5Activity activity;

    public WebShareCallbacks(JYWebH5Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands the picked file (or null when nothing was picked) to the pending file chooser callbacks.
     */
    public void onActivityResult(Object result) {
        // The result is cast straight to Uri, so this callback must be registered for a contract
        // that yields a Uri or null.
        Uri uri = (Uri)result;
        if (uri != null) {
            // filePathCallback receives the bare Uri while uploadMessage receives a one-element
            // array; when both are set, both are called.
            ValueCallback filePathCallback = this.activity.filePathCallback;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uri);
            }

            ValueCallback uploadMessage = this.activity.uploadMessage;
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(new Uri[]{uri});
            }
        } else {
            // Passing null still completes each pending callback, so neither is left waiting after
            // an empty pick.
            ValueCallback filePathCallback = this.activity.filePathCallback;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }

            ValueCallback uploadMessage = this.activity.uploadMessage;
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
        }

    }

    /**
     * Works in two steps: it fills four share strings from the source that pageType selects, then
     * shares, copies or only shows a toast depending on the item.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int defaultPageType = JYWebH5Activity.defaultPageType;
        JYSharePopBean item = (JYSharePopBean)adapter.getItem(position);
        // A null item ends the click with no action.
        if (item != null) {
            int pageType = this.activity.pageType;
            // Every string starts empty, so a pageType other than 5, 7 or 12 shares or copies
            // empty strings, and any field whose source is blank stays empty.
            String url = "";
            String title = "";
            String description = "";
            String imageUrl = "";
            // pageType 5 uses fixed text and a fixed link with no image URL, and its share below
            // uses a bundled drawable instead.
            if (pageType == 5) {
                title = "示例商城爆品选货节，叠石桥源头爆品货源等你来挑，更有5G手机免费送！";
                description = "海量家纺爆品货源等你来选，做任务，集抽奖券，参加抽奖活动，更有5G手机免费送！.";
                url = "https://www.shop.example/default.php?act=reward";
            } else if (pageType == 7) {
                JYAdvModelWithStoreInfoBean storeInfo = this.activity.storeInfo;
                // Missing store info shows an error toast and returns before any share or copy.
                if (storeInfo == null) {
                    CommonUtils.showToastNormal("获取分享信息失败");
                    return;
                }

                if (!TextUtils.isEmpty(storeInfo.getTitle())) {
                    title = this.activity.storeInfo.getTitle();
                }

                if (!TextUtils.isEmpty(this.activity.storeInfo.getContent())) {
                    description = this.activity.storeInfo.getContent();
                }

                if (!TextUtils.isEmpty(this.activity.storeInfo.getImg())) {
                    imageUrl = this.activity.storeInfo.getImg();
                }

                // The link is set only for a non-empty id, by appending the id to a fixed page
                // prefix; without an id, url stays empty.
                if (!TextUtils.isEmpty(this.activity.storeInfo.getId())) {
                    String id = this.activity.storeInfo.getId();
                    url = PriceFormatter.concat("https://pages.shop.example/home?id=", id);
                }
            } else if (pageType == 12) {
                TouTiaoBean touTiaoBean = this.activity.touTiaoBean;
                // A missing article shows the same error toast and returns before any share or
                // copy.
                if (touTiaoBean == null) {
                    CommonUtils.showToastNormal("获取分享信息失败");
                    return;
                }

                if (!TextUtils.isEmpty(touTiaoBean.getTitle())) {
                    title = this.activity.touTiaoBean.getTitle();
                }

                if (!TextUtils.isEmpty(this.activity.touTiaoBean.getIntroduction())) {
                    description = this.activity.touTiaoBean.getIntroduction();
                }

                // Only the first image becomes the thumbnail; a null or empty list leaves imageUrl
                // empty.
                if (this.activity.touTiaoBean.getImgArr() != null && this.activity.touTiaoBean.getImgArr().size() > 0) {
                    imageUrl = this.activity.touTiaoBean.getImgArr().get(0);
                }

                if (!TextUtils.isEmpty(this.activity.touTiaoBean.getId())) {
                    String id = this.activity.touTiaoBean.getId();
                    url = PriceFormatter.concat("https://www.shop.example/default.php?act=news_detail&id=", id);
                }
            }

            // Items with media go through the install check below; an item without media can only
            // act as copy link.
            if (item.getShareMedia() != null) {
                SHARE_MEDIA shareMedia = item.getShareMedia();
                // The share SDK is asked whether the app for this target is present on the device.
                boolean installed = UMShareAPI.get(this.activity).isInstall(this.activity, shareMedia);
                // A missing app gets a toast naming what to install for the listed targets, and
                // other targets get no message; either way nothing is shared.
                if (!installed) {
                    switch(shareMedia) {
                        case ALIPAY:
                            CommonUtils.showToastNormal("请先安装支付宝");
                            break;
                        case SINA:
                            CommonUtils.showToastNormal("请先安装新浪微博");
                            break;
                        case QQ:
                            CommonUtils.showToastNormal("请先安装QQ");
                            break;
                        case WEIXIN_CIRCLE:
                        case WEIXIN:
                            CommonUtils.showToastNormal("请先安装微信");
                            break;
                        case BYTEDANCE:
                            CommonUtils.showToastNormal("请先安装抖音");
                            break;
                        default:
                            break;
                    }
                }

                // pageType 5 shares with a bundled image; pageType 7 always passes imageUrl, even
                // when it is empty; pageType 12 picks by target and image; any other pageType
                // shares nothing.
                if (installed) {
                    pageType = this.activity.pageType;
                    if (pageType == 5) {
                        CommonUtils.shareWebLink(this.activity, item.getShareMedia(), title, description, R.drawable.ic_share_reward_img, url, this.activity);
                    } else if (pageType == 7) {
                        CommonUtils.shareWebWithThumb(this.activity, item.getShareMedia(), title, description, imageUrl, url, this.activity);
                    } else if (pageType == 12) {
                        SHARE_MEDIA selectedMedia = item.getShareMedia();
                        SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
                        // For WEIXIN, an image turns the article into a mini program card whose
                        // path carries the article id; without an image it falls back to a web
                        // link with the launcher drawable.
                        if (selectedMedia == weixin) {
                            if (!TextUtils.isEmpty(imageUrl)) {
                                // WeChat friends get the article as a mini program card
                                UMMin miniProgram = new UMMin(url);
                                // The thumbnail loads from imageUrl, which is non-empty in this
                                // branch.
                                miniProgram.setThumb(new UMImage(this.activity, imageUrl));
                                miniProgram.setTitle(title);
                                miniProgram.setDescription(description);
                                StringBuilder pathBuilder = new StringBuilder();
                                pathBuilder.append("/pages/info/detail/infodetail?id=");
                                pathBuilder.append(this.activity.touTiaoBean.getId());
                                miniProgram.setPath(pathBuilder.toString());
                                miniProgram.setUserName("YOUR_MINI_PROGRAM_ID");
                                (new ShareAction(this.activity)).withMedia(miniProgram).setPlatform(weixin).share();
                            } else {
                                CommonUtils.shareWebLink(this.activity, item.getShareMedia(), title, description, R.drawable.ic_launcher_share, url, this.activity);
                            }
                        } else if (TextUtils.isEmpty(imageUrl)) {
                            // Other targets on pageType 12 share a web link: with the launcher
                            // drawable when there is no image, and with the image URL as thumbnail
                            // otherwise.
                            CommonUtils.shareWebLink(this.activity, item.getShareMedia(), title, description, R.drawable.ic_launcher_share, url, this.activity);
                        } else {
                            CommonUtils.shareWebWithThumb(this.activity, item.getShareMedia(), title, description, imageUrl, url, this.activity);
                        }
                    }

                }
            } else {
                // The match is on the displayed name, so it must stay equal to the copy item's
                // name in ShareMenuTask, or copying never happens.
                boolean copyLink = TextUtils.equals(item.getName(), "复制链接");
                if (copyLink) {
                    // Copies url even when it is empty, as it is for an unmatched pageType or a
                    // missing id, and the toast still shows.
                    OrderFormatter.copyToClipboard(this.activity, url);
                    CommonUtils.showToastNormal("分享内容已复制到剪贴板");
                }
            }
        }

    }

    public void onRefresh(RefreshLayout refreshContainer) {
        // With no AgentWeb set, a refresh does nothing; otherwise the page currently loaded is
        // reloaded.
        AgentWeb agentWeb = this.activity.agentWeb;
        if (agentWeb != null) {
            agentWeb.getUrlLoader().reload();
        }

    }
}
