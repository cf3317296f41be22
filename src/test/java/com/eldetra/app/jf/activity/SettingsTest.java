package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.newConfirmOrder.JYAddressReceiptActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.model.AppConfigModel;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.util.CommonUtils;
import stubserver.StubServer;

/** Settings, account cancellation, about, help and feedback, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
    }

    /** The main page of the signed-in buyer, who agreed and saw the guide, once its day's token is renewed. */
    static ActivityController<JFActivity> main() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("key_agree_agreement", true).putBoolean("guid_flag", true)
                .putInt("app_version_code", CommonUtils.getVersionCode(RuntimeEnvironment.getApplication())).commit();
        Session.buyer();
        ActivityController<JFActivity> main = Robolectric.buildActivity(JFActivity.class, new Intent()).setup();
        // the day's token renewal that a signed-in main page starts, before anything signs out
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Session.await("the day's token", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return today.equals(MMKV.defaultMMKV().getString("RefreshTokenDate", ""));
        });
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // what the main page's start opened
        }
        return main;
    }

    /** The main page of the signed-in buyer, on its Me tab. */
    static NewTabAccountFragment meTab() throws Exception {
        JFActivity main = main().get();
        ((ViewGroup) main.findViewById(R.id.main_new_tabLayout)).getChildAt(4).performClick();
        NewTabAccountFragment[] me = new NewTabAccountFragment[1];
        Session.await("the Me tab", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewTabAccountFragment && f.isResumed()) {
                    me[0] = (NewTabAccountFragment) f;
                }
            }
            return me[0] != null;
        });
        return me[0];
    }

    /** Taps the Me tab's service menu item named name (the server's configuration) and returns the screen it starts. */
    static Intent menu(NewTabAccountFragment me, String name) throws InterruptedException {
        Session.await("the Me tab's menu", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return me.getMenuAdapter() != null && !me.getMenuAdapter().getData().isEmpty();
        });
        List<AppConfigModel.CatBean> items = me.getMenuAdapter().getData();
        RecyclerView list = me.requireView().findViewById(R.id.tab_account_service_recyclerView);
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getName())) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(me.requireActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError(name + " not in the menu");
    }

    /** The screen from started, of type expected, created as Android creates it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        Session.await(expected.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, started[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The device's own app answering action (and scheme, when given), as a phone has its settings and dialler. */
    public static void deviceApp(String action, String scheme) {
        ComponentName app = new ComponentName("com.android.device", "com.android.device." + action.replace('.', '_'));
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The settings screen, opened from the Me tab's settings button. */
    static JYSettingActivity settings() throws Exception {
        NewTabAccountFragment me = meTab();
        me.requireView().findViewById(R.id.tab_account_iv_setting).performClick();
        return next(me.requireActivity(), JYSettingActivity.class).get();
    }

    /**
     * The settings show the user; video autoplay is chosen; the advert switch of its page is flipped by the
     * page; clearing the cache deletes the app's files (its success toast stops at CommonUtils' hidden colour); the
     * user signs out back to the signed-out main page. On a phone each row shows and is touched; 收货地址 opens the
     * addresses.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void settingsChangeAutoplayAndAdvertsAndSignOut() throws Exception {
        JYSettingActivity settings = settings();
        assertEquals("测试店主", text(settings, R.id.setting_tv_user_name));
        assertEquals("已认证", text(settings, R.id.setting_tv_account_auth));
        assertEquals("仅在wlan下开启", text(settings, R.id.setting_tv_auto_play_video));

        Screens.scrollAndTouch(settings.findViewById(R.id.setting_tv_receive_address));
        assertEquals(84, next(settings, JYAddressReceiptActivity.class).get().getIntent().getIntExtra("intent_from_where", 0));
        Screens.scrollAndTouch(settings.findViewById(R.id.setting_ll_auto_play_video_container));
        JYSettingAutoPlayVideoActivity autoplay = next(settings, JYSettingAutoPlayVideoActivity.class).get();
        autoplay.findViewById(R.id.auto_play_video_rb_mobile_and_wlan).performClick();
        assertEquals(1, MMKV.defaultMMKV().decodeInt("key_auto_play_goods_detail_video", 2));
        settings.onResume();
        assertEquals("移动网络和wlan下都开启", text(settings, R.id.setting_tv_auto_play_video));

        deviceApp(Settings.ACTION_APP_NOTIFICATION_SETTINGS, null);
        settings.findViewById(R.id.setting_ll_push_setting).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // the advert switch is the web page's: on, flipped by the page, off when opened again
        settings.findViewById(R.id.setting_tv_advertising_management).performClick();
        JYWebH5Activity adverts = next(settings, JYWebH5Activity.class).get();
        String page = WebPages.page(adverts);
        assertTrue(page, page.contains("个性化广告：已开启"));
        WebPages.follow(adverts, page, "切换");
        assertEquals("0", MMKV.defaultMMKV().decodeString("advertisingState", "1"));
        settings.findViewById(R.id.setting_tv_advertising_management).performClick();
        assertTrue(WebPages.page(next(settings, JYWebH5Activity.class).get()).contains("个性化广告：已关闭"));

        File kept = new File(CommonUtils.getImageTempDir(settings), "saved.jpg");
        assertTrue(kept.createNewFile());
        Screens.scrollAndTouch(settings.findViewById(R.id.setting_ll_clear_cache));
        Screens.settleToHiddenToast("the cache cleared", () -> !kept.exists());

        settings.findViewById(R.id.setting_btn_logout).performClick();
        settings.logoutDialog.builder.positiveButton.performClick();
        Session.await("signed out", () -> settings.isFinishing());
        assertNull(JFApplication.getInstance().getAccount());
        assertEquals("", MMKV.defaultMMKV().decodeString("AccessToken", ""));
    }

    /**
     * The Me tab's freight hold shows the server's setting; switched on without an amount it is refused before
     * any call (the toast stops at CommonUtils' hidden colour); with an amount it is kept on the server (the success
     * toast stops at the hidden colour too, so the screen stays open).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void freightHoldIsSwitchedOnWithAnAmount() throws Exception {
        Intent opened = menu(meTab(), "运费拦截");
        JYFreightInterceptionActivity freight = Robolectric.buildActivity(JYFreightInterceptionActivity.class, opened)
                .setup().get();
        Session.await("the setting", () -> text(freight, R.id.note).startsWith("开启后"));
        assertEquals("0", freight.getInterceptFlag());
        freight.findViewById(R.id.switch_iv).performClick();
        assertEquals("1", freight.getInterceptFlag());
        assertThrows(StringIndexOutOfBoundsException.class, () -> freight.findViewById(R.id.confirm).performClick());
        assertFalse(server.state().user("100001").has("freight_intercept"));

        ((EditText) freight.findViewById(R.id.price)).setText("50");
        Screens.touch(freight.findViewById(R.id.confirm));
        Screens.settleToHiddenToast("the hold kept", () -> server.state().user("100001").has("freight_price"));
        assertEquals("1", server.state().user("100001").get("freight_intercept").getAsString());
        assertEquals("50", server.state().user("100001").get("freight_price").getAsString());
    }

    /**
     * From the account security page: applying without agreeing to the notice is refused; agreed, the
     * application is under review on the server and shown; closing the account then signs the user out.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void accountCancellationIsAppliedForThenClosesTheAccount() throws Exception {
        JYSettingActivity settings = settings();
        Screens.scrollAndTouch(settings.findViewById(R.id.setting_tv_account_security));
        JYSecurityActivity security = next(settings, JYSecurityActivity.class).get();
        assertEquals("", text(security, R.id.security_tv_log_off));
        Screens.scrollAndTouch(security.findViewById(R.id.personal_account_logout));
        JYAccountLogOffActivity apply = next(security, JYAccountLogOffActivity.class).get();

        // not agreed: refused before any call (its toast stops at CommonUtils' hidden colour)
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> apply.findViewById(R.id.account_log_off_tv_agree).performClick());
        assertFalse(server.state().user("100001").has("member_cancel"));

        CheckedTextView notice = apply.findViewById(R.id.account_log_off_ctv_notice);
        Spanned agreement = (Spanned) notice.getText();
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(notice);
        apply.findViewById(R.id.account_log_off_tv_agree).performClick();
        JYAccountLogOffStatusActivity status = next(apply, JYAccountLogOffStatusActivity.class).get();
        JsonObject cancel = server.state().user("100001").getAsJsonObject("member_cancel");
        assertEquals("0", cancel.get("status").getAsString());
        assertTrue(text(status, R.id.log_off_status_tv_status).contains("账户注销申请已提交"));
        assertEquals("审核中", text(security, R.id.security_tv_log_off));

        assertEquals("关闭账号", text(status, R.id.log_off_status_tv_confirm));
        status.findViewById(R.id.log_off_status_tv_confirm).performClick();
        Session.await("signed out", () -> JFApplication.getInstance().getAccount() == null);
        assertEquals("", MMKV.defaultMMKV().decodeString("AccessToken", ""));
    }

    /**
     * About shows the version and opens the legal pages of the server, each row, touched by its page's name on a
     * phone, opening its own; the help centre lists the server's entries and opens one; feedback from the Me tab's menu, with a contact
     * number, stops at CommonUtils' hidden phone pattern (matchesEmpty), so nothing reaches the server; its back,
     * touched, closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aboutHelpAndFeedback() throws Exception {
        NewTabAccountFragment me = meTab();
        me.requireView().findViewById(R.id.tab_account_iv_setting).performClick();
        JYSettingActivity settings = next(me.requireActivity(), JYSettingActivity.class).get();
        Screens.scrollAndTouch(settings.findViewById(R.id.setting_ll_about_jf));
        AboutNineOneActivity about = next(settings, AboutNineOneActivity.class).get();
        assertEquals("Version 1.0.0", text(about, R.id.about_nine_one_tv_version));
        Screens.touch(about, "法律声明");
        JYWebH5Activity legal = next(about, JYWebH5Activity.class).get();
        assertTrue(WebPages.page(legal).contains("本平台所载内容受法律保护。"));
        assertEquals("法律声明", text(legal, R.id.web_h5_tv_title));
        Intent collected = Screens.touched(about, "个人信息收集清单");
        assertEquals("个人信息收集清单", collected.getStringExtra("titleName"));

        Screens.scrollAndTouch(settings.findViewById(R.id.setting_tv_help_center));
        HelpCenterActivity help = next(settings, HelpCenterActivity.class).get();
        RecyclerView entries = help.findViewById(R.id.help_center_RecyclerView);
        Session.await("the help entries", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return entries.getAdapter().getItemCount() == 3 && entries.findViewHolderForAdapterPosition(1) != null;
        });
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        JYWebH5Activity entry = next(help, JYWebH5Activity.class).get();
        assertTrue(WebPages.page(entry).contains("在订单详情中点击申请售后"));
        assertEquals("如何申请退款", text(entry, R.id.web_h5_tv_title));

        Intent opened = menu(me, "功能反馈");
        assertEquals("100001", opened.getStringExtra("uid"));
        JYCollectFeedbacksActivity feedback = Robolectric.buildActivity(JYCollectFeedbacksActivity.class, opened).setup().get();
        Screens.touch(feedback.findViewById(R.id.feedback_second_btn));
        Session.await("优化建议 chosen", () -> ((RadioButton) feedback.findViewById(R.id.feedback_second_btn)).isChecked());
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("希望增加按面料筛选");
        ((EditText) feedback.findViewById(R.id.ed_feedback_contacts)).setText("13800000001");
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> feedback.findViewById(R.id.btn_fabric_release_demand).performClick());
        assertFalse(server.state().user("100001").has("feedbacks"));
        Screens.touch(feedback.findViewById(R.id.iv_titleBar_left_img));
        Session.await("the feedback page closed", feedback::isFinishing);
    }
}
