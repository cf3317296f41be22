package com.eldetra.app.jf.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Group B (J09-J12): the login page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JYLoginActivityTest {

    private StubServer server;
    private JYLoginActivity page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        page = Robolectric.buildActivity(JYLoginActivity.class, new Intent()).setup().get();
        Session.await("the login page", () -> true);
        page.viewBinding.cbAgreement.setChecked(true);
    }

    private static String token() {
        return MMKV.defaultMMKV().decodeString("AccessToken", "");
    }

    /** Lets the app's calls answer (a second of network threads and main looper). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private void loginAndExpectMain(String appid) throws InterruptedException {
        page.viewBinding.btnLogin.performClick();
        Session.await("the signed-in account", () -> JFApplication.getInstance().getAccount() != null);
        assertEquals(appid, JFApplication.getInstance().getAccount().getAppid());
        assertTrue(token(), token().contains(" "));
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(JFActivity.class.getName(), main.getComponent().getClassName());
    }

    /** J09: a wrong password is refused and stores nothing; the right one stores the token and opens the main page. */
    @Test
    public void passwordLogin() throws Exception {
        page.findViewById(R.id.login_tv_switch_mode).performClick();
        assertEquals(View.VISIBLE, page.viewBinding.etPassword.getVisibility());
        page.viewBinding.etMobile.setText("13800000001");
        page.viewBinding.etPassword.setText("wrong-one");
        page.viewBinding.btnLogin.performClick();
        settle();
        assertEquals("", token());
        assertNull(JFApplication.getInstance().getAccount());

        page.viewBinding.etPassword.setText("jf123456");
        loginAndExpectMain("100001");
    }

    /** J10: the code is sent (the button counts down) and logs in; a malformed number sends nothing. */
    @Test
    public void smsCodeLogin() throws Exception {
        page.viewBinding.etMobile.setText("1380000");
        page.findViewById(R.id.login_tv_get_code).performClick();
        assertTrue(page.viewBinding.tvGetCode.isClickable());

        page.viewBinding.etMobile.setText("13800000002");
        String before = page.viewBinding.tvGetCode.getText().toString();
        page.findViewById(R.id.login_tv_get_code).performClick();
        Session.await("the sent code", () -> server.state().lastCode("13800000002") != null
                && !before.contentEquals(page.viewBinding.tvGetCode.getText()));
        page.viewBinding.etCode.setText(server.state().lastCode("13800000002"));
        loginAndExpectMain("100002");
    }

    /** J10: "forgot password" resets it with a code; the new password then logs in. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        page.findViewById(R.id.login_tv_switch_mode).performClick();
        page.findViewById(R.id.login_tv_forget).performClick();
        assertEquals(JYLoginActivity.MODE_RESET_PASSWORD, page.loginMode);
        page.viewBinding.etMobile.setText("13800000001");
        page.findViewById(R.id.login_tv_get_code).performClick();
        Session.await("the sent code", () -> server.state().lastCode("13800000001") != null);
        page.viewBinding.etCode.setText(server.state().lastCode("13800000001"));
        page.viewBinding.etPassword.setText("new-pass-1");
        page.viewBinding.btnLogin.performClick();
        Session.await("back to password login", () -> page.loginMode == JYLoginActivity.MODE_PASSWORD);

        page.viewBinding.etMobile.setText("13800000001");
        page.viewBinding.etPassword.setText("new-pass-1");
        loginAndExpectMain("100001");
    }

    /** J11, J12: with no carrier service and no WeChat/Douyin installed, the page stays usable and nobody is signed in. */
    @Test
    public void absentOneClickAndThirdPartyAppsLeaveTheFormUsable() throws Exception {
        page.findViewById(R.id.login_tv_one_click).performClick();
        page.findViewById(R.id.login_tv_wechat).performClick();
        page.findViewById(R.id.login_tv_douyin).performClick();
        settle();
        assertFalse(page.isFinishing());
        assertTrue(page.loginMode == JYLoginActivity.MODE_SMS || page.loginMode == JYLoginActivity.MODE_PASSWORD);
        assertEquals(View.VISIBLE, page.viewBinding.etMobile.getVisibility());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("", token());
    }

    /** The agreement gates the button: unticked, a filled form cannot be sent. */
    @Test
    public void loginNeedsTheAgreement() {
        page.viewBinding.etMobile.setText("13800000001");
        page.viewBinding.etCode.setText("123456");
        assertTrue(page.viewBinding.btnLogin.isEnabled());
        page.viewBinding.cbAgreement.setChecked(false);
        page.updateLoginButtonState();
        assertFalse(page.viewBinding.btnLogin.isEnabled());
    }
}
