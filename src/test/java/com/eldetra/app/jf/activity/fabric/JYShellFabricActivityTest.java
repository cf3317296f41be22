package com.eldetra.app.jf.activity.fabric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean;
import com.eldetra.app.jf.bean.JYMultiTypeFabricBean;
import com.eldetra.app.jf.fragment.fabric.JYShellFabricBuyInfoFragment;
import com.eldetra.app.jf.fragment.fabric.JYShellFabricCategoryFragment;
import com.eldetra.app.jf.model.MianliaoCategoryModel;
import com.eldetra.app.jf.model.MianliaoGoodsModel;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J72-J75: the fabric channel, its search, buying requests and market news. */
@RunWith(RobolectricTestRunner.class)
public class JYShellFabricActivityTest {

    private static JYShellFabricActivity channel() throws Exception {
        Session.buyer();
        // the home menu's 面料频道 opens the channel with a plain intent
        JYShellFabricActivity home = Robolectric.buildActivity(JYShellFabricActivity.class, new Intent()).setup().get();
        Session.await("the channel's sections", () -> home.mAdapter.getData().size() == 17);
        return home;
    }

    /** Hosts the fragment page a header entry opened (ActivityNavigator.startFragment). */
    private static Fragment page(JYShellFabricActivity home, int entry) {
        home.getHeaderView().findViewById(entry).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ArbitraryFragmentActivity host = Robolectric.buildActivity(ArbitraryFragmentActivity.class, opened).setup().get();
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    private static void laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
    }

    /** J72: the channel's sections, a category's attribute opening its fabrics, and the buying requests. */
    @Test
    public void channelCategoriesAndRequests() throws Exception {
        JYShellFabricActivity home = channel();
        List<String> titles = new ArrayList<>();
        for (JYMultiTypeFabricBean item : home.mAdapter.getData()) {
            if (item.getItemType() == 16) {
                titles.add(item.getTitle());
            }
        }
        assertEquals(List.of("面料榜", "品牌馆", "面料优选", "热门面料推荐", "选料新发现"), titles);
        // the best sellers first, the fabric store, the float advert
        assertEquals("全棉府绸面料", home.mAdapter.getData().get(1).getTopBean().getTitle());
        assertEquals("柯桥面料行", home.mAdapter.getData().get(6).getBrandBean().getTitle());
        assertEquals(View.VISIBLE, home.getFloatImage().getVisibility());

        JYShellFabricCategoryFragment categories = (JYShellFabricCategoryFragment) page(home, R.id.mian_category);
        Session.await("the categories", () -> categories.categoryAdapter.getCount() == 3);
        assertEquals("棉麻", ((MianliaoCategoryModel) categories.categoryAdapter.getItem(0)).getCatname());
        RecyclerView attrs = categories.requireView().findViewById(R.id.right_recycler);
        laidOut(attrs);
        TagFlowLayout values = attrs.getChildAt(0).findViewById(R.id.right_category_flowLayout);
        laidOut(values);
        values.getChildAt(0).performClick();
        Intent goodsPage = shadowOf(categories.requireActivity()).getNextStartedActivity();
        assertEquals("1401", goodsPage.getStringExtra("catid"));
        JYFabricMianliaoGoodsActivity goods = Robolectric.buildActivity(JYFabricMianliaoGoodsActivity.class, goodsPage).setup().get();
        Session.await("the cotton fabrics", () -> goods.adapter.getItems().size() == 1);
        MianliaoGoodsModel cotton = (MianliaoGoodsModel) goods.adapter.getItems().get(0);
        assertEquals("全棉府绸面料", cotton.getGoodsname());
        assertEquals("米", cotton.getUnit());

        JYShellFabricBuyInfoFragment requests = (JYShellFabricBuyInfoFragment) page(home, R.id.mian_seeresult);
        Session.await("the buying requests", () -> requests.getAdapter().getData().size() == 2);
        assertEquals("找针织罗纹面料", ((JYFabricSendHistoryBean) requests.getAdapter().getData().get(0)).getTitle());
    }
}
