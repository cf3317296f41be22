/*
 * Drives a group-buying purchase end to end against the stub server, building each screen with
 * Robolectric from the intent the previous screen started. Session.await polls until
 * network-loaded data appears before each next tap. The order that the deposit step stores on the
 * server is read back and matched to the pay center's intent. The group-order list's rows are then
 * checked, and the full group's balance is followed to the confirm page. The private helpers find
 * views by searching bound rows: orderList returns null until the order fragment's list has an
 * adapter, and sizeRow and has locate a spec row by its shown text.
 */
package com.eldetra.app.jf.groupbuying;

import static com.eldetra.app.jf.groupbuying.GroupBuyingMainActivityTest.layOut;
import static com.eldetra.app.jf.groupbuying.GroupBuyingMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.eldetra.app.jf.activity.postalGroupOrder.PostalGroupOrderTabActivity;
import com.eldetra.app.jf.activity.postalGroupOrder.fragment.PostalGroupOrderFragment;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.DeepLinkRouter;
import stubserver.StubServer;

/** A group goods' deposit, and the group orders whose balance is paid through the confirm page. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingPaymentTest {

    /**
     * From the group buying page, the dress on (deposit 10.00 a piece) is bought in two sizes (S x 1, M x 2): its
     * deposit page lists them, paying without the agreement is refused, with it the server keeps the group order with
     * its deposit unpaid and the pay center opens for 30.00. The Me tab's group orders list the user's orders; the full
     * group's balance (3 x 59.00) goes through the confirm page. 支付定金, 《包邮拼》定金协议 and 支付尾款 are tapped by
     * their words.
     */
    @Test
    public void aDepositIsOrderedAndAFullGroupsBalanceGoesToTheConfirmPage() throws Exception {
        Session.buyer();
        // A very tall screen lets each RecyclerView below lay out all of its rows, so child
        // indices such as getChildAt(2) reach every order.
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The "byp" link makes the router start the group buying page; that started intent is
        // taken off the plain activity's shadow to build it.
        DeepLinkRouter.openLink(from, "", "", "byp", "", "", "");
        GroupBuyingMainActivity main = Robolectric.buildActivity(GroupBuyingMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The list is only laid out and clicked once the adapter holds all four goods from the
        // server, otherwise child 0 may not exist yet.
        Session.await("the group goods", () -> main.adapter.getData().size() == 4);
        RecyclerView list = main.findViewById(R.id.group_buying_rc_list);
        layOut(list);
        list.getChildAt(0).performClick();
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Session.await("the goods and its specs", () -> goods.getGoodsDetail() != null && goods.getGoodsViewModel().getSpecLoaded());
        goods.findViewById(R.id.purchase_now).performClick();
        Session.await("the spec dialog", () -> goods.getSupportFragmentManager().findFragmentByTag("chooseGoodsSpecDialog") != null);
        // The sheet's views live in the dialog's own window, so they are searched from its decor
        // view and not from the activity.
        View sheet = ((DialogFragment) goods.getSupportFragmentManager().findFragmentByTag("chooseGoodsSpecDialog"))
                .getDialog().getWindow().getDecorView();
        RecyclerView sizes = sheet.findViewById(R.id.colorGroup);
        // One tap on S and two on M give the quantities S x 1 and M x 2; sizeRow is looked up
        // again each time in case the rows rebind.
        sizeRow(sizes, "S").findViewById(R.id.adapter_select_goods_param_btnIncrease).performClick();
        sizeRow(sizes, "M").findViewById(R.id.adapter_select_goods_param_btnIncrease).performClick();
        sizeRow(sizes, "M").findViewById(R.id.adapter_select_goods_param_btnIncrease).performClick();
        sheet.findViewById(R.id.dialog_goods_select_spec_confirm_tv).performClick();

        GroupBuyingDepositPaymentActivity deposit = Robolectric.buildActivity(GroupBuyingDepositPaymentActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        RecyclerView lines = deposit.findViewById(R.id.gb_deposit_payment_recycler_view);
        // Two deposit lines are expected, one per chosen size, S first.
        Session.await("the deposit", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        layOut(lines);
        assertEquals("S", text(lines.getChildAt(0), R.id.gb_deposit_payment_adapter_tv_specifications));
        ((CheckBox) deposit.findViewById(R.id.gb_deposit_payment_cb_agreement)).setChecked(false);
        // refused with CommonUtils' toast, which stops at its hidden colour
        assertThrows(StringIndexOutOfBoundsException.class, () -> Screens.tap(deposit, "支付定金"));
        // the agreement is read, then agreed to
        Screens.tap(deposit, "《包邮拼》定金协议");
        // The agreement link opens the web page rather than ticking the box, so the box is set by
        // hand next.
        assertEquals(JYWebH5Activity.class.getName(), shadowOf(deposit).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) deposit.findViewById(R.id.gb_deposit_payment_cb_agreement)).setChecked(true);
        Screens.tap(deposit, "支付定金");
        // A one-element array lets the polling lambda store the started intent while the variable
        // itself stays effectively final.
        Intent[] pay = new Intent[1];
        Session.await("the pay center", () -> (pay[0] = shadowOf(deposit).getNextStartedActivity()) != null);
        assertEquals(JYNewPayCenterWithChargeActivity.class.getName(), pay[0].getComponent().getClassName());
        // The deposit is 10.00 for each of the 3 pieces (1 S + 2 M), giving 30.00.
        assertEquals("30.00", pay[0].getStringExtra("key_pay_price"));
        JsonArray orders = StubServer.current().state().list("byp_orders");
        // The newest order is appended last, so the order just placed is the final element.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(pay[0].getStringExtra("key_order_id"), order.get("id").getAsString());
        // Status "0" is the stored order whose deposit is still unpaid.
        assertEquals("0", order.get("status").getAsString());
        assertEquals("174.00", order.get("total_price").getAsString());

        PostalGroupOrderTabActivity tabs = Robolectric.buildActivity(PostalGroupOrderTabActivity.class,
                new Intent().putExtra("selectIndex", 0)).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        // orderList returns null until the fragment's view and adapter exist, so the await keeps
        // retrying instead of failing on a null.
        Session.await("the group orders", () -> (rows[0] = orderList(tabs)) != null && rows[0].getAdapter().getItemCount() == 3);
        // the rows show on the page, in its refresh layout
        Screens.settle("the group orders on the page", () -> rows[0].getChildCount() == 3);
        assertFalse(Screens.texts(tabs).contains("SmartRefreshLayout"));
        // newest first: the group not yet full waits, the full one's balance can be paid, the lapsed one is over
        assertEquals(View.GONE, rows[0].getChildAt(0).findViewById(R.id.adapter_postal_group_order_btn_pay_left).getVisibility());
        View full = rows[0].getChildAt(1);
        assertEquals("待付尾款", text(full, R.id.adapter_postal_group_order_tv_state));
        // 237.00 splits into the 60.00 deposit paid and the 177.00 balance that the balance page
        // shows.
        assertEquals("￥237.00", text(full, R.id.adapter_postal_group_order_tv_pay));
        assertEquals("已失效", text(rows[0].getChildAt(2), R.id.adapter_postal_group_order_tv_state));
        full.findViewById(R.id.adapter_postal_group_order_btn_pay_left).performClick();
        GroupBuyingFinalPaymentActivity balance = Robolectric.buildActivity(GroupBuyingFinalPaymentActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        assertEquals("¥ 60.00", text(balance.getWindow().getDecorView(), R.id.gb_final_payment_tv_deposit_paid_price));
        assertEquals("¥ 177.00", text(balance.getWindow().getDecorView(), R.id.gb_final_payment_tv_final_payment_price));
        Screens.tap(balance, "支付尾款");
        NewConfirmOrderActivity confirm = Robolectric.buildActivity(NewConfirmOrderActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        Session.await("the balance settled", () -> confirm.getCurrentOrder() != null);
        // The confirm page charges only the balance, 177.00, not the row's full 237.00.
        assertEquals("177.00", ((TextView) confirm.findViewById(R.id.confirm_order_tv_all_price)).getText().toString());
    }

    /**
     * Returns the first order fragment that has a view; if that list has no adapter yet it returns
     * null without looking at later fragments.
     */
    private static RecyclerView orderList(PostalGroupOrderTabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostalGroupOrderFragment && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.postal_group_order_fragment_rv);
                return rv.getAdapter() != null ? rv : null;
            }
        }
        return null;
    }

    /**
     * Only the rows currently attached to the RecyclerView are searched, so a size scrolled off
     * screen fails with the AssertionError.
     */
    private static View sizeRow(RecyclerView rows, String size) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (has(rows.getChildAt(i), size)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for size " + size);
    }

    /**
     * Depth-first search that stops as soon as a TextView's text equals the given string;
     * contentEquals compares the characters of any CharSequence, styled or not.
     */
    private static boolean has(View view, String text) {
        boolean found = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = has(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
