package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.fragment.SelectPdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J71: the puhuo page lists the goods the user took for their own shops; select-all counts them for removal. */
@RunWith(RobolectricTestRunner.class)
public class SelectPdActivityTest {

    @Test
    public void listsTheUsersPuhuoGoodsAndSelectsThemAll() throws Exception {
        Session.buyer();
        SelectPdActivity page = Robolectric.buildActivity(SelectPdActivity.class).setup().get();
        SelectPdFragment list = (SelectPdFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
        Session.await("the puhuo list", () -> list.getAdapter().getData().size() == 2);

        page.findViewById(R.id.shop_select).performClick();
        assertEquals("已选(2)", ((TextView) page.findViewById(R.id.tab_shop_bottom_all_tv)).getText().toString());
        assertTrue(page.findViewById(R.id.set_pass).isEnabled());
    }
}
