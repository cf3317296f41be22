package com.eldetra.app.jf.activity.newProductChannel;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J20: the new-product channel shows the newest goods as three-day news and the most viewed as seven-day favourites;
 * its "more" opens the three-day page, whose category tabs narrow the list.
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
}
