/*
 * Drives the product banner fragment twice in one test, first with the red-packet flag and then
 * with a store id, and checks which goods the stub server's lists yield, in what order, and how
 * their prices read on a phone-sized screen. Both prices are changed in the server state before
 * either page opens, so each page reads the edited records. The open helper hosts the fragment and
 * hands back its instance, and names reads the goods' names from the adapter in list order.
 */
package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.model.GoodModel;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The home menu's banner lists: red-packet goods and self-run goods (the server's lists), best-selling first; on
 * a phone the goods lay out on the screen inside the pull-to-refresh list, and the back icon leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBannerFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsRedPacketAndSelfRunGoods() throws Exception {
        Session.buyer();
        // a price with one decimal and a whole price show as they are
        StubServer.current().state().find("goods", "id", "30006").addProperty("price", "29.5");
        // The whole price is checked only at the end, on the self-run page.
        StubServer.current().state().find("goods", "id", "30007").addProperty("price", "69");
        Bundle hongbao = new Bundle();
        hongbao.putBoolean("hongbaogoods", true);
        ProductBannerFragment redPacket = open(hongbao);
        // The goods load asynchronously, so the test waits for all three before it compares names.
        Session.await("the red-packet goods", () -> redPacket.goodsAdapter.getData().size() == 3);
        assertEquals(List.of("纯棉圆领T恤", "宽松印花T恤", "弹力休闲裤"), names(redPacket));
        View rows = redPacket.requireView().findViewById(R.id.rc_product_recyclerView);
        // Waits until layout gives the list a height and the first name is actually shown, so the
        // text checks below read laid-out rows.
        Screens.settle("the goods on the screen", () -> rows.getHeight() > 0 && Screens.shownTexts(rows).contains("纯棉圆领T恤"));
        assertTrue(Screens.texts(rows, new ArrayList<>()).contains("29.5"));
        // The refresh layout shows this message when it has no content view, so its absence means
        // the list sits inside it.
        assertFalse(Screens.texts(redPacket.requireView()).contains("The content view in SmartRefreshLayout is empty"));
        Screens.touch(redPacket.requireView().findViewById(R.id.action_icon_left));
        Session.await("the list left", () -> redPacket.requireActivity().isFinishing());

        Bundle selfRun = new Bundle();
        selfRun.putString("storeid", "1");
        ProductBannerFragment own = open(selfRun);
        Session.await("the self-run goods", () -> own.goodsAdapter.getData().size() == 2);
        assertEquals(List.of("修身牛津纺衬衫", "商务长袖衬衫"), names(own));
        View ownRows = own.requireView().findViewById(R.id.rc_product_recyclerView);
        Screens.settle("the whole price", () -> Screens.texts(ownRows, new ArrayList<>()).contains("69"));
    }

    static ProductBannerFragment open(Bundle arguments) {
        ArbitraryFragmentActivity host = Session.host(ProductBannerFragment.class, arguments);
        // Taking the first fragment assumes the host holds only the banner fragment.
        return (ProductBannerFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    static List<String> names(ProductBannerFragment page) {
        List<String> names = new ArrayList<>();
        for (Object goods : page.goodsAdapter.getData()) {
            // The cast assumes every adapter item is a GoodModel.DataBean; any other type throws
            // ClassCastException.
            names.add(((GoodModel.DataBean) goods).getGoods_name());
        }
        return names;
    }
}
