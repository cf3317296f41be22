/*
 * Logs in with an e-mailed code through the e-mail login page against a fresh stub server. It
 * picks a country from the list screen, whose result is fed back to the page by hand, and gets the
 * code the server records. It then tries three logins in order: without the agreement, with a
 * wrong code, and with the right one. The stored access token read by token() shows that only the
 * last login succeeds.
 */
package com.eldetra.app.jf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Overseas e-mail login from the login page's e-mail link. Sending the code stops at its toast (the first
 * commit's hidden empty colour, ResponseHandler:105) after the server sent it, so no countdown runs; so do the unticked
 * agreement (LoginClickAction:65) and a refused code (ApiResponse.isSuccessResponse). The country list's back, touched
 * on a phone, closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class JYLoginByEmailActivityTest {

    /**
     * An empty string here means no login has stored a token.
     */
    private static String token() {
        return MMKV.defaultMMKV().decodeString("AccessToken", "");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void countryAndEmailCodeLogin() throws Exception {
        StubServer server = StubServer.forTest();
        JYLoginActivity login = Robolectric.buildActivity(JYLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JYLoginActivity.class)).setup().get();
        // Waits until the login page's advert request has finished before tapping its e-mail link.
        Session.await("the login advert", () -> !login.advRequested);
        login.findViewById(R.id.login_tv_email).performClick();
        JYLoginByEmailActivity page = Robolectric.buildActivity(JYLoginByEmailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Session.await("the countries", () -> page.getViewModel().getCountryList().getValue() != null);

        // the A-Z list: initials as headers, each country under its own
        page.binding.tvCountry.performClick();
        // The intent is kept so that the country list's result can be delivered back against the
        // same request.
        Intent pick = shadowOf(page).getNextStartedActivity();
        JYCountrySelectActivity countries = Robolectric.buildActivity(JYCountrySelectActivity.class, pick).setup().get();
        Screens.tapRow(countries.countryListView, "日本(Japan)");
        assertTrue(countries.isFinishing());
        // Delivers the country list's result intent to the page as if that activity had returned.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("日本", page.binding.tvCountry.getText().toString());
        assertEquals("3", page.getViewModel().countryId);
        // the list's back, touched on a phone, closes it and keeps the country
        page.binding.tvCountry.performClick();
        JYCountrySelectActivity again = Robolectric.buildActivity(JYCountrySelectActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // A real touch, not performClick, so the back icon's touch handling is what closes the
        // list.
        Screens.touch(again.findViewById(R.id.country_select_iv_back));
        Screens.settle("the country list closed", again::isFinishing);
        assertEquals("日本", page.binding.tvCountry.getText().toString());

        page.binding.etEmail.setText("buyer@example.com");
        // The error line doubles as the send-code button, since its text is the login_get_code
        // label checked below.
        page.binding.tvError.performClick();
        // Both conditions are needed: the server must have recorded a code, and the page must have
        // received the response that ends at its toast.
        Session.await("the e-mailed code and its toast", () -> server.state().lastCode("buyer@example.com") != null
                && page.getViewModel().getNetError().getValue() != null);
        assertEquals(page.getString(R.string.login_get_code), page.binding.tvError.getText().toString());
        String code = server.state().lastCode("buyer@example.com");
        page.binding.etCode.setText(code);
        page.binding.etPassword.setText("jf123456");
        assertTrue(page.binding.btnLogin.isEnabled());
        // The click must throw; returning normally fails with the AssertionError, and after the
        // throw no token has been stored.
        try {
            page.binding.btnLogin.performClick();
            throw new AssertionError("the agreement toast passed");
        } catch (StringIndexOutOfBoundsException stop) {
            assertEquals("", token());
        }

        page.binding.cbAgreement.setChecked(true);
        // Clears the earlier error so the next await only passes on the refused code's new error.
        page.getViewModel().getNetError().setValue(null);
        // Picks any code other than the real one, for example 111111 when the server sent 000000,
        // and 000000 otherwise.
        page.binding.etCode.setText(code.equals("000000") ? "111111" : "000000");
        page.binding.btnLogin.performClick();
        Session.await("the refused code", () -> page.getViewModel().getNetError().getValue() != null);
        assertEquals("", token());

        page.binding.etCode.setText(code);
        page.binding.btnLogin.performClick();
        Intent[] next = new Intent[1];
        Session.await("the main page", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(JFActivity.class.getName(), next[0].getComponent().getClassName());
        // "0" marks the user as not new, since user 100003 already exists on the server.
        assertEquals("0", next[0].getStringExtra("is_new"));
        assertTrue(token().startsWith("Bearer "));
        assertFalse(server.state().user("100003").get("app_logintime").getAsString().isEmpty());
    }
}
