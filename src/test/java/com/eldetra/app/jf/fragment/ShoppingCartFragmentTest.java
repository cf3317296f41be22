package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J36, the cart tab's verification gate: a buyer not yet verified is told points and coupons cannot be used.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    @Test
    public void aBuyerUnderReviewIsToldPointsAndCouponsWait() throws Exception {
        Session.as("13800000004", "jf654321");
        ArbitraryFragmentActivity host = Session.host(ShoppingCartFragment.class);

        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_is_checked_shop).getVisibility());
        assertEquals("您的认证信息正在审核中，暂时无法使用积分与优惠券！",
                ((TextView) host.findViewById(R.id.tv_is_renzheng_shop)).getText().toString());
    }
}
