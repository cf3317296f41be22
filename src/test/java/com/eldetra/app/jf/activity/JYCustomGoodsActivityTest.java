/*
 * Runs the custom goods page, opened from an empty cart, through adding goods against the stub
 * server's state. Typing into a field or focusing it brings up the page's drop-down popup, and
 * pick waits until the wanted row is shown, then clicks it. The choices fill in the price and
 * weight. A zero quantity must leave the server cart empty. With a quantity of 3, the click runs
 * with the thread's uncaught-exception handler swapped out, and the server cart is then checked.
 */
package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.fragment.ShoppingCartFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Custom goods, opened from the cart's 自定义 (ShoppingCartActions 4) of a buyer whose cart is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class JYCustomGoodsActivityTest {

    /**
     * A store and its goods are found by name, the colour and size picked from the goods' own, which fills in the
     * price and weight; with a quantity of 0 nothing is sent, with 3 the goods go into the cart on the server. The
     * page's "添加成功" then stops at the first commit's hidden toast colour (CommonUtils.kt:222), and so does the
     * coroutine's catch that follows (CommonUtils.kt:233).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void findAStoreAndItsGoodsThenAddThemToTheCart() throws Exception {
        Session.as("13800000002", "jf123456");
        ArbitraryFragmentActivity cart = Session.host(ShoppingCartFragment.class);
        Intent opened = Screens.touched(cart, "自定义");
        JYCustomGoodsActivity page = Robolectric.buildActivity(JYCustomGoodsActivity.class, opened).setup().get();

        type(page, R.id.custom_goods_store_et, "杭派");
        pick(page, 0, "杭派女装档口");
        assertEquals("杭州市四季青服装市场", text(page, R.id.custom_goods_address_et));
        type(page, R.id.custom_goods_goods_name, "连衣裙");
        pick(page, 0, "碎花雪纺连衣裙");
        // Focus alone, with no typing, is what brings up the popup for colour and size, so pick
        // can wait on it straight away.
        page.findViewById(R.id.custom_goods_color_et).requestFocus();
        pick(page, 1, "碎花粉");
        page.findViewById(R.id.custom_goods_size_et).requestFocus();
        pick(page, 1, "M");
        assertEquals("68.00", text(page, R.id.custom_goods_per_price));
        assertEquals("0.3", text(page, R.id.custom_goods_weight));

        type(page, R.id.custom_goods_num, "0");
        Screens.touch(page, "加入采购车");
        // The condition is already true, so this only gives the click's handling its chance to run
        // before the cart is read.
        Screens.settle("the touch's click", () -> true);
        JsonObject buyer = StubServer.current().state().user("100002");
        // A buyer with no cart key counts as an empty cart, so a zero quantity passes whether the
        // key is absent or its array is empty.
        assertEquals(0, buyer.has("cart") ? buyer.getAsJsonArray("cart").size() : 0);
        type(page, R.id.custom_goods_num, "3");
        // A one-slot array lets the lambda store the throwable, since a lambda can only capture
        // effectively final locals.
        Throwable[] stop = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The await below ends once the click's work throws uncaught on this thread; the finally
        // puts the previous handler back even if the wait fails.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stop[0] = e);
        try {
            page.findViewById(R.id.custom_goods_add_cart).performClick();
            Session.await("the answer", () -> stop[0] != null);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(String.valueOf(stop[0]), stop[0] instanceof StringIndexOutOfBoundsException && Arrays.stream(
                stop[0].getStackTrace()).anyMatch(f -> "app.util.CommonUtils.showFormattedToastAlt".equals(f.getClassName() + "." + f.getMethodName())));
        // The buyer object read earlier is reused, so this check relies on it showing the server's
        // later writes.
        JsonArray items = buyer.getAsJsonArray("cart");
        assertEquals(1, items.size());
        assertEquals("30001-2", items.get(0).getAsJsonObject().get("spec_id").getAsString());
        assertEquals(3, items.get(0).getAsJsonObject().get("num").getAsInt());
    }

    private static void type(JYCustomGoodsActivity page, int id, String text) {
        EditText field = page.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Waits for the page's drop-down list and picks a row, which must show name. */
    private static void pick(JYCustomGoodsActivity page, int row, String name) throws Exception {
        PopupWindow popup = (PopupWindow) page.getStorePopup().c;
        RecyclerView list = popup.getContentView().findViewById(R.id.store_window_container);
        // The count is tested again inside the ternary so name is never asked for a row the
        // adapter lacks.
        Session.await("the drop-down list", () -> popup.isShowing() && list.getAdapter().getItemCount() > row
                && name.equals(list.getAdapter().getItemCount() > row ? name(list, row) : null));
        // The row view exists because name has just laid the list out; getChildAt would give null
        // for a row past the laid-out children.
        View item = list.getChildAt(row);
        item.performClick();
    }

    private static String name(RecyclerView list, int row) {
        // The list is measured and laid out by hand at 1080 by 3000 so its adapter binds rows into
        // child views; until then the child count can stay zero, name returns null and the wait
        // goes on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return row < list.getChildCount() ? text(list.getChildAt(row), R.id.item_name) : null;
    }

    private static String text(JYCustomGoodsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
