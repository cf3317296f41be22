package com.eldetra.app.jf.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.util.CommonUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listener3.LoginAuthListener;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import stubserver.StubServer;

/**
 * The login page as the signed-out main page opens it (its login tip), against the stand-in server.
 * A refused answer stops where the first commit's hidden empty toast colour is parsed (ApiResponse.isSuccessResponse
 * -> CommonUtils.showToast): the tests see that stop and that nothing was stored.
 */
@RunWith(RobolectricTestRunner.class)
public class JYLoginActivityTest {

    private StubServer server;
    private final List<Throwable> stops = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        RxJavaPlugins.setErrorHandler(stops::add);
        // the one-second tap guard keeps an earlier test's time while the clock starts again with each test
        CommonUtils.INSTANCE.setLastActionTime(0L);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The signed-out main page, then its login tip. */
    private JYLoginActivity openLoginPage() throws InterruptedException {
        JFActivity main = Robolectric.buildActivity(JFActivity.class, new Intent()).setup().get();
        Session.await("the main page", () -> true);
        main.findViewById(R.id.main_tip_login_iv).performClick();
        JYLoginActivity page = Robolectric.buildActivity(JYLoginActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        Session.await("the login advert", () -> !page.advRequested);
        page.viewBinding.cbAgreement.setChecked(true);
        return page;
    }

    private static String token() {
        return MMKV.defaultMMKV().decodeString("AccessToken", "");
    }

    /** Waits for the refused answer to reach the hidden toast colour. */
    private void awaitHiddenToastStop() throws InterruptedException {
        Session.await("the refusal's toast", () -> !stops.isEmpty());
        Throwable stop = stops.remove(0);
        while (stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertHiddenColourStop(stop, "showToast");
    }

    /** stop is the empty colour name parsed in CommonUtils' toast method. */
    static void assertHiddenColourStop(Throwable stop, String toast) {
        assertTrue(String.valueOf(stop), stop instanceof StringIndexOutOfBoundsException);
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().equals("app.util.CommonUtils") && frame.getMethodName().equals(toast)) {
                return;
            }
        }
        throw new AssertionError("not stopped in CommonUtils." + toast, stop);
    }

    /** Opens the main page the login started and returns it once it has loaded the account. */
    private JFActivity mainAfterLogin(JYLoginActivity page) throws InterruptedException {
        Intent[] next = new Intent[1];
        Session.await("the main page", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(JFActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("fromLogin", false));
        JFActivity main = Robolectric.buildActivity(JFActivity.class, next[0]).setup().get();
        Session.await("the account", () -> JFApplication.getInstance().getAccount() != null);
        return main;
    }

    private static String nameOnTheMeTab(JFActivity main) throws InterruptedException {
        ((JYTabLayout) main.findViewById(R.id.main_new_tabLayout)).setCurrentItem(4);
        TextView name = main.findViewById(R.id.tab_account_tv_user_name);
        Session.await("the user's name", () -> name.getText().length() > 0);
        return name.getText().toString();
    }

    /** A wrong password is refused and stores nothing; the right one signs in and the Me tab shows the user. */
    @Test
    public void passwordLogin() throws Exception {
        JYLoginActivity page = openLoginPage();
        page.findViewById(R.id.login_tv_switch_mode).performClick();
        assertEquals(JYLoginActivity.MODE_PASSWORD, page.loginMode);
        page.viewBinding.etMobile.setText("13800000002");
        page.viewBinding.etPassword.setText("jf000000");
        page.viewBinding.btnLogin.performClick();
        awaitHiddenToastStop();
        assertEquals("", token());
        assertNull(JFApplication.getInstance().getAccount());

        page.viewBinding.etPassword.setText("jf123456");
        page.viewBinding.btnLogin.performClick();
        JFActivity main = mainAfterLogin(page);
        assertEquals("100002", JFApplication.getInstance().getAccount().getAppid());
        assertTrue(token(), token().startsWith("Bearer "));
        assertFalse(server.state().user("100002").get("app_logintime").getAsString().isEmpty());
        assertEquals("新用户", nameOnTheMeTab(main));
    }

    /**
     * The code is sent (the button counts down); a wrong code fails; the right one registers a new number, whose
     * main page sends it on to verification, where it picks its shop type.
     */
    @Test
    public void smsCodeLoginRegistersANewNumber() throws Exception {
        JYLoginActivity page = openLoginPage();
        page.viewBinding.etMobile.setText("13900000009");
        String before = page.viewBinding.tvGetCode.getText().toString();
        page.viewBinding.tvGetCode.performClick();
        Session.await("the sent code", () -> server.state().lastCode("13900000009") != null
                && !before.contentEquals(page.viewBinding.tvGetCode.getText()));
        String code = server.state().lastCode("13900000009");
        page.viewBinding.etCode.setText(code.equals("000000") ? "111111" : "000000");
        page.viewBinding.btnLogin.performClick();
        awaitHiddenToastStop();
        assertEquals("", token());

        page.viewBinding.etCode.setText(code);
        page.viewBinding.btnLogin.performClick();
        Intent[] next = new Intent[1];
        Session.await("the main page", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals("1", next[0].getStringExtra("is_new"));
        JFActivity main = Robolectric.buildActivity(JFActivity.class, next[0]).setup().get();
        Session.await("the account", () -> JFApplication.getInstance().getAccount() != null);
        assertEquals("13900000009", JFApplication.getInstance().getAccount().getMobile());
        Intent verify = shadowOf(main).getNextStartedActivity();
        assertEquals(NewVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // there the new user picks a shop type first
        NewVerifyActivity chooser = Robolectric.buildActivity(NewVerifyActivity.class, verify).setup().get();
        chooser.findViewById(R.id.iv_card).performClick();
        JsonObject user = server.state().find("users", "mobile", "13900000009");
        Session.await("the chosen type", () -> user.has("type"));
        assertEquals("2", user.get("type").getAsString());
        assertTrue(chooser.isFinishing());
    }

    /** "Forgot password" resets it with a code sent to the phone; the page goes back to the password login, which takes the new one. */
    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        JYLoginActivity page = openLoginPage();
        page.findViewById(R.id.login_tv_switch_mode).performClick();
        page.findViewById(R.id.login_tv_forget).performClick();
        assertEquals(JYLoginActivity.MODE_RESET_PASSWORD, page.loginMode);
        page.viewBinding.etMobile.setText("13800000004");
        page.viewBinding.tvGetCode.performClick();
        Session.await("the sent code", () -> server.state().lastCode("13800000004") != null);
        page.viewBinding.etCode.setText(server.state().lastCode("13800000004"));
        page.viewBinding.etPassword.setText("new-pass-4");
        page.viewBinding.btnLogin.performClick();
        Session.await("the password login", () -> page.loginMode == JYLoginActivity.MODE_PASSWORD);
        assertEquals("new-pass-4", server.state().user("100004").get("password").getAsString());

        page.viewBinding.etMobile.setText("13800000004");
        page.viewBinding.etPassword.setText("new-pass-4");
        page.viewBinding.btnLogin.performClick();
        mainAfterLogin(page);
        assertEquals("100004", JFApplication.getInstance().getAccount().getAppid());
    }

    /** The carrier SDK (a stand-in) hands out no token; the page falls back to the SMS code form and nobody is signed in. */
    @Test
    public void oneClickLoginFallsBackToTheSmsForm() throws Exception {
        JYLoginActivity page = openLoginPage();
        page.findViewById(R.id.login_tv_switch_mode).performClick();
        page.findViewById(R.id.login_tv_one_click).performClick();
        Session.await("the fallback", () -> page.loginMode == JYLoginActivity.MODE_SMS);
        assertEquals(page.getString(R.string.login_title_sms), page.viewBinding.tvTitle.getText().toString());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("", token());
    }

    /**
     * With WeChat absent its authorisation fails and stops at its toast (LoginAuthListener:96); from the result
     * the Douyin app would hand back, a known open id signs user 100004 in and an unknown one is refused as not bound
     * (10362: the refusal stops at the hidden toast colour before the page switches to binding a phone); WeChat's
     * result stops at its own "authorised" toast (LoginAuthListener:51).
     */
    @Test
    public void douyinAndWechatAuthorisationResults() throws Exception {
        JYLoginActivity page = openLoginPage();
        try {
            page.viewBinding.tvWechat.performClick();
            throw new AssertionError("the WeChat failure toast passed");
        } catch (StringIndexOutOfBoundsException absentApp) {
            assertHiddenColourStop(absentApp, "showToastNormal");
        }
        try {
            new LoginAuthListener(page, 0).onComplete(SHARE_MEDIA.WEIXIN, 0,
                    Collections.singletonMap("unionid", "wx-union-100004"));
            throw new AssertionError("the WeChat toast passed");
        } catch (StringIndexOutOfBoundsException stop) {
            assertHiddenColourStop(stop, "showToastNormal");
        }
        assertEquals("", token());

        new LoginAuthListener(page, 1).onComplete(SHARE_MEDIA.BYTEDANCE, 0,
                Collections.singletonMap("open_id", "dy-open-unknown"));
        awaitHiddenToastStop();
        assertEquals("", token());

        new LoginAuthListener(page, 1).onComplete(SHARE_MEDIA.BYTEDANCE, 0,
                Collections.singletonMap("open_id", "dy-open-100004"));
        JFActivity main = mainAfterLogin(page);
        assertEquals("100004", JFApplication.getInstance().getAccount().getAppid());
        assertEquals("微信用户", nameOnTheMeTab(main));
    }
}
