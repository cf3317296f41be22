/*
 * Carries out native actions that web pages request through JsBridge, which posts tasks that call
 * these methods on the main thread. Every action works from the Context and mode given at
 * construction. Most navigation first checks for a logged-in account and sends the user to the
 * login page instead. Page requests are routed by matching a type string against PageType values,
 * and some paths finish the hosting Activity after opening a new page.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.SharedHelpers;

import app.jf.dispatch3.DispatchRunnable;
import app.webh5.listeners.ShareMenuTask;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.ImageLoadTarget;
import com.eldetra.app.jf.activity.JYMemberActivity;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.account.DiscountCouponActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.event.ViewpagerEvent;
import com.eldetra.app.jf.fragment.TabProductFragment;
import com.eldetra.app.jf.main.search.JYSearchResultActivity;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.bumptech.glide.Glide;

import navigation.ActivityNavigator;

public class JsActionHandler implements JsActionListener {

    /**
     * Host of the web page; JsActionTask and JsStringTask read it directly to start activities,
     * and several methods here return early when it is null.
     */
    public final Context context;

    /**
     * Only downloadImage reads this, and 7 is the only value it tests.
     */
    public final int mode;

    public JsActionHandler(Context context,int mode) {

        this.context = context;
        this.mode = mode;

    }


    @Override
    public void onNotify(String message) {

    }

    @Override
    public void reload() {

        // With no account the user is sent to login; otherwise a ShareMenuTask with argument 0
        // runs, but only when the host is a JYWebH5Activity, and on its UI thread.
        final PersonModel personModel = JFApplication.getInstance().getAccount();
        final Object item = this.context;
        if (personModel == null) {
            JYLoginActivity.startLoginPage(this.context);
        } else {
            if (item instanceof JYWebH5Activity) {
                ((JYWebH5Activity) item).runOnUiThread(new ShareMenuTask((JYWebH5Activity) item, 0));
            }
        }

    }

    @Override
    public void openNativePage(String pageType, String pageValue, String goodsExtra, String fromPage) {

        // Without a context nothing can be started, so the request is dropped before the login
        // check.
        if (context == null) {
            return;
        }
        // 如果未登录,则进入登录页面
        if (JFApplication.getInstance().getAccount() == null) {
            JYLoginActivity.startLoginPage(context);
            return;
        }
        // Goods and store pages need a non-empty id in pageValue; a matching type with an empty
        // value matches no branch and does nothing.
        if (TextUtils.equals(pageType, PageType.GOODS.getType()) && !TextUtils.isEmpty(pageValue)) {
            // 商品
            new Bundle().putString("id", pageValue);
            GoodsDetailActivity.Companion.openGoodsDetailActivity(context, pageValue, goodsExtra);
            // A page opened from a message screen replaces it: fromPage "message" finishes the
            // current Activity after the goods page starts, and any other value keeps it on the
            // back stack.
            if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, "message") && context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (TextUtils.equals(pageType, PageType.STORE.getType()) && !TextUtils.isEmpty(pageValue)) {
            // 店铺
            Intent intent = new Intent(context, JYShopDetailNewActivity.class);
            intent.putExtra("id", pageValue);
            context.startActivity(intent);
            if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, "message") && context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (TextUtils.equals(pageType, PageType.VOUCHER_LIST.getType())) {
            // 优惠券列表
            SharedHelpers.startActivity(context, DiscountCouponActivity.class);
        } else if (TextUtils.equals(pageType, PageType.VIP_PLUS.getType())) {
            // VIP Plus
            Intent intent = new Intent(context, JYMemberActivity.class);
            intent.putExtra("isFromWeb", "1");
            context.startActivity(intent);
        } else if (TextUtils.equals(pageType, PageType.USER_CENTER.getType())) {
            // 用户中心
            app.event.EventBus.getDefault().post(new ViewpagerEvent(4));
        } else if (TextUtils.equals(pageType, PageType.SEARCH_GOODS.getType())) {
            // 搜索商品
            if (!TextUtils.isEmpty(pageValue)) {
                // Search and image search skip an empty pageValue instead of opening an empty
                // result.
                JYSearchResultActivity.start(context, pageValue, false, null);
            }
        } else if (TextUtils.equals(pageType, PageType.SEARCH_GOODS_IMG.getType())) {
            // 商品图片搜索
            if (!TextUtils.isEmpty(pageValue)) {
                Bundle bundle = new Bundle();
                bundle.putString("imageUrlSearch", pageValue);
                ActivityNavigator.startFragment(context, TabProductFragment.class, bundle);
            }
        } else if (TextUtils.equals(pageType, PageType.NINE_ONE_BUY.getType())) {
            // 九一进货
        } else if (TextUtils.equals(pageType, PageType.NINE_ONE_BUY_INFO.getType())) {
            // 九一进货详情页
        } else if (TextUtils.equals(pageType, PageType.JUMP_URL.getType())) {
            // 跳转到url地址
            if (!TextUtils.isEmpty(pageValue)) {
                // Opens pageValue in a new JYWebH5Activity with an empty title.
                JYWebH5Activity.startPage(context, "", pageValue, 0, true);
            }
        }

    }

    @Override
    public void downloadImage(String url) {

        // A missing context or empty URL ends the request silently.
        if (this.context == null || TextUtils.isEmpty(url)) return;

        if (this.context instanceof JYWebH5Activity) {
            // Inside the web activity the image goes to a DispatchRunnable on the UI thread; mode
            // 7 only changes the title text, and the last argument is 7 in both branches.
            if (this.mode == 7) {
                ((JYWebH5Activity)this.context).runOnUiThread(new DispatchRunnable((JYWebH5Activity) this.context,
                        "工厂联系方式",url,7));
            } else {
                ((JYWebH5Activity)this.context).runOnUiThread(new DispatchRunnable((JYWebH5Activity)this.context,
                        "下载图片",url,7));
            }
        } else {
            // Any other context loads the image as a bitmap through Glide into an ImageLoadTarget
            // holding this handler; dontAnimate skips the fade-in.
            Glide.with(this.context)
                    .asBitmap()
                    .load(url)
                    .dontAnimate()
                    .into(new ImageLoadTarget(this, 14));
        }

    }

    
    @Override
    public void goBack() {

        final Context context = this.context;
        if ( context == null){
            return;
        }

        // Only an Activity can be closed; for any other context going back does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }
}
