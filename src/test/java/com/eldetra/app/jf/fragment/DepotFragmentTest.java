package com.eldetra.app.jf.fragment;

import static com.eldetra.app.jf.Screens.hiddenToast;
import static com.eldetra.app.jf.Screens.settle;
import static com.eldetra.app.jf.Screens.started;
import static com.eldetra.app.jf.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYAddCartSuccessActivity;
import com.eldetra.app.jf.activity.JYDepotActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The depot (JYDepotActivity with its stock, history and log pages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DepotFragmentTest {

    /**
     * Stored and past goods, a search by name, taking the stored goods into the cart (first with none chosen); the
     * success page's 去购物车 and 返回首页 open the main page's cart and home tabs.
     */
    @Test
    public void depotSearchAndTakeIntoTheCart() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        JYDepotActivity depot = Robolectric.buildActivity(JYDepotActivity.class).setup().get();
        settle("the stock", () -> texts(depot.stockFragment.getView()).contains("弹力休闲裤"));
        settle("the history", () -> texts(depot.historyFragment.getView()).contains("所属订单：O202403040004"));
        assertFalse(texts(depot.stockFragment.getView()).contains("宽松印花T恤"));

        EditText search = depot.findViewById(R.id.et_search);
        search.setText("衬衫");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle("the search", () -> !texts(depot.stockFragment.getView()).contains("弹力休闲裤"));
        settle("the search", () -> texts(depot.stockFragment.getView()).contains("商务长袖衬衫\n¥ 79.00x2\nM\n"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle("all the stock", () -> texts(depot.stockFragment.getView()).contains("弹力休闲裤"));

        // nothing chosen: the page's check stops at its hidden toast colour
        hiddenToast(assertThrows(StringIndexOutOfBoundsException.class,
                () -> depot.stockFragment.getView().findViewById(R.id.depot_add_shop).performClick()));

        depot.stockFragment.getView().findViewById(R.id.depot_all_check).performClick();
        // shipping them from the depot: the confirm page settles the stored goods (2 x 79.00 and 59.00)
        depot.stockFragment.getView().findViewById(R.id.depot_submit).performClick();
        NewConfirmOrderActivity ship = started(depot, NewConfirmOrderActivity.class);
        settle("the depot settled", () -> ship.getCurrentOrder() != null);
        assertEquals(2, ship.getCurrentOrder().getDepot().get(0).getGoods().size());
        assertEquals("217.00", ((TextView) ship.findViewById(R.id.confirm_order_tv_all_price)).getText().toString());

        depot.stockFragment.getView().findViewById(R.id.depot_add_shop).performClick();
        settle("the cart", () -> texts(depot.stockFragment.getView()).indexOf("弹力休闲裤") < 0);
        JYAddCartSuccessActivity added = started(depot, JYAddCartSuccessActivity.class);
        // the success page's 去购物车 opens the main page on its cart tab, and closes the page
        assertEquals(3, Screens.touched(added, "去购物车").getIntExtra("tag1", -1));
        assertTrue(added.isFinishing());
        // opened again (its caller passes nothing), its 返回首页 opens the main page on its home tab
        JYAddCartSuccessActivity again = Robolectric.buildActivity(JYAddCartSuccessActivity.class).setup().get();
        assertEquals(0, Screens.touched(again, "返回首页").getIntExtra("tag1", -1));
        JsonArray stored = server.state().user("100001").getAsJsonArray("depot");
        assertEquals("1", stored.get(0).getAsJsonObject().get("is_order").getAsString());
        assertEquals("1", stored.get(1).getAsJsonObject().get("is_order").getAsString());
        int fromDepot = 0;
        for (JsonElement item : server.state().user("100001").getAsJsonArray("cart")) {
            fromDepot += item.getAsJsonObject().has("depot") ? 1 : 0;
        }
        assertEquals(3, fromDepot);
    }
}
