/*
 * Opens the coupon screen through the Me tab's menu intent, waits for the stub server's coupons to
 * fill its tabs and pager, then checks each kind's list. The history is a second
 * DiscountCouponActivity built from the intent that the history link starts; its tabs split used
 * from expired coupons. Every wait goes through MyAccountTest.await, which moves the main looper
 * on so that new rows lay out.
 */
package com.eldetra.app.jf.activity.account;

import static com.eldetra.app.jf.activity.account.MyAccountTest.await;
import static com.eldetra.app.jf.activity.account.MyAccountTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupons, from the Me tab's "优惠券". */
@RunWith(RobolectricTestRunner.class)
public class DiscountCouponActivityTest {

    /**
     * The coupon tabs count the usable coupons of each kind; each tab lists its kind, the store coupon under its
     * store's name; the history lists the used and the expired ones apart.
     */
    @Test
    public void listsCouponsByKindAndState() throws Exception {
        Intent intent = NewTabAccountFragmentTest.menu(NewTabAccountFragmentTest.meTab(), "优惠券");
        DiscountCouponActivity coupons = Robolectric.buildActivity(DiscountCouponActivity.class, intent).setup().get();
        View tabs = coupons.findViewById(R.id.discount_coupon_tab_layout);
        // The tab texts are joined with "|" in view order and must match exactly, so any added tab
        // or changed count fails here.
        await("the counts", () -> texts(tabs).equals("91券(1)|优惠券|商家券(1)|商品券(1)|活动券"));
        assertFalse("verified: no verification notice",
                coupons.findViewById(R.id.discount_coupon_ll_user_authentication_container).isShown());
        View pages = coupons.findViewById(R.id.discount_coupon_viewPager);
        await("the platform coupons", () -> texts(pages).contains("平台满减券|2024-03-01 00:00:00-2099-12-31 23:59:59|满99.00可用|¥10.00"));
        // 新春券 is the expired coupon that the history's second tab lists, so its absence here shows
        // the main list holds only usable coupons.
        assertFalse("used and expired ones are history", texts(pages).contains("新春券"));

        ((ViewGroup) tabs).getChildAt(2).performClick();
        // Tab index 2 is 商家券; its row leads with the store's name instead of a coupon name.
        await("the store coupons", () -> texts(pages).contains("杭派女装档口|2024-03-01 00:00:00-2099-12-31 23:59:59|满50.00可用|¥5.00"));

        coupons.findViewById(R.id.discount_coupon_tv_coupon_history).performClick();
        Intent history = shadowOf(coupons).getNextStartedActivity();
        // The getIntExtra default of 0 makes a missing extra fail this check.
        assertEquals(3000, history.getIntExtra("activity_view_type", 0));
        // Robolectric only records the started intent, so the test builds the history screen from
        // it.
        DiscountCouponActivity old = Robolectric.buildActivity(DiscountCouponActivity.class, history).setup().get();
        View oldPages = old.findViewById(R.id.discount_coupon_viewPager);
        await("the used coupons", () -> texts(oldPages).contains("平台满减券|2024-02-01 00:00:00-2099-12-31 23:59:59|满199.00可用|¥20.00"));
        ((ViewGroup) old.findViewById(R.id.discount_coupon_tab_layout)).getChildAt(1).performClick();
        // Tab index 1 of the history lists the expired coupons.
        await("the expired coupons", () -> texts(oldPages).contains("新春券|2024-01-01 00:00:00-2024-01-31 23:59:59|满100.00可用|¥15.00"));
    }
}
