package com.eldetra.app.jf.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.newhome.adapter.NewHomeItemViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * J15: the home tab shows the floors from the server (banner of the live adverts, channel grid, headlines, hot shops,
 * double adverts, goods and store floors), "guess you like" a page of 20 at a time (load more, refresh back to the
 * first page, no more after the last) and the floating advert, which opens its page or closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Test
    public void showsTheFeedAndPagesTheLikedGoods() throws Exception {
        Session.buyer();
        // ten more goods on sale (21 in all), the least sold of them last in "guess you like"
        JsonArray goods = StubServer.current().state().list("goods");
        for (int i = 1; i <= 10; i++) {
            JsonObject copy = goods.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(30100 + i));
            copy.addProperty("name", "样衣" + i);
            copy.addProperty("cat_id", "999");
            copy.addProperty("sales", i);
            goods.add(copy);
        }
        RuntimeEnvironment.setQualifiers("w400dp-h5000dp");
        JFActivity main = Robolectric.buildActivity(JFActivity.class).setup().get();
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Session.await("the feed", () -> liked(home).size() == 20 && home.addedView != null && list.getChildCount() > 10);

        // the banner holds the live adverts (not the ended one) and tells its row of the page shown
        assertEquals(List.of("女装上新", "男装专场"),
                home.findBanner().getData().stream().map(ADModel::getTitle).collect(Collectors.toList()));
        home.findBanner().setCurrentItem(1);
        assertEquals(1, ((NewHomeItemViewHolder) list.findViewHolderForAdapterPosition(0)).getSelectedPosition());
        List<String> shown = texts(list);
        assertEquals(List.of("新品情报站", "新人专区"), shown.subList(0, 2));
        assertEquals(List.of("火热店铺", "推荐商家", "当季新品"), shown.subList(3, 6));
        // the headline ticker turns through the three latest news
        assertEquals(List.of("春季面料价格走势", "四季青市场春装上新", "探访广州男装工厂"), ((List<?>) home.findAutoTextView().texts)
                .stream().map(t -> ((TouTiaoBean) t).getTitle()).collect(Collectors.toList()));
        assertTrue(shown.containsAll(List.of("人气商家", "人气好货", "纯棉圆领T恤", "浏览量2600")));

        // a double advert opens the store it names
        list.findViewById(R.id.iv_double_left).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(JYShopDetailNewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2001", store.getStringExtra("id"));

        // the floating advert opens its page; its close button hides it
        assertEquals(View.VISIBLE, home.addedView.getVisibility());
        home.addedView.findViewById(R.id.main_tab_main_iv_float_image).performClick();
        assertEquals(JYWebH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.addedView.findViewById(R.id.main_tab_main_iv_float_close).performClick();
        assertEquals(View.GONE, home.addedView.getVisibility());

        // loading more brings the last liked goods, and ends the pages; a refresh starts again at the first page
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(more(home));
        refresh.autoLoadMore();
        Session.await("the second page", () -> liked(home).size() == 21);
        assertEquals("样衣1", liked(home).get(20).getGoods_name());
        Session.await("no more pages", () -> !more(home));
        // the list settles after the last page, then the user pulls it down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        Session.await("the first page again", () -> liked(home).size() == 20 && more(home));
        assertFalse(liked(home).stream().anyMatch(g -> "样衣1".equals(g.getGoods_name())));
    }

    static List<GoodModel.DataBean> liked(NewHomeFragment home) {
        return home.viewModel.getState().getValue().getLikeProducts();
    }

    static boolean more(NewHomeFragment home) {
        return home.viewModel.getState().getValue().getHasMoreLike();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
