package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.AccountTabItem;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52: the Me tab shows the signed-in user and the counts of their orders by state; a state opens its order list. */
@RunWith(RobolectricTestRunner.class)
public class NewTabAccountFragmentTest {

    @Test
    public void showsTheUserAndOrderCountsAndOpensTheUnpaidOrders() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity host = Session.host(NewTabAccountFragment.class);
        NewTabAccountFragment me = (NewTabAccountFragment) host.getSupportFragmentManager().getFragments().get(0);
        Session.await("the order counts", () -> counts(me)[1] > 0);

        assertEquals("测试店主", ((TextView) host.findViewById(R.id.tab_account_tv_user_name)).getText().toString());
        // unpaid 1, to ship 2, shipped 1, to evaluate 1, after-sale 1 (the buyer's orders and refund in the data)
        assertArrayEquals(new int[]{1, 2, 1, 1, 1}, counts(me));

        GridView tabs = host.findViewById(R.id.tab_account_gv_order_tab);
        tabs.performItemClick(tabs.getAdapter().getView(0, null, tabs), 0, 0);
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(com.eldetra.app.jf.fragment.order.OrderTabFragment.class.getName(),
                orders.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        assertEquals("the unpaid orders", 1,
                orders.getBundleExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE").getInt("index"));
    }

    private static int[] counts(NewTabAccountFragment me) {
        int[] counts = new int[5];
        for (int i = 0; me.getOrderTabAdapter() != null && i < me.getOrderTabAdapter().getItems().size() && i < 5; i++) {
            counts[i] = ((AccountTabItem) me.getOrderTabAdapter().getItems().get(i)).getNonReading();
        }
        return counts;
    }
}
