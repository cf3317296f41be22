package com.eldetra.app.jf.activity.newProductChannel;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-product channel shows the newest goods as three-day news and the most viewed as seven-day favourites;
 * its "more" opens the three-day page, whose category tabs narrow the list, and the seven-day one, whose header scrolls
 * away to its goods on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class NewProductChannelActivityTest {

    @Test
    public void showsNewAndPopularGoodsAndFiltersByCategory() throws Exception {
        Session.buyer();
        // a tall screen lays out every section of the channel
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        NewProductChannelActivity channel = Robolectric.buildActivity(NewProductChannelActivity.class).setup().get();
        Session.await("the channel's lists", () -> channel.homeAdapter.getData().size() > 4);

        List<String> shown = shownTexts(channel.getWindow().getDecorView());
        // three-day: newest first (儿童运动套装 03-15); seven-day: most viewed first (纯棉圆领T恤, 2600 views)
        assertEquals("儿童运动套装", shown.get(shown.indexOf("童装") + 1));
        assertEquals("纯棉圆领T恤", shown.get(shown.lastIndexOf("童装") + 1));

        int more = -1;
        for (int i = 0; i < channel.homeAdapter.getData().size(); i++) {
            if (((JYNewProductChannelMultiItem) channel.homeAdapter.getData().get(i)).getItemType() == 6) {
                more = i;
                break;
            }
        }
        channel.homeAdapter.getOnItemClickListener().onItemClick(channel.homeAdapter, null, more);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JYThreeDaysNewProductActivity.class.getName(), next.getComponent().getClassName());

        RuntimeEnvironment.setQualifiers("w400dp-h700dp");
        JYThreeDaysNewProductActivity three = Robolectric.buildActivity(JYThreeDaysNewProductActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) three.binding.titleView;
        Session.await("the three-day tabs and goods", () -> tabs.getTabCount() == 4 && three.adapter.getData().size() == 10);
        assertEquals("童装", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        Session.await("the children's goods", () -> three.adapter.getData().size() == 2);
        assertEquals("儿童运动套装", three.adapter.getData().get(0).getGoods_name());
        assertEquals("儿童卫衣", three.adapter.getData().get(1).getGoods_name());
    }

    /**
     * On a phone: 七日人气's 查看更多, touched as a finger does, opens the seven-day page; its header (banner, the
     * stores' cards, the category tabs) scrolls away as the page is dragged to its goods, and the first goods row, on the
     * screen with a height, opens that goods (纯棉圆领T恤, the most viewed). A store's card shows its first two goods with
     * their prices, and the left one opens the first.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSevenDayGoodsShowOnAPhone() throws Exception {
        Session.buyer();
        NewProductChannelActivity channel = Robolectric.buildActivity(NewProductChannelActivity.class).setup().get();
        Session.await("the channel's lists", () -> channel.homeAdapter.getData().size() > 4);
        int more = 0;
        for (JYNewProductChannelMultiItem item; (item = (JYNewProductChannelMultiItem) channel.homeAdapter.getData().get(more))
                .getItemType() != 6 || !"七日人气".equals(item.getLoadMore()); ) {
            more++;
        }
        int row = more + channel.homeAdapter.getHeaderLayoutCount();
        RecyclerView list = channel.findViewById(R.id.new_product_channel_home_rv_container);
        list.scrollToPosition(row);
        Screens.settle("七日人气's 查看更多", () -> list.findViewHolderForAdapterPosition(row) != null);
        Intent opened = Screens.touched(channel,
                list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.new_product_channel_tv_read_more));
        assertEquals(JYSevenDaysHotProductActivity.class.getName(), opened.getComponent().getClassName());
        JYSevenDaysHotProductActivity seven = Robolectric.buildActivity(JYSevenDaysHotProductActivity.class, opened).setup().get();

        RecyclerView goods = (RecyclerView) seven.binding.contentView;
        Screens.settle("the seven-day goods", () -> seven.productAdapter.getData().size() == 10 && goods.getChildCount() > 0
                && seven.headerAdapter != null);
        // a store's card shows its first goods with its price; a finger on it opens that goods
        RecyclerView stores = (RecyclerView) seven.binding.listView;
        Screens.settle("the stores' cards", () -> stores.getChildCount() > 0);
        ADModel store = seven.headerAdapter.getData().get(0);
        assertEquals("￥" + store.getGoods_lists().get(0).getGoods_store_price(), ((TextView) stores.getChildAt(0)
                .findViewById(R.id.seven_days_hot_product_tv_left_price)).getText().toString());
        assertEquals(store.getGoods_lists().get(0).getGoodsid(), Screens.touched(seven,
                stores.getChildAt(0).findViewById(R.id.seven_days_hot_product_rl_left)).getStringExtra("goodsId"));
        Screens.scrollAndTouch(goods.getChildAt(0));
        Screens.settle("the goods opened", () -> shadowOf(seven).peekNextStartedActivity() != null);
        Intent detail = shadowOf(seven).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(seven.productAdapter.getData().get(0).getGoods_id(), detail.getStringExtra("goodsId"));
        assertEquals("纯棉圆领T恤", seven.productAdapter.getData().get(0).getGoods_name());
    }
}
