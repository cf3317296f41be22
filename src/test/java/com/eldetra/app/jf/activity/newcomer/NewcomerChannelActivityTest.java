/*
 * Drives the newcomer channel under Robolectric: it waits for three goods rows, checks the quota
 * line, countdown and the second row's prices, then clicks that row's buy button and checks the
 * started detail Intent carries the goods id.
 */
package com.eldetra.app.jf.activity.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.product.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A newcomer sees the quota line, the countdown and the newcomer prices beside the usual ones; a goods opens its
 * detail page by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class NewcomerChannelActivityTest {

    @Test
    public void showsNewcomerPricesAndOpensAGoods() throws Exception {
        Session.as("13800000002", "jf123456");
        NewcomerChannelActivity channel = Robolectric.buildActivity(NewcomerChannelActivity.class).setup().get();
        RecyclerView goods = channel.findViewById(R.id.rv_goods);
        // Waits on the laid-out child count rather than the adapter's data, so the rows read below
        // are bound views that findViewById can reach.
        Session.await("the newcomer goods", () -> goods.getChildCount() == 3);

        // With the quota line at 0/3, the full-quota notice is expected gone and the countdown
        // visible.
        assertEquals("新人福利额度 0/3件", ((TextView) channel.findViewById(R.id.tv_quota)).getText().toString());
        assertEquals(View.VISIBLE, channel.findViewById(R.id.ll_countdown).getVisibility());
        assertEquals(View.GONE, channel.findViewById(R.id.tv_quota_full).getVisibility());
        View second = goods.getChildAt(1);
        assertEquals("宽松印花T恤", ((TextView) second.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("¥22.00", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥29.00", ((TextView) second.findViewById(R.id.tv_original_price)).getText().toString());
        // Only the prefix is checked, since this test does not fix the remaining count that
        // follows it.
        assertTrue(((TextView) second.findViewById(R.id.tv_remain)).getText().toString().startsWith("仅剩 "));

        second.findViewById(R.id.iv_buy_btn).performClick();
        // Reading the start from the application's shadow accepts an activity started from any
        // context.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30006", detail.getStringExtra("goodsId"));
    }
}
