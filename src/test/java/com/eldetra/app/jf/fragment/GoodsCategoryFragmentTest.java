package com.eldetra.app.jf.fragment;

import static com.eldetra.app.jf.Screens.settle;
import static com.eldetra.app.jf.Screens.shownTexts;
import static com.eldetra.app.jf.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.model.StoreModel;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The category tab lists the top categories; a category shows its sub-categories, its best-selling goods and its
 * stores; a sub-category opens its goods list. The brands page lists the stores by views, or newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryFragmentTest {

    @Test
    public void browsesACategoryDownToItsGoods() throws Exception {
        Session.buyer();
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        ArbitraryFragmentActivity host = Session.host(GoodsCategoryFragment.class);
        ListView left = host.findViewById(R.id.main_tab_category_left_list);
        RecyclerView stores = host.findViewById(R.id.main_tab_category_right_recyclerView);
        Session.await("the categories and stores", () -> left.getChildCount() == 3 && shownTexts(stores).contains("杭派女装档口"));
        // the top categories; the first one's sub-categories, then its own stores (not the men's store)
        assertEquals(List.of("女装", "男装", "童装", "连衣裙", "T恤", "女装商品"),
                shownTexts(host.getWindow().getDecorView()).subList(1, 7));
        assertFalse(shownTexts(stores).contains("广州男装批发"));

        left.performItemClick(left.getChildAt(1), 1, 1);
        RecyclerView subs = host.findViewById(R.id.main_tab_category_header_recyclerView);
        Session.await("the men's sub-categories and stores", () -> shownTexts(subs).equals(List.of("衬衫", "休闲裤"))
                && shownTexts(stores).contains("广州男装批发") && !shownTexts(stores).contains("杭派女装档口"));

        subs.getChildAt(1).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArbitraryFragmentActivity goods = Robolectric.buildActivity(ArbitraryFragmentActivity.class, list).setup().get();
        TabProductFragment page = (TabProductFragment) goods.getSupportFragmentManager().getFragments().get(0);
        Session.await("the trousers", () -> page.adapter.getData().size() == 2);
        assertEquals("弹力休闲裤", ((GoodModel.DataBean) page.adapter.getData().get(0)).getGoods_name());
        assertEquals("直筒工装裤", ((GoodModel.DataBean) page.adapter.getData().get(1)).getGoods_name());

        // the brands page (知名品牌): the stores, most viewed first; the "latest" tab puts the newest store first
        ArbitraryFragmentActivity brands = Session.host(BrandCategoryFragmentV46.class);
        BrandCategoryFragmentV46 brand = (BrandCategoryFragmentV46) brands.getSupportFragmentManager().getFragments().get(0);
        Session.await("the brand stores", () -> brand.storeListFragment.adapter.getData().size() == 4);
        assertEquals("杭派女装档口", ((StoreModel) brand.storeListFragment.adapter.getData().get(0)).getName());
        assertTrue(shownTexts(brands.getWindow().getDecorView()).contains("主营：连衣裙 T恤"));
        brand.tabSelector.getChildAt(2).performClick();
        Session.await("the newest store first", () -> brand.storeListFragment.adapter.getData().size() == 4
                && "广州男装批发".equals(((StoreModel) brand.storeListFragment.adapter.getData().get(0)).getName()));
    }

    /**
     * Forty more stores in 女装, on a phone: scrolled to the end, the stores go on to a second page; 人气 (the tab
     * already selected) touched, the next scroll to the end still brings the third page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSelectedTabTouchedAgainKeepsThePaging() throws Exception {
        Session.buyer();
        JsonArray stores = StubServer.current().state().list("stores");
        JsonArray goods = StubServer.current().state().list("goods");
        for (int i = 1; i <= 40; i++) {
            JsonObject store = stores.get(2).getAsJsonObject().deepCopy();
            store.addProperty("id", String.valueOf(2100 + i));
            stores.add(store);
            JsonObject dress = StubServer.current().state().find("goods", "id", "30001").deepCopy();
            dress.addProperty("id", String.valueOf(39100 + i));
            dress.addProperty("store_id", String.valueOf(2100 + i));
            goods.add(dress);
        }
        ArbitraryFragmentActivity host = Session.host(GoodsCategoryFragment.class);
        GoodsCategoryFragment page = (GoodsCategoryFragment) host.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = host.findViewById(R.id.main_tab_category_right_recyclerView);
        Session.await("the first page", () -> page.categoryStoreAdapter.getData().size() >= 20);
        list.scrollToPosition(page.categoryStoreAdapter.getItemCount() - 1);
        settle("the second page", () -> page.categoryStoreAdapter.getData().size() == 40);
        ((View) page.getHeaderBinding().hitText).performClick();
        list.scrollToPosition(page.categoryStoreAdapter.getItemCount() - 1);
        settle("the third page", () -> page.categoryStoreAdapter.getData().size() == 41);
    }

    /** On a phone: the category tab's store list lays out its rows, with no empty pull-to-refresh beside it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStoreListShowsOnAPhone() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity host = Session.host(GoodsCategoryFragment.class);
        RecyclerView stores = host.findViewById(R.id.main_tab_category_right_recyclerView);
        settle("the stores", () -> stores.getHeight() > 0 && shownTexts(stores).contains("杭派女装档口"));
        assertFalse(texts(host).contains("The content view in SmartRefreshLayout is empty"));
    }

    /**
     * 知名品牌 on a phone: the category drawer (筛选) ends in 确定, which, touched as a finger does, filters the stores by
     * the class chosen (none: all of them) and closes the drawer. (The drawer is opened at once: Robolectric draws no
     * frames, which its sliding waits for.)
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBrandDrawersConfirmClosesItUnderAFinger() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity brands = Session.host(BrandCategoryFragmentV46.class);
        BrandCategoryFragmentV46 brand = (BrandCategoryFragmentV46) brands.getSupportFragmentManager().getFragments().get(0);
        Session.await("the brand stores", () -> brand.storeListFragment.adapter.getData().size() == 4);
        brand.drawerLayout.openDrawer(brand.drawerContent, false);
        List<Integer> states = new ArrayList<>();
        brand.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        Screens.touch(brands, "确定");
        settle("the drawer closing", () -> states.contains(DrawerLayout.STATE_SETTLING));
        assertEquals(4, brand.storeListFragment.adapter.getData().size());
    }

    /** 风格集市 on a phone: its style pages take the screen below its back, which, touched as a finger does, closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStyleMarketsBackClosesItOnAPhone() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity styles = Session.host(StyleCategoryFragment.class);
        settle("the style pages", () -> styles.findViewById(R.id.vp).getHeight() > 0);
        Screens.touch(styles.findViewById(R.id.icon_back));
        settle("the market closed", styles::isFinishing);
    }
}
