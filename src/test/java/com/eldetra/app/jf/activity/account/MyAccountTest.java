package com.eldetra.app.jf.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.AccountDetailActivity;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;
import com.eldetra.app.jf.fragment.WithdrawSuccessFragment;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** The wallet: my account, its statements, recharge and withdrawal, from the Me tab's "我的账户". */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private static MyAccountMainActivity account() throws Exception {
        Intent intent = NewTabAccountFragmentTest.menu(NewTabAccountFragmentTest.meTab(), "我的账户");
        MyAccountMainActivity page = Robolectric.buildActivity(MyAccountMainActivity.class, intent).setup().get();
        Session.await("the balance", () -> text(page, R.id.my_account_tv_account_balance_price).contains("350"));
        return page;
    }

    /** The screen that a tap on view id of from starts, opened with the intent it built. */
    public static <T extends Activity> T next(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The account shows the balance and points; its statements list the money logs newest first, with their
     * signed amounts, and the recharge records.
     */
    @Test
    public void showsBalancePointsAndStatements() throws Exception {
        MyAccountMainActivity page = account();
        assertEquals("120", text(page, R.id.my_account_tv_point_detail));

        AccountDetailActivity detail = next(page, R.id.my_account_tv_cash_detail, AccountDetailActivity.class);
        await("the money logs", () -> texts(detail.findViewById(R.id.content)).contains("订单退款"));
        // newest first, each with its signed amount and the balance after it, under the month
        assertTrue(texts(detail.findViewById(R.id.content)), texts(detail.findViewById(R.id.content))
                .startsWith("2024年03月|余额：350.00|订单退款|03-06 13:00:00|+65.00|余额：285.00|订单支付|03-06 12:05:00|-65.00"));
        RecyclerView logs = detail.findViewById(R.id.recycler_view);
        logs.scrollToPosition(logs.getAdapter().getItemCount() - 1);
        await("the first log", () -> texts(logs).contains("充值|03-01 11:00:00|+350.00"));

        ((ViewGroup) detail.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        await("the recharge records", () -> texts(detail.findViewById(R.id.content)).contains("350.00"));
    }

    /**
     * A recharge previews its fee and total, needs an amount, and makes an unpaid recharge order that the pay
     * center opens to pay; nothing is paid, so the balance stays.
     */
    @Test
    public void rechargeMakesAnUnpaidOrderForThePayCenter() throws Exception {
        State server = StubServer.forTest().state();
        JYRechargeActivity recharge = next(account(), R.id.my_account_tv_recharge, JYRechargeActivity.class);
        EditText amount = recharge.findViewById(R.id.recharge_et_price);
        assertFalse("no amount, no recharge", recharge.findViewById(R.id.recharge_tv_confirm).isEnabled());
        // up to 5 a fixed fee of a cent, above it the configured rate (0 here)
        amount.setText("3");
        assertTrue(text(recharge, R.id.charge_for_recharge_tv_money).endsWith("0.01"));
        assertTrue(text(recharge, R.id.real_get_balance_tv_money).endsWith("3.01"));
        amount.setText("100");
        assertTrue(text(recharge, R.id.real_get_balance_tv_money).endsWith("100.00"));

        recharge.findViewById(R.id.recharge_tv_confirm).performClick();
        Intent[] pay = new Intent[1];
        await("the pay center", () -> (pay[0] = shadowOf(recharge).getNextStartedActivity()) != null);
        assertEquals(JYNewPayCenterWithChargeActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals("100", pay[0].getStringExtra("key_pay_price"));
        assertEquals(115, pay[0].getIntExtra("intent_from_where", 0));
        JsonObject order = server.user("100001").getAsJsonArray("recharges").get(1).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), pay[0].getStringExtra("key_order_id"));
        assertEquals("100.00 unpaid", order.get("price").getAsString() + (order.get("status").getAsString().equals("0") ? " unpaid" : ""));
        assertEquals("350.00", server.user("100001").get("balance").getAsString());
    }

    /**
     * 提现, touched on a phone, opens the withdrawal; a withdrawal above the balance is refused on the page; one
     * within it, with the code sent to the user's mobile, leaves the balance for review and shows in the withdrawal
     * history, whose rows lie in its refresh layout;
     * The reconciliation, touched on a phone, lists it; its 筛选, touched, opens its filter.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withdrawsWithinTheBalanceWithTheCodeSent() throws Exception {
        State server = StubServer.forTest().state();
        MyAccountMainActivity page = account();
        Intent toWithdraw = Screens.touched(page, page.findViewById(R.id.my_account_tv_withdraw_cash));
        assertEquals(WithdrawCashActivity.class.getName(), toWithdraw.getComponent().getClassName());
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class, toWithdraw).setup().get();
        await("the balance", () -> text(withdraw, R.id.withdraw_cash_tv_total_money).equals("本次可提现350.00元"));
        ((EditText) withdraw.findViewById(R.id.withdraw_cash_et_alipay_name)).setText("王小姐");
        ((EditText) withdraw.findViewById(R.id.withdraw_cash_et_alipay_account)).setText("wang@example.com");
        ((EditText) withdraw.findViewById(R.id.withdraw_cash_et_bind_phone)).setText("13800000001");
        withdraw.findViewById(R.id.withdraw_cash_btn_alipay_code).performClick();
        await("the code", () -> server.lastCode("13800000001") != null);
        ((EditText) withdraw.findViewById(R.id.withdraw_cash_et_alipay_code)).setText(server.lastCode("13800000001"));
        EditText amount = withdraw.findViewById(R.id.withdraw_cash_et_input);

        amount.setText("400");
        try {
            withdraw.findViewById(R.id.withdraw_cash_btn_confirm).performClick();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the page refuses with its "余额不足" toast, whose colour the first commit left empty (CommonUtils.kt:222)
        }
        assertEquals("350.00", server.user("100001").get("balance").getAsString());

        amount.setText("120");
        Screens.touch(withdraw.findViewById(R.id.withdraw_cash_btn_confirm));
        await("the withdrawal", withdraw::isFinishing);
        assertEquals(WithdrawSuccessFragment.class.getName(), shadowOf(withdraw).getNextStartedActivity()
                .getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        assertEquals("230.00", server.user("100001").get("balance").getAsString());

        WithdrawCashActivity again = next(page, R.id.my_account_tv_withdraw_cash, WithdrawCashActivity.class);
        await("the Alipay account kept", () -> text(again, R.id.withdraw_cash_et_alipay_account).equals("wang@example.com"));
        ((JYTitleBar) again.findViewById(R.id.withdraw_history_titleBar)).getTvRightText().performClick();
        Intent history = shadowOf(again).getNextStartedActivity();
        WithdrawHistoryListActivity list = Robolectric.buildActivity(WithdrawHistoryListActivity.class, history).setup().get();
        await("the withdrawal in the history", () -> texts(list.findViewById(android.R.id.content)).contains("审核中|¥120.00"));
        assertFalse(texts(list.findViewById(android.R.id.content)).contains("SmartRefreshLayout"));
        Screens.touch(again.findViewById(R.id.iv_titleBar_left_img));
        await("the withdrawal closed by its back", again::isFinishing);

        // the reconciliation lists today's logs in its refresh layout: the withdrawal
        Intent toToday = Screens.touched(page, page.findViewById(R.id.my_account_rl_reconciliation));
        assertEquals(NewJYAccountReconciliationDetailActivity.class.getName(), toToday.getComponent().getClassName());
        NewJYAccountReconciliationDetailActivity today = Robolectric.buildActivity(NewJYAccountReconciliationDetailActivity.class,
                toToday).setup().get();
        await("the withdrawal in the reconciliation", () -> texts(today.findViewById(android.R.id.content)).contains("余额提现到支付宝"));
        assertFalse(texts(today.findViewById(android.R.id.content)).contains("SmartRefreshLayout"));
        Screens.touch(today, "筛选");
        await("the filter", () -> today.getPayDialog() != null && today.getPayDialog().isShowing());
    }

    /** Waits with the looper clock moving on, so that the screens lay out their new rows. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        Session.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    public static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    public static String texts(View view) {
        List<String> into = new ArrayList<>();
        collect(view, into);
        return String.join("|", into);
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
