/*
 * Opens the screen that a push payload asks for. routePushMessage acts only when the application
 * has an account and SharedHelpers.isNotSignedIn() is false. It then tests the payload keys in a
 * fixed order and acts on the first one present only, so a map holding both "goods" and "order"
 * opens goods detail alone. Values are cast to String or CharSequence, so a value of another type
 * throws ClassCastException. After the key chain, matched or not, the application's stored
 * notification message is cleared, but only on this signed-in path.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import format.PriceFormatter;
import format.StringFormatter;
import navigation.ActivityNavigator;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.eldetra.app.jf.activity.JYDraftChannelActivity;
import com.eldetra.app.jf.activity.JYRefundDetailActivity;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.JYStarGoodsActivity;
import com.eldetra.app.jf.activity.auction.JYAuctionActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.saleService.JYAfterSalesActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity;
import com.eldetra.app.jf.event.LiveDetailEvent;
import com.eldetra.app.jf.event.ViewpagerEvent;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.packaging.activity.MaterialPackagingHomeActivity;
import com.eldetra.app.jf.product.GoodsDetailActivity;

import java.util.Map;

/**
 * 推送消息跳转
 */
public abstract class PushMessageRouter {

    /**
     * map must be non-null; context is used directly to start activities everywhere except the
     * "webh5" branch, which checks it for null.
     */
    public static void routePushMessage(Context context, Map map) {
        //先判断是否登陆
        if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
            if (map.containsKey("goods")) {
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    String goodsId = (String) map.get("goods");
                    // The goods id from the payload opens goods detail with an empty source tag.
                    GoodsDetailActivity.Companion.openGoodsDetailActivity(context, goodsId, "");
                } else {
                    JYLoginActivity.startLoginPage(context);
                }

            } else if (map.containsKey("news")) {
                String newsId = (String) map.get("news");
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // When signed in, the news page address also carries the account's appid as
                    // the uid parameter; the other branch omits it.
                    JYWebH5Activity.startPage(context, "", StringFormatter.concat("https://www.mall.example/default.php?act=news_detail&id=", newsId,
                            "&uid=", JFApplication.getInstance().getAccount().getAppid()), 0, true);
                } else {
                    JYWebH5Activity.startPage(context, "", PriceFormatter.concat("https://www.mall.example/default.php?act=news_detail&id=", newsId),
                            0, true);
                }

            } else if (map.containsKey("store")) {
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // The store value is passed to the shop detail screen as the "id" extra.
                    String id = (String) map.get("store");
                    /*跳转到我的店铺详情*/
                    Intent intent = new Intent(context, JYShopDetailNewActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("order")) {
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    String order = (String) map.get("order");
                    /*跳转到我的订单详情*/
                    Bundle bd = new Bundle();
                    // The order id reaches OrderDetailFragment through the bundle key "id".
                    bd.putString("id", order);
                    ActivityNavigator.startFragment(context, OrderDetailFragment.class, bd);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("web")) {
                /*积分抽奖页面*/
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // Opens the web activity titled "points lottery" with page type 1 and no URL.
                    JYWebH5Activity.startPage(context, "积分抽奖", "", 1, false);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("live")) {
                //直播详情
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // No activity is started here: two events are posted on the app's EventBus,
                    // the ViewpagerEvent first and then the live detail with its id and the "live"
                    // kind.
                    app.event.EventBus.getDefault().post(new ViewpagerEvent(2));
                    app.event.EventBus.getDefault().post(new LiveDetailEvent((String) map.get("live"), "live"));
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("live_pre")) {
                //直播详情
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // Same as "live", but the id comes from "live_pre" and the kind passed is
                    // "live_pre".
                    app.event.EventBus.getDefault().post(new ViewpagerEvent(2));
                    app.event.EventBus.getDefault().post(new LiveDetailEvent((String) map.get("live_pre"), "live_pre"));
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("weburl")) {
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // This branch reads "tpl", "url" and "act" instead of the value of "weburl";
                    // any of them that is absent is passed as null.
                    JYWebH5Activity.startTemplatePage(context, true, "", (String) map.get("tpl"), (String) map.get("url"),
                            (String) map.get("act"), true);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("webh5")) {
                // The title bar shows the H5 page's own title only when "webtitle" is missing or
                // empty; otherwise titleName carries the given title.
                boolean showH5Title = TextUtils.isEmpty((String) map.get("webtitle"));
                String t = (String) map.get("webh5");
                String webtitle = TextUtils.isEmpty((String) map.get("webtitle")) ? "" : (String) map.get("webtitle");
                if (context != null) {
                    Intent intent = new Intent(context, JYWebH5Activity.class);
                    intent.putExtra("pageType", 0);
                    intent.putExtra("showH5Title", showH5Title);
                    intent.putExtra("titleName", webtitle);
                    intent.putExtra("webUrl", t);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context
                    // such as the application or a service.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (map.containsKey("xph")) {
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    androidx.lifecycle.SharedHelpers.startActivity(context, JYStarGoodsActivity.class);

                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("reward") || map.containsKey("reward_code")) {
                //抽奖
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // Either reward key opens the web activity titled "lottery event" with page
                    // type 4 swapped for 5 here, that is page type 5.
                    JYWebH5Activity.startPage(context, "抽奖活动", "", 5, true);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("customer_service")) {
                //客服
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    JYWebH5Activity.startPage(context, "商城客服", "", 4, false);
                } else {
                    JYLoginActivity.startLoginPage(context);
                    // Besides opening the login page, a toast says customer service can't be
                    // reached for now and asks the user to log in again and retry.
                    CommonUtils.showToastNormal("暂无法联系客服，请重新登录后重试");
                }
            } else if (map.containsKey("auction")) {
                //拍卖详情
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // TextUtils.isEmpty treats a missing value as empty, so a bare "auction" key
                    // opens the auction list and a non-empty id opens its detail under
                    // "auctionid".
                    if (TextUtils.isEmpty((CharSequence) map.get("auction"))) {
                        androidx.lifecycle.SharedHelpers.startActivity(context, JYAuctionActivity.class);
                    } else {
                        Intent intent = new Intent(context, JYAuctionDetailActivity.class);
                        intent.putExtra("auctionid", (String) map.get("auction"));
                        context.startActivity(intent);
                    }
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("fine_store")) {
                //精品馆详情
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // The test here is the reverse of the auction branch: a non-empty id opens the
                    // detail under "key_boutique_pavilion_id", while an empty or missing one opens
                    // the list.
                    if (!TextUtils.isEmpty((CharSequence) map.get("fine_store"))) {
                        Intent intent = new Intent(context, JYBoutiquePavilionDetailActivity.class);
                        intent.putExtra("key_boutique_pavilion_id", (String) map.get("fine_store"));
                        context.startActivity(intent);
                    } else {
                        androidx.lifecycle.SharedHelpers.startActivity(context, JYBoutiquePavilionActivity.class);
                    }
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("fuliao")) {
                //包材
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    androidx.lifecycle.SharedHelpers.startActivity(context, MaterialPackagingHomeActivity.class);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("picture")) {
                //草稿箱
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    androidx.lifecycle.SharedHelpers.startActivity(context, JYDraftChannelActivity.class);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("app_share_download")) {
                //app分享下载
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    // Without an "id" key nothing opens, although the notification message is
                    // still cleared below.
                    if (map.containsKey("id")) {
                        GoodsDetailActivity.Companion.openGoodsDetailActivity(context, (String) map.get("id"), "app_share_download");
                    }

                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("refund_list")) {
                //退款退货跳转
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    Intent intent = new Intent(context, JYAfterSalesActivity.class);
                    // The "distribution" extra is always false for this push.
                    intent.putExtra("distribution", false);
                    context.startActivity(intent);
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            } else if (map.containsKey("refund_detail")) {
                //退款退货详细
                if (JFApplication.getInstance().getAccount() != null && !androidx.lifecycle.SharedHelpers.isNotSignedIn()) {
                    JYRefundDetailActivity.start(context, (String) map.get("refund_detail"));
                } else {
                    JYLoginActivity.startLoginPage(context);
                }
            }
            // This runs whether or not any key matched, but only inside the signed-in check; when
            // not signed in, the stored message is left in place.
            JFApplication.getInstance().setNotificationUMessage(null);
        }
    }
}
