/*
 * Robolectric tests that take a paid shirt line from its order detail to a change of goods against
 * a stub server, then check the order the server stores. changePage signs in as the buyer, hosts
 * the order list on tab index 2, opens the shirt line's detail, and picks 退款 and then 换花型 to reach
 * the change page. Each test chooses a path there, either the sizes dialog or the other-store
 * goods page. Both paths end on the same confirm page, and the test then reads user 100001's
 * stored order. Each settle call pairs a label with the condition the test waits for.
 */
package com.eldetra.app.jf.changeGoodsType;

import static com.eldetra.app.jf.Screens.hiddenToast;
import static com.eldetra.app.jf.Screens.settle;
import static com.eldetra.app.jf.Screens.started;
import static com.eldetra.app.jf.Screens.tap;
import static com.eldetra.app.jf.Screens.tapInDialog;
import static com.eldetra.app.jf.Screens.tapRow;
import static com.eldetra.app.jf.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.changeGoodsType.activity.JYChangeOtherGoodsActivity;
import com.eldetra.app.jf.changeGoodsType.activity.JYChangePatternActivity;
import com.eldetra.app.jf.changeGoodsType.activity.JYChangePatternConfirmActivity;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.eldetra.app.jf.pay.JYPaySuccessActivity;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Changing a paid order line not yet sent to another size or to another store's goods, from the order detail's
 * refund choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChangePatternTest {

    /**
     * At phone size: three shirts of size M become three of size L, chosen by a finger in the sizes dialog, which fits
     * the screen on a light panel; the price difference shows, the server's order changes; the success page's back,
     * touched, closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void changeAPaidLineToAnotherSize() throws Exception {
        // The server is created before the page opens, and the test keeps it so that the last
        // assertions can read the order state it holds.
        StubServer server = StubServer.forTest();
        JYChangePatternActivity change = changePage();
        tapRow(change.findViewById(android.R.id.content), "同花型不同尺寸");

        // getLatestDialog can be null or some other dialog, so the wait also needs the dialog's
        // text to include the original size M.
        settle("the other sizes", () -> ShadowDialog.getLatestDialog() != null && texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("原尺寸：M"));
        Dialog sizes = ShadowDialog.getLatestDialog();
        View panel = sizes.findViewById(R.id.dialog_change_pattern_recycler).getRootView();
        // The method's phone-height qualifier overrides the class's 1600dp height, so the panel
        // must fit within a 640dp-high window.
        assertTrue("fits the screen", panel.getHeight() <= change.findViewById(android.R.id.content).getRootView().getHeight());
        View root = (View) sizes.findViewById(R.id.dialog_goods_select_ll_title).getParent();
        // The cast assumes the panel's background is a plain colour; any other drawable fails the
        // test with a ClassCastException.
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
        assertTrue(texts(sizes.getWindow().getDecorView()).contains("L\n"));
        RecyclerView rows = sizes.findViewById(R.id.dialog_change_pattern_recycler);
        // Row 0 is the L row, and three separate touches on its plus are expected to add one each.
        for (int i = 0; i < 3; i++) {
            Screens.scrollAndTouch(rows.getChildAt(0).findViewById(R.id.adapter_change_pattern_select_size_btnIncrease));
        }
        // The amount field must read 3 before confirming, so the confirm page receives three of
        // size L.
        settle("three L", () -> "3".equals(((EditText) rows.getChildAt(0)
                .findViewById(R.id.adapter_change_pattern_select_size_etAmount)).getText().toString()));
        Screens.touch(sizes.findViewById(R.id.dialog_change_pattern_confirm_tv));

        JYChangePatternConfirmActivity confirm = started(change, JYChangePatternConfirmActivity.class);
        // The refund difference for the same shirt at another size is expected to show 0.00.
        settle("the price difference", () -> texts(confirm).contains("应退差价￥0.00"));
        assertTrue(texts(confirm).contains("商务长袖衬衫\nL\nx3\n"));
        confirm.findViewById(R.id.activity_change_pattern_confirm_btn_confirm).performClick();
        // The confirm page finishing is taken as the sign that the change request has returned.
        settle("the change", () -> confirm.isFinishing());
        JYPaySuccessActivity done = started(confirm, JYPaySuccessActivity.class);
        View back = done.findViewById(R.id.pay_success_iv_back);
        assertNotNull("the back draws", back.getBackground());
        Screens.touch(back);
        settle("the success page closed by its back", done::isFinishing);
        // Order index 1, goods index 0 is the paid shirt line that changePage opened, now expected
        // to hold spec 30003-2 with count 3.
        JsonObject line = server.state().user("100001").getAsJsonArray("orders").get(1).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("30003-2", line.get("spec_id").getAsString());
        assertEquals(3, line.get("num").getAsInt());
    }

    /**
     * The three shirts become two M and one L printed T-shirts of another store, found by the store's name; a
     * change with no count chosen is refused, a cleared count's minus and plus count from none, the lower price is
     * refunded and the server's order takes the new goods.
     */
    @Test
    public void changeAPaidLineToAnotherStoresGoods() throws Exception {
        StubServer server = StubServer.forTest();
        JYChangePatternActivity change = changePage();
        tapRow(change.findViewById(android.R.id.content), "其他商家商品");
        JYChangeOtherGoodsActivity other = started(change, JYChangeOtherGoodsActivity.class);
        ((EditText) other.findViewById(R.id.activity_change_pattern_other_shop_et_select_shopper)).setText("杭派");
        settle("the stores", () -> other.getShopperPopup() != null);
        tapRow(((PopupWindow) other.getShopperPopup().popupWindow).getContentView(), "杭派女装档口");
        settle("the store's goods", () -> other.getShopperList().contains("宽松印花T恤 均色"));
        // The select button reuses the shopper popup, this time listing the chosen store's goods
        // instead of stores.
        other.findViewById(R.id.activity_change_pattern_other_shop_tv_select).performClick();
        tapRow(((PopupWindow) other.getShopperPopup().popupWindow).getContentView(), "宽松印花T恤 均色");
        tap(other, "查询");
        settle("the T-shirt's sizes", () -> texts(other).contains("M\n￥29.00\n宽松印花T恤"));
        View bottom = other.findViewById(R.id.dialog_change_pattern_ll_bottom);
        // With no count chosen, the click's refusal surfaces as the RuntimeException that
        // hiddenToast inspects, and the next line checks that no page started.
        hiddenToast(assertThrows(RuntimeException.class, bottom::performClick));
        assertNull(shadowOf(other).peekNextStartedActivity());
        RecyclerView rows = other.findViewById(R.id.activity_change_pattern_other_shop_recycler);
        ((EditText) rows.getChildAt(1).findViewById(R.id.adapter_change_pattern_select_type_et)).setText("");
        rows.getChildAt(1).findViewById(R.id.adapter_change_pattern_select_type_btnDecrease).performClick();
        // Two pluses on row 0 and one on row 1 give two of spec 30006-1 and one of 30006-2, as the
        // final assertion expects.
        for (int row : new int[]{0, 0, 1}) {
            rows.getChildAt(row).findViewById(R.id.adapter_change_pattern_select_type_btnIncrease).performClick();
        }
        bottom.performClick();

        JYChangePatternConfirmActivity confirm = started(other, JYChangePatternConfirmActivity.class);
        settle("the price difference", () -> texts(confirm).contains("应退差价￥150.00"));
        confirm.findViewById(R.id.activity_change_pattern_confirm_btn_confirm).performClick();
        settle("the change", () -> confirm.isFinishing());
        JsonArray lines = server.state().user("100001").getAsJsonArray("orders").get(1).getAsJsonObject()
                .getAsJsonArray("goods");
        // Comparing the array's JSON text also fixes the order of the lines and of their keys, as
        // well as the exact count values.
        assertEquals("[{\"goods_id\":\"30006\",\"spec_id\":\"30006-1\",\"num\":2},"
                + "{\"goods_id\":\"30006\",\"spec_id\":\"30006-2\",\"num\":1}]", lines.toString());
    }

    /** The change page of the paid shirts' line, opened from the order detail's refund choice. */
    private static JYChangePatternActivity changePage() throws Exception {
        Session.buyer();
        Bundle args = new Bundle();
        // Index 2 opens the order list on the tab that holds the paid shirt order.
        args.putInt("index", 2);
        ArbitraryFragmentActivity paid = Session.host(OrderTabFragment.class, args);
        tapRow(paid.getWindow().getDecorView(), "商务长袖衬衫");
        ArbitraryFragmentActivity detail = started(paid, ArbitraryFragmentActivity.class);
        tap(detail, "退款");
        // The refund choice opens a dialog, and its 换花型 entry is what starts the change page
        // returned below.
        tapInDialog("换花型");
        return started(detail, JYChangePatternActivity.class);
    }
}
