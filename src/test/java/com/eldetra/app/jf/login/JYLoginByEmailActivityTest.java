package com.eldetra.app.jf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J13: overseas e-mail login with a code sent to the address. */
@RunWith(RobolectricTestRunner.class)
public class JYLoginByEmailActivityTest {

    @Test
    public void emailCodeLoginNeedsTheAgreementThenOpensTheMainPage() throws Exception {
        StubServer server = StubServer.forTest();
        JYLoginByEmailActivity page = Robolectric.buildActivity(JYLoginByEmailActivity.class, new Intent()).setup().get();
        Session.await("the country list", () -> page.getViewModel().getCountryList().getValue() != null
                && !page.getViewModel().getCountryList().getValue().isEmpty());

        page.binding.etEmail.setText("buyer@example.com");
        page.binding.tvError.performClick();
        Session.await("the e-mailed code", () -> server.state().lastCode("buyer@example.com") != null);
        page.binding.etCode.setText(server.state().lastCode("buyer@example.com"));
        page.binding.etPassword.setText("jf123456");
        assertTrue(page.binding.btnLogin.isEnabled());

        page.binding.btnLogin.performClick();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("", MMKV.defaultMMKV().decodeString("AccessToken", ""));

        page.binding.cbAgreement.setChecked(true);
        page.binding.btnLogin.performClick();
        Session.await("the token", () -> !MMKV.defaultMMKV().decodeString("AccessToken", "").isEmpty());
        Intent[] next = new Intent[1];
        Session.await("the main page", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(JFActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(MMKV.defaultMMKV().decodeString("AccessToken", "").isEmpty());
    }
}
