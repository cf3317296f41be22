package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.SettingsTest.next;
import static com.eldetra.app.jf.activity.SettingsTest.text;
import static com.eldetra.app.jf.Screens.scrollAndTouch;
import static com.eldetra.app.jf.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.account.security.ChangeEmailByCodeActivity;
import com.eldetra.app.jf.activity.account.security.ChangeEmailBySafeQuestionActivity;
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity;
import com.eldetra.app.jf.activity.account.security.SelectChangeEmailWayActivity;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.SeeMoreDialog;
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.util.CommonUtils;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import stubserver.StubServer;

/**
 * Account security: passwords and the bound phone with SMS codes, the e-mail, the security questions; on a
 * phone, each row is touched as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SecurityTest {

    private StubServer server;

    /** What the app's answers on the main thread ended in (RxJava hands it to its error handler). */
    private final List<Throwable> stopped = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        RxJavaPlugins.setErrorHandler(stopped::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Waits for a refusal of the server: ApiResponse.isSuccessResponse shows its message in a CommonUtils toast,
     * which stops at the first commit's hidden empty colour.
     */
    private void refused() throws InterruptedException {
        Session.await("the refusal", () -> !stopped.isEmpty());
        Throwable cause = stopped.remove(0);
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(String.valueOf(cause), cause instanceof StringIndexOutOfBoundsException);
    }

    private static JYSecurityActivity security() throws Exception {
        return security(SettingsTest.settings());
    }

    private static JYSecurityActivity security(JYSettingActivity settings) throws Exception {
        scrollAndTouch(settings.findViewById(R.id.setting_tv_account_security));
        return next(settings, JYSecurityActivity.class).get();
    }

    /** 账号与安全 -> 支付密码 (both pages close as the next opens), the new password entered once: its confirmation. */
    private static JYNewConfirmPayPasswordActivity confirmPayPassword(JYSettingActivity settings) throws Exception {
        JYSecurityActivity security = security(settings);
        scrollAndTouch(security.findViewById(R.id.rl_security_pay));
        JYNewChangePayPasswordActivity first = next(security, JYNewChangePayPasswordActivity.class).get();
        typeCode(first.findViewById(R.id.activity_change_password_et), "135790");
        return next(first, JYNewConfirmPayPasswordActivity.class).get();
    }

    /**
     * 账号与安全 -> 邮箱 of an e-mail bound before, as the server and the signed-in account hold it (a binding in this run
     * stops at its success toast, before VerifyEmailCoroutine keeps the address in the account): the way, touched, and
     * 下一步 open its page.
     */
    private <T extends Activity> T changeEmail(JYSecurityActivity security, int way, Class<T> page) throws Exception {
        server.state().user("100001").addProperty("email", "shop@example.com");
        JFApplication.getInstance().getAccount().setEmail("shop@example.com");
        scrollAndTouch(security.findViewById(R.id.personal_email_rl));
        SelectChangeEmailWayActivity ways = next(security, SelectChangeEmailWayActivity.class).get();
        touch(ways.findViewById(way));
        touch(ways.findViewById(R.id.change_email_btn_next_step));
        return next(ways, page).get();
    }

    /** Asks the step's SMS code and types the one the phone gets. */
    private void code(JYSecuritySettingActivity step, String mobile) throws Exception {
        step.findViewById(R.id.security_setting_tv_get_code).performClick();
        Session.await("the code", () -> server.state().lastCode(mobile) != null && !ShadowDialog.getLatestDialog().isShowing());
        type(step, R.id.security_setting_et_code, server.state().lastCode(mobile));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the step's button and waits until done holds (the step's answer handled). */
    private static void answer(JYSecuritySettingActivity step, BooleanSupplier done) throws Exception {
        step.findViewById(R.id.security_setting_btn_next).performClick();
        Session.await("the answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static boolean shown(Activity step, int id) {
        return step.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void typeCode(JYVerifyCodeEditText field, String digits) {
        for (int i = 0; i < field.codeCount; i++) {
            field.etInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        field.etInput.setText(digits);
    }

    /**
     * The login password is changed with the SMS code of the bound phone, a wrong code refused (the success
     * step's "log in again" toast stops at CommonUtils' hidden colour); the pay password, entered twice (a
     * mismatch refused; the confirmation's back, touched, closes it), goes with its code up to CommonUtils.hashToHex,
     * whose hidden digest name gives no hash, so the server keeps no pay password.
     */
    @Test
    public void passwordsChangeWithTheSmsCodeOfTheBoundPhone() throws Exception {
        JYSettingActivity settings = SettingsTest.settings();
        JYSecurityActivity security = security(settings);
        assertEquals("138****0001", text(security, R.id.security_tv_mobile));
        scrollAndTouch(security.findViewById(R.id.rl_security_login));
        JYSecuritySettingActivity login = next(security, JYSecuritySettingActivity.class).get();
        code(login, "13800000001");
        String sent = text(login, R.id.security_setting_et_code);
        type(login, R.id.security_setting_et_code, sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.security_setting_btn_next).performClick();
        refused();
        assertFalse(shown(login, R.id.security_setting_et_password));
        type(login, R.id.security_setting_et_code, sent);
        answer(login, () -> shown(login, R.id.security_setting_et_password));
        type(login, R.id.security_setting_et_password, "jf888888");

        answer(login, () -> shown(login, R.id.security_setting_ll_result));
        assertEquals("修改登录密码成功！", text(login, R.id.security_setting_tv_result));
        assertEquals("jf888888", server.state().user("100001").get("password").getAsString());

        JYNewConfirmPayPasswordActivity left = confirmPayPassword(settings);
        touch(left.findViewById(R.id.iv_titleBar_left_img));
        Session.await("确认支付密码 closed", left::isFinishing);
        assertNull(shadowOf(left).getNextStartedActivity());
        JYNewConfirmPayPasswordActivity confirm = confirmPayPassword(settings);
        JYVerifyCodeEditText again = confirm.findViewById(R.id.activity_confirm_change_password_et);
        typeCode(again, "135791");
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> confirm.findViewById(R.id.activity_confirm_pay_password_btn_next_step).performClick());
        typeCode(again, "135790");
        confirm.findViewById(R.id.activity_confirm_pay_password_btn_next_step).performClick();
        JYSecuritySettingActivity pay = next(confirm, JYSecuritySettingActivity.class).get();
        code(pay, "13800000001");
        // the code is checked; the password goes without a hash, which the server refuses
        pay.findViewById(R.id.security_setting_btn_next).performClick();
        refused();
        assertNull(CommonUtils.hashToHex("135790"));
        assertFalse(server.state().user("100001").has("pay_password"));
        assertEquals(View.GONE, pay.findViewById(R.id.security_setting_ll_result).getVisibility());
    }

    /** The bound phone changes after the code of the old one, to a new number checked with its own code. */
    @Test
    public void boundPhoneChangesToANewNumberWithItsCode() throws Exception {
        JYSecurityActivity security = security();
        scrollAndTouch(security.findViewById(R.id.ll_security_mobile));
        SelectChangeEmailWayActivity way = next(security, SelectChangeEmailWayActivity.class).get();
        way.findViewById(R.id.change_email_btn_next_step).performClick();
        JYSecuritySettingActivity phone = next(way, JYSecuritySettingActivity.class).get();
        code(phone, "13800000001");
        answer(phone, () -> shown(phone, R.id.security_setting_et_mobile));
        type(phone, R.id.security_setting_et_mobile, "13800000009");
        code(phone, "13800000009");
        answer(phone, phone::isFinishing);
        assertEquals("13800000009", JFApplication.getInstance().getAccount().getMobile());
        assertEquals("13800000009", server.state().user("100001").get("mobile").getAsString());
    }

    /**
     * A bound e-mail is changed after the code sent to it (账号与安全 -> 邮箱 -> 通过邮箱验证 -> 修改邮箱): 获取验证码,
     * touched, sends the code and counts down; 下一步, touched, refuses a wrong code (its toast stops at CommonUtils'
     * hidden colour) and with the right one opens the page of the new e-mail. 联系客服, touched, opens the service chat.
     */
    @Test
    public void boundEmailChangesAfterTheCodeSentToIt() throws Exception {
        ChangeEmailByCodeActivity change = changeEmail(security(), R.id.change_email_rl_verify_by_email,
                ChangeEmailByCodeActivity.class);
        assertEquals("Acme客服", Screens.touched(change, "联系客服").getStringExtra("titleName"));
        TextView getCode = change.findViewById(R.id.activity_change_email_by_phone_tv_get_code);
        touch(getCode);
        Screens.settle("the countdown", () -> getCode.getText().toString().startsWith("重新获取"));
        String sent = server.state().lastCode("shop@example.com");
        type(change, R.id.activity_change_email_by_phone_et_msg_code, sent.equals("000000") ? "111111" : "000000");
        touch(change.findViewById(R.id.activity_change_email_btn_next_step));
        Screens.settleToHiddenToast("the wrong code refused", () -> true);
        assertNull(shadowOf(change).getNextStartedActivity());
        type(change, R.id.activity_change_email_by_phone_et_msg_code, sent);
        touch(change.findViewById(R.id.activity_change_email_btn_next_step));
        JYSetEmailActivity email = next(change, JYSetEmailActivity.class).get();
        assertEquals("修改邮箱", ((JYTitleBar) email.findViewById(R.id.rl_set_email_title)).getTvTitle().getText().toString());
    }

    /**
     * A bound e-mail is changed after a security question (账号与安全 -> 邮箱 -> 通过安全问题验证 -> 修改邮箱): 请选择问题,
     * touched, opens the picker of the server's question of the user, which, its commit touched, shows in its place.
     */
    @Test
    public void boundEmailChangesAfterASecurityQuestion() throws Exception {
        JYSecurityActivity security = security();
        // answered before, as the server and the signed-in account hold it
        JsonObject answer = new JsonObject();
        answer.addProperty("question_id", "3");
        answer.addProperty("answer", "杭州");
        JsonArray answers = new JsonArray();
        answers.add(answer);
        server.state().user("100001").add("safe_answers", answers);
        JFApplication.getInstance().getAccount().set_question("1");
        ChangeEmailBySafeQuestionActivity change = changeEmail(security, R.id.change_email_rl_verify_by_question,
                ChangeEmailBySafeQuestionActivity.class);
        Session.await("the server's question", () -> !change.getQuestionList().isEmpty());
        touch(change, "请选择问题");
        Screens.settle("the picker", () -> ShadowDialog.getLatestDialog() instanceof SeeMoreDialog
                && ShadowDialog.getLatestDialog().isShowing());
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_safe_question_select_tv_commit));
        Screens.settle("the question committed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的出生地是？", text(change, R.id.activity_change_email_by_safe_question_tv_first_question));
    }

    /**
     * An e-mail is bound with the code sent to it (a malformed address refused; the success toast stops at
     * CommonUtils' hidden colour; its 联系客服, touched, opens the service chat); three security questions are picked from the server's and answered (one left
     * unanswered refused), kept on the server.
     */
    @Test
    public void emailAndSecurityQuestionsAreSet() throws Exception {
        JYSecurityActivity security = security();
        assertEquals("未绑定", text(security, R.id.personal_email_tv));
        scrollAndTouch(security.findViewById(R.id.personal_email_rl));
        JYSetEmailActivity email = next(security, JYSetEmailActivity.class).get();
        assertEquals("Acme客服", Screens.touched(email, "联系客服").getStringExtra("titleName"));
        EditText address = email.findViewById(R.id.set_email_et_email);
        address.setText("shop@example");
        assertThrows(StringIndexOutOfBoundsException.class, () -> email.findViewById(R.id.set_email_tv_get_code).performClick());
        address.setText("shop@example.com");
        email.findViewById(R.id.set_email_tv_get_code).performClick();
        Session.await("the e-mail code", () -> server.state().lastCode("shop@example.com") != null);
        ((EditText) email.findViewById(R.id.set_email_et_msg_code)).setText(server.state().lastCode("shop@example.com"));
        touch(email.findViewById(R.id.set_email_btn_next_step));
        Session.await("the e-mail bound", () -> server.state().user("100001").has("email"));
        assertEquals("shop@example.com", server.state().user("100001").get("email").getAsString());

        assertEquals("未设定", text(security, R.id.personal_safe_tv));
        scrollAndTouch(security.findViewById(R.id.personal_safe_rl));
        JYSetSecurityQuestionActivity questions = next(security, JYSetSecurityQuestionActivity.class).get();
        RecyclerView rows = questions.findViewById(R.id.container);
        Session.await("the server's questions", () -> !questions.getViewModel().handleDialogData().isEmpty());
        String[] answers = {"王芳", "李强", "杭州"};
        for (int i = 0; i < 3; i++) {
            int row = i;
            Session.await("question row " + i, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return rows.findViewHolderForAdapterPosition(row) != null;
            });
            View item = rows.findViewHolderForAdapterPosition(i).itemView;
            item.findViewById(R.id.question_content).performClick();
            questions.wheelDialog.findViewById(R.id.dialog_safe_question_select_tv_commit).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            item = rows.findViewHolderForAdapterPosition(i).itemView;
            assertFalse("请选择问题".contentEquals(((TextView) item.findViewById(R.id.question_content)).getText()));
            if (i < 2) {
                ((EditText) item.findViewById(R.id.answer_et)).setText(answers[i]);
            }
        }
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> questions.findViewById(R.id.safe_question_btn_next_step).performClick());
        ((EditText) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.answer_et)).setText(answers[2]);
        questions.findViewById(R.id.safe_question_btn_next_step).performClick();
        Session.await("the answers kept", () -> server.state().user("100001").has("safe_answers"));
        JsonObject user = server.state().user("100001");
        assertEquals("1", user.get("is_question").getAsString());
        assertEquals(3, user.getAsJsonArray("safe_answers").size());
        assertEquals("杭州", user.getAsJsonArray("safe_answers").get(2).getAsJsonObject().get("answer").getAsString());
    }
}
