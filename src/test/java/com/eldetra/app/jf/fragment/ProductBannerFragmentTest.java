package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.model.GoodModel;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J22: the home menu's banner lists: red-packet goods and self-run goods (the server's lists), best-selling first.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBannerFragmentTest {

    @Test
    public void listsRedPacketAndSelfRunGoods() throws Exception {
        Session.buyer();
        Bundle hongbao = new Bundle();
        hongbao.putBoolean("hongbaogoods", true);
        ProductBannerFragment redPacket = open(hongbao);
        Session.await("the red-packet goods", () -> redPacket.goodsAdapter.getData().size() == 3);
        assertEquals(List.of("纯棉圆领T恤", "宽松印花T恤", "弹力休闲裤"), names(redPacket));

        Bundle selfRun = new Bundle();
        selfRun.putString("storeid", "1");
        ProductBannerFragment own = open(selfRun);
        Session.await("the self-run goods", () -> own.goodsAdapter.getData().size() == 2);
        assertEquals(List.of("修身牛津纺衬衫", "商务长袖衬衫"), names(own));
    }

    static ProductBannerFragment open(Bundle arguments) {
        ArbitraryFragmentActivity host = Session.host(ProductBannerFragment.class, arguments);
        return (ProductBannerFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    static List<String> names(ProductBannerFragment page) {
        List<String> names = new ArrayList<>();
        for (Object goods : page.goodsAdapter.getData()) {
            names.add(((GoodModel.DataBean) goods).getGoods_name());
        }
        return names;
    }
}
