package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.product.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The newly joined shops, the latest first, each with its trade and first goods; a shop opens its page, a goods
 * picture its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class JYNewJoinShopActivityTest {

    @Test
    public void listsNewShopsAndOpensThem() throws Exception {
        Session.buyer();
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        JYNewJoinShopActivity page = Robolectric.buildActivity(JYNewJoinShopActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.new_join_container);
        // the banner header and the four shops, the latest joined first, with the categories of the goods they sell
        Session.await("the shops", () -> list.getChildCount() == 5);
        assertEquals("广州男装批发", ((TextView) list.getChildAt(1).findViewById(R.id.store_name)).getText().toString());
        assertEquals("衬衫 童装 休闲裤 儿童套装", ((TextView) list.getChildAt(1).findViewById(R.id.zhuyin_tv)).getText().toString());
        assertEquals("杭派女装档口", ((TextView) list.getChildAt(2).findViewById(R.id.store_name)).getText().toString());

        list.getChildAt(1).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JYShopDetailNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2002", shop.getStringExtra("id"));

        list.getChildAt(2).findViewById(R.id.img_top).performClick();
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // the women's shop's second goods
        assertEquals("30002", goods.getStringExtra("goodsId"));
    }

    /** On a phone: the title bar tops the page, and its back, touched as a finger does, closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBackOnTopClosesThePage() throws Exception {
        Session.buyer();
        JYNewJoinShopActivity page = Robolectric.buildActivity(JYNewJoinShopActivity.class).setup().get();
        View back = page.findViewById(R.id.iv_titleBar_left_img);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertTrue("the back at " + at[1], at[1] < back.getRootView().getHeight() / 3);
        Screens.touch(back);
        Session.await("the page closing", page::isFinishing);
    }
}
