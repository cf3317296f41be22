package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.JYFollowActivity;
import com.eldetra.app.jf.activity.JYFootprintActivity;
import com.eldetra.app.jf.activity.JYNotificationCenterActivity;
import com.eldetra.app.jf.activity.JYSettingActivity;
import com.eldetra.app.jf.activity.account.DiscountCouponActivity;
import com.eldetra.app.jf.activity.account.MyAccountMainActivity;
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.AccountTabItem;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.widgets.SignInDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.CommonUtils;
import stubserver.StubServer;

/** The Me tab and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class NewTabAccountFragmentTest {

    /**
     * Opens the main page of a user who agreed and saw the guide, signed in, and taps its fifth tab, as a user does.
     */
    public static NewTabAccountFragment meTab() throws Exception {
        return meTab("13800000001");
    }

    /** The same, signed in as the user of mobile. */
    public static NewTabAccountFragment meTab(String mobile) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("key_agree_agreement", true).putBoolean("guid_flag", true)
                .putInt("app_version_code", CommonUtils.getVersionCode(RuntimeEnvironment.getApplication())).commit();
        // the device is online (Robolectric's active network has no capabilities of its own)
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        Session.as(mobile, "jf123456");
        JFActivity main = Robolectric.buildActivity(JFActivity.class, new Intent()).setup().get();
        // the main page renews the day's token first; the calls after it go with the new one
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Session.await("the day's token", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return today.equals(MMKV.defaultMMKV().getString("RefreshTokenDate", ""));
        });
        ((ViewGroup) main.findViewById(R.id.main_new_tabLayout)).getChildAt(4).performClick();
        NewTabAccountFragment[] me = new NewTabAccountFragment[1];
        Session.await("the Me tab's menu", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewTabAccountFragment && f.isResumed()) {
                    me[0] = (NewTabAccountFragment) f;
                }
            }
            return me[0] != null && me[0].getMenuAdapter() != null && !me[0].getMenuAdapter().getData().isEmpty();
        });
        return me[0];
    }

    /** Taps the Me tab's service menu item named name and returns the screen it starts. */
    public static Intent menu(NewTabAccountFragment me, String name) {
        List<AppConfigModel.CatBean> items = me.getMenuAdapter().getData();
        RecyclerView list = me.requireView().findViewById(R.id.tab_account_service_recyclerView);
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getName())) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(me.requireActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError(name + " not in the menu");
    }

    /**
     * The Me tab shows the signed-in user, the counts of their orders by state, the usable coupons and the
     * collected goods whose price changed, the service menu from the app's configuration; a menu item opens its
     * screen, 帮忙退货 the user's help-return list; the float advert opens the sign-in page.
     */
    @Test
    public void showsTheUserCountsAndMenuAndOpensTheAccount() throws Exception {
        NewTabAccountFragment me = meTab();
        Session.await("the order counts", () -> counts(me)[1] > 0);

        assertEquals("测试店主", text(me, R.id.tab_account_tv_user_name));
        // unpaid 1, to ship 2, shipped 1, to evaluate 1, after-sale 1 (the buyer's orders and refund in the data)
        assertArrayEquals(new int[]{1, 2, 1, 1, 1}, counts(me));
        // three usable vouchers (one used, one expired); one collected goods costs other than when collected
        assertEquals("3张", text(me, R.id.tab_account_discount_tv_num));
        assertEquals("1", text(me, R.id.tab_account_collect_num));
        List<String> names = new ArrayList<>();
        for (AppConfigModel.CatBean item : me.getMenuAdapter().getData()) {
            names.add(item.getName());
        }
        assertEquals(List.of("我的账户", "优惠券", "分销", "我的足迹", "收藏商品", "关注店铺", "功能反馈", "投诉", "签到", "运费拦截",
                "铺货单", "铺货店铺", "仓储", "帮忙退货", "快递查询", "下载分享", "用户自提", "包邮拼", "选好了", "积分抽奖", "家纺头条",
                "隐私政策"), names);

        assertEquals(MyAccountMainActivity.class.getName(), menu(me, "我的账户").getComponent().getClassName());
        // 帮忙退货, a template page, lists the goods of the user's refund and its state
        String refunds = WebPages.page(Robolectric.buildActivity(JYWebH5Activity.class, menu(me, "帮忙退货")).setup().get());
        assertTrue(refunds, refunds.contains("法式收腰连衣裙 商家同意退货，请寄回商品"));
        // the float advert, a link to the sign-in page, shows and opens it
        Session.await("the float advert", () -> me.requireView().findViewById(R.id.account_tab_rl_float_container).isShown());
        me.requireView().findViewById(R.id.account_tab_iv_float_image).performClick();
        assertEquals(8, shadowOf(me.requireActivity()).getNextStartedActivity().getIntExtra("pageType", -1));
    }

    /**
     * On a phone: the gear, the scanner and the entries show, and a finger on each starts its job: the settings,
     * the camera permission for the scanner, the collected goods, footprints, followed stores, coupons, the sign-in
     * page and the messages (客服).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void entriesShowAndOpenTheirJobsOnAPhone() throws Exception {
        NewTabAccountFragment me = meTab();
        tipsAway(me);
        // the service menu's cells take a fifth of the list's width once the tab shows (AccountFragmentTask 0)
        Screens.settle("the menu cells", () -> me.requireView().findViewById(R.id.main_type_ll).getWidth() > 0);
        assertEquals(JYSettingActivity.class.getName(), touch(me, R.id.tab_account_iv_setting).getComponent().getClassName());
        assertEquals(MyCollectGoodsFragment.class.getName(), touch(me, R.id.tab_account_ll_collect_container)
                .getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        assertEquals(JYFootprintActivity.class.getName(), touch(me, R.id.tab_account_ll_footprint_container).getComponent().getClassName());
        assertEquals(JYFollowActivity.class.getName(), touch(me, R.id.tab_account_ll_follow_store_container).getComponent().getClassName());
        assertEquals(DiscountCouponActivity.class.getName(), touch(me, R.id.tab_account_ll_discount_container).getComponent().getClassName());
        assertEquals(8, touch(me, R.id.tab_account_ll_sign_container).getIntExtra("pageType", -1));
        assertEquals(JYNotificationCenterActivity.class.getName(), touch(me, R.id.tab_account_fl_kefu_container).getComponent().getClassName());
        // the PLUS bar reads its page's word where the data sends no content of its own, and opens the PLUS page (6)
        assertEquals("PLUS会员", String.valueOf(((TextView) me.requireView().findViewById(R.id.tab_account_tv_vip_plus_content)).getHint()));
        assertEquals(6, touch(me, R.id.tab_account_tv_vip_plus_content).getIntExtra("pageType", -1));
        // the system's permission dialog (no activity of the app) asks for the camera before the scanner
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Screens.scrollAndTouch(me.requireView().findViewById(R.id.tab_account_iv_scan));
        Session.await("the camera asked for", () -> shadowOf(me.requireActivity()).getLastRequestedPermission() != null);
        assertEquals(List.of("android.permission.CAMERA"),
                List.of(shadowOf(me.requireActivity()).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * On a phone: the tab opens at its header: the user's head, name and gear lie in the top third of the screen; a
     * finger on the gear opens 设置 and one on the order tabs' 待付款 the orders at that state (index 1).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHeaderTopsThePageAndAnOrderTabOpensTheOrders() throws Exception {
        NewTabAccountFragment me = meTab();
        tipsAway(me);
        Screens.settle("the user's name", () -> "测试店主".equals(text(me, R.id.tab_account_tv_user_name)));
        int third = me.requireActivity().getWindow().getDecorView().getHeight() / 3;
        for (int id : new int[]{R.id.tab_account_iv_user_head_img, R.id.tab_account_tv_user_name, R.id.tab_account_iv_setting}) {
            View v = me.requireView().findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getResources().getResourceEntryName(id) + " at " + at[1] + ", " + v.getHeight() + " px high",
                    v.getHeight() > 0 && at[1] + v.getHeight() / 2 < third);
        }
        assertEquals(JYSettingActivity.class.getName(),
                Screens.touched(me.requireActivity(), me.requireView().findViewById(R.id.tab_account_iv_setting)).getComponent().getClassName());
        GridView tabs = me.requireView().findViewById(R.id.tab_account_gv_order_tab);
        Screens.settle("the order tabs", () -> tabs.getChildCount() == 5);
        Intent orders = Screens.touched(me.requireActivity(), tabs.getChildAt(0));
        assertEquals(OrderTabFragment.class.getName(), orders.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        assertEquals(1, orders.getBundleExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE").getInt("index"));
    }

    /**
     * On a phone: an unverified user's Me tab asks for the verification in a dialog (AccountFragmentTask 2), whose
     * close shows and, touched as a finger does, closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theVerificationAskClosesUnderAFinger() throws Exception {
        NewTabAccountFragment me = meTab("13800000002");
        Screens.settle("the verification asked", () -> me.getAlertDialog() != null && me.getAlertDialog().isShowing());
        Dialog ask = me.getAlertDialog();
        Screens.touch(ask.findViewById(R.id.user_auth_iv_cancel));
        Screens.settle("the ask closed", () -> !ask.isShowing());
    }

    /**
     * On a phone: an unverified user's verification ask shows its picture on a panel, and a finger on it opens the
     * verification (VerifyPopupClickListener 0).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theVerificationAskOpensTheVerificationUnderAFinger() throws Exception {
        NewTabAccountFragment me = meTab("13800000002");
        Screens.settle("the verification asked", () -> me.getAlertDialog() != null && me.getAlertDialog().isShowing());
        Intent verify = Screens.touched(me.requireActivity(), me.getAlertDialog().findViewById(R.id.user_auth_iv_image));
        assertEquals(NewVerifyActivity.class.getName(), verify.getComponent().getClassName());
    }

    /**
     * On a phone: a user not signed in today is asked to sign in (AccountFragmentTask 1); the prompt's 关闭 closes
     * it, and at the next opening its 签到 shows 已签到～ and the server keeps the day's sign-in. Both lie on its panel.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSignInPromptClosesAndSignsInUnderAFinger() throws Exception {
        SignInDialog prompt = signInPrompt(meTab());
        Screens.touch(Screens.withText(prompt.findViewById(R.id.sign_in_main), "关闭"));
        Screens.settle("the prompt closed", () -> !prompt.isShowing());
        assertFalse(StubServer.current().state().user("100001").has("sign_date"));

        SignInDialog again = signInPrompt(meTab());
        Screens.touch(Screens.withText(again.findViewById(R.id.sign_in_main), "签到"));
        // the server's answer (签到成功) stops at the first commit's hidden toast colour
        Screens.settleToHiddenToast("signed in", () -> "已签到～".equals(again.topText.getText().toString())
                && StubServer.current().state().user("100001").has("sign_date"));
    }

    /** The sign-in prompt once it shows, with 签到 and 关闭 on its panel. */
    private static SignInDialog signInPrompt(NewTabAccountFragment me) throws InterruptedException {
        Screens.settle("the sign-in prompt", () -> me.getDialog() != null && me.getDialog().isShowing());
        View panel = me.getDialog().findViewById(R.id.sign_in_main);
        Screens.settle("签到 and 关闭", () -> Screens.withText(panel, "签到") != null && Screens.withText(panel, "关闭") != null);
        return me.getDialog();
    }

    /** A first start shows the new-function tips over the page; a tap puts them away. */
    private static void tipsAway(NewTabAccountFragment me) throws InterruptedException {
        View tips = me.requireActivity().findViewById(R.id.main_new_rl_new_function_tips);
        if (tips != null && tips.isShown()) {
            Screens.touch(tips);
            Screens.settle("the tips away", () -> !tips.isShown());
        }
    }

    /** Scrolls the tab to the view, taps it as a finger does and returns the screen it starts. */
    private static Intent touch(NewTabAccountFragment me, int id) throws InterruptedException {
        Screens.scrollAndTouch(me.requireView().findViewById(id));
        Intent[] started = new Intent[1];
        Session.await("the screen started", () -> (started[0] = shadowOf(me.requireActivity()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String text(NewTabAccountFragment me, int id) {
        return ((TextView) me.requireView().findViewById(id)).getText().toString();
    }

    private static int[] counts(NewTabAccountFragment me) {
        int[] counts = new int[5];
        for (int i = 0; me.getOrderTabAdapter() != null && i < me.getOrderTabAdapter().getItems().size() && i < 5; i++) {
            counts[i] = ((AccountTabItem) me.getOrderTabAdapter().getItems().get(i)).getNonReading();
        }
        return counts;
    }
}
