package com.eldetra.app.jf.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.AccountDetailActivity;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
    private static <T extends Activity> T next(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * J54: the account shows the balance and points; its statements list the money logs newest first, with their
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

    /** Waits with the looper clock moving on, so that the screens lay out their new rows. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        Session.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static String texts(View view) {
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
