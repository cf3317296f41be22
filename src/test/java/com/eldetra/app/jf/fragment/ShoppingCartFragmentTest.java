package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J36: the cart tab lists the signed-in buyer's cart; settling needs a selection and opens the confirm-order page. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    @Test
    public void selectAllThenSettleOpensConfirmOrderWithTheCartIds() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity host = Session.host(ShoppingCartFragment.class);
        RecyclerView list = host.findViewById(R.id.shop_rec);
        Session.await("the cart list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        host.findViewById(R.id.shop_custom_goods).performClick();
        assertNull("nothing selected: no order", shadowOf(host).getNextStartedActivity());

        host.findViewById(R.id.shop_select).performClick();
        host.findViewById(R.id.shop_custom_goods).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("cart_ids"),
                Arrays.asList(next.getStringExtra("cart_ids").split(",")).containsAll(Arrays.asList("1", "2")));
    }
}
