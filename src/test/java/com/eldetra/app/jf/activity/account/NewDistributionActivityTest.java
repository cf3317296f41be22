package com.eldetra.app.jf.activity.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J60: the distribution centre shows the settled commission as balance and the unsettled one as waiting. */
@RunWith(RobolectricTestRunner.class)
public class NewDistributionActivityTest {

    @Test
    public void showsSettledAndWaitingCommission() throws Exception {
        Session.buyer();
        NewDistributionActivity page = Robolectric.buildActivity(NewDistributionActivity.class).setup().get();
        TextView balance = page.findViewById(R.id.balance);
        Session.await("the distribution finance", () -> "54.50".equals(balance.getText().toString()));

        // settled 36.50 + 18.00, waiting 12.80 (the buyer's distribution orders in the data)
        assertEquals("12.80", ((TextView) page.findViewById(R.id.wait)).getText().toString());
    }
}
