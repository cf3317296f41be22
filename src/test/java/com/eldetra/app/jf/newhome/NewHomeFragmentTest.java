package com.eldetra.app.jf.newhome;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.widgets.AutoTextView;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.newhome.adapter.NewHomeMenuAdapter;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        // clothing goods of my own put on sale until there are 21, one more than a page of "guess you like"
        JsonArray goods = StubServer.current().state().list("goods");
        List<JsonObject> onSale = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            if ((!g.has("channel") || g.get("channel").getAsString().isEmpty()) && !(g.has("state") && g.get("state").getAsInt() == 0)) {
                onSale.add(g);
            }
        }
        for (int i = onSale.size(); i < 21; i++) {
            JsonObject copy = onSale.get(0).deepCopy();
            copy.addProperty("id", String.valueOf(30100 + i));
            copy.addProperty("name", "样衣" + i);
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
        List<String> shown = shownTexts(list);
        assertEquals(List.of("新品情报站", "新人专区"), shown.subList(0, 2));
        assertEquals(List.of("火热店铺", "推荐商家", "当季新品"), shown.subList(3, 6));
        // the headline ticker turns through the three latest news
        assertEquals(List.of("春季面料价格走势", "四季青市场春装上新", "探访广州男装工厂"), ((List<?>) home.findAutoTextView().texts)
                .stream().map(t -> ((TouTiaoBean) t).getTitle()).collect(Collectors.toList()));
        assertTrue(shown.containsAll(List.of("人气商家", "杭派女装档口", "人气好货", "纯棉圆领T恤")));
        // a tap on the headline shown counts its hit
        AutoTextView ticker = home.findAutoTextView();
        JsonObject news = StubServer.current().state().find("news", "id", ((TouTiaoBean) ticker.texts.get(ticker.index)).getId());
        int hits = news.get("hit").getAsInt();
        ticker.performClick();
        Session.await("the headline's hit", () -> news.get("hit").getAsInt() == hits + 1);
        assertEquals(JYWebH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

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
        List<String> first = liked(home).stream().map(GoodModel.DataBean::getGoodsid).collect(Collectors.toList());
        refresh.autoLoadMore();
        Session.await("the second page", () -> liked(home).size() == 21);
        assertFalse(first.contains(liked(home).get(20).getGoodsid()));
        Session.await("no more pages", () -> !more(home));
        // the list settles after the last page, then the user pulls it down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        Session.await("the first page again", () -> liked(home).size() == 20 && more(home));
    }

    /**
     * J16: each item of the home channel grid starts its channel (an activity listed in the manifest, or a page fragment
     * in ArbitraryFragmentActivity; the channels' own tests open them); 91直播 turns to the live tab. Signed out, a
     * channel opens the login page first. Each item of the Me tab's service menu starts its screen.
     */
    @Test
    public void channelGridOpensEachChannel() throws Exception {
        Session.manifestChecked();
        StubServer.forTest();
        JFActivity main = Robolectric.buildActivity(JFActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_home_menu);
        Session.await("the channel grid", () -> grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 15);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main page's start opened
        }
        assertEquals(JYLoginActivity.class.getName(), tap(main, grid, 0).getComponent().getClassName());

        Session.buyer();
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < 14; i++) {
            String name = ((AppConfigModel.CatBean) ((NewHomeMenuAdapter) grid.getAdapter()).getData().get(i)).getName();
            Intent intent = tap(main, grid, i);
            String fragment = intent.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME");
            opened.put(name, (fragment != null ? fragment : intent.getComponent().getClassName()).replaceAll(".*\\.", ""));
        }
        assertEquals("{新品情报站=NewProductChannelActivity, 新人专区=NewcomerChannelActivity, 星品汇=JYStarGoodsActivity, "
                + "精品馆=JYBoutiquePavilionActivity, VR商家=JYVRMerchantActivity, 新入商家=JYNewJoinShopActivity, "
                + "商品分类=GoodsCategoryFragment, 家纺场馆=SiteFragment, 微供精品=FineGoodsFragment, "
                + "知名品牌=BrandCategoryFragmentV46, 红包商品=ProductBannerFragment, 自营商品=ProductBannerFragment, "
                + "风格集市=StyleCategoryFragment, 所有商品=TabProductFragment}", opened.toString());
        // 91直播 opens no screen: the main page turns to its live tab
        assertNull(tap(main, grid, 14));
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.main_new_view_pager)).getCurrentItem());

        // the Me tab's service menu: each item starts its screen
        ((ViewGroup) main.findViewById(R.id.main_new_tabLayout)).getChildAt(4).performClick();
        Session.await("the Me tab's menu", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return me(main) != null && me(main).getMenuAdapter() != null && !me(main).getMenuAdapter().getData().isEmpty();
        });
        RecyclerView menu = me(main).requireView().findViewById(R.id.tab_account_service_recyclerView);
        List<String> names = me(main).getMenuAdapter().getData().stream().map(AppConfigModel.CatBean::getName)
                .collect(Collectors.toList());
        List<String> screens = new ArrayList<>();
        for (String name : List.of("功能反馈", "投诉", "签到", "运费拦截")) {
            screens.add(tap(main, menu, names.indexOf(name)).getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(List.of("JYCollectFeedbacksActivity", "JYComplaintCenterActivity", "JYWebH5Activity",
                "JYFreightInterceptionActivity"), screens);
    }

    static NewTabAccountFragment me(JFActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewTabAccountFragment && f.isResumed()) {
                return (NewTabAccountFragment) f;
            }
        }
        return null;
    }

    static Intent tap(JFActivity main, RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    static List<GoodModel.DataBean> liked(NewHomeFragment home) {
        return home.viewModel.getState().getValue().getLikeProducts();
    }

    static boolean more(NewHomeFragment home) {
        return home.viewModel.getState().getValue().getHasMoreLike();
    }
}
