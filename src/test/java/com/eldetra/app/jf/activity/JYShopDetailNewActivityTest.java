package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.Screens.texts;
import static com.eldetra.app.jf.Screens.find;
import static com.eldetra.app.jf.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.fragment.BrandCategoryFragmentV46;
import com.eldetra.app.jf.fragment.JYShopDetailAllGoodsFragment;
import com.eldetra.app.jf.fragment.JYShopDetailCateFragment;
import com.eldetra.app.jf.fragment.TabProductFragment;
import com.eldetra.app.jf.fragment.shop.ShopContactFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.model.GoodsType;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.product.view.GoodsStoreInfo;
import com.eldetra.app.jf.widgets.dialog.IntentThirdLocationMapDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** The store page opened from a goods' store card. */
@RunWith(RobolectricTestRunner.class)
public class JYShopDetailNewActivityTest {

    private static List<String> goodsIds(JYShopDetailAllGoodsFragment list) {
        List<String> ids = new ArrayList<>();
        RecyclerView rows = list.requireView().findViewById(R.id.shop_detail_all_good_fg_rv);
        for (Object goods : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            ids.add(((GoodModel.DataBean) goods).getGoodsid());
        }
        return ids;
    }

    private static List<String> prices(JYShopDetailAllGoodsFragment list) {
        List<String> prices = new ArrayList<>();
        RecyclerView rows = list.requireView().findViewById(R.id.shop_detail_all_good_fg_rv);
        for (Object goods : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            prices.add(((GoodModel.DataBean) goods).getGoods_store_price());
        }
        return prices;
    }

    private static List<String> ids(List<?> goods) {
        List<String> ids = new ArrayList<>();
        for (Object g : goods) {
            ids.add(((GoodModel.DataBean) g).getGoodsid());
        }
        return ids;
    }

    private static boolean follows(State server) {
        return server.user("100001").has("follow_stores")
                && server.user("100001").getAsJsonArray("follow_stores").toString().contains("\"2001\"");
    }

    /**
     * The store card opens the store: its name, views and goods, categories and contact; following it and
     * stopping are kept by the server; its private goods ask for an application, which the server records once and the
     * store's dialog confirms; its info tab's location icon offers the map apps; its back icon leaves. Each control
     * is touched where it shows on a phone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStoreIsShownFollowedAndAskedForItsPrivateGoods() throws Exception {
        State server = StubServer.forTest().state();
        Session.buyer();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.Companion.openGoodsDetailActivity(list, "30001", "");
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Session.await("the goods' store row", () -> find(goods.findViewById(android.R.id.content), GoodsStoreInfo.class) != null
                && ((ViewGroup) find(goods.findViewById(android.R.id.content), GoodsStoreInfo.class)).getChildCount() > 0);
        ((ViewGroup) find(goods.findViewById(android.R.id.content), GoodsStoreInfo.class)).getChildAt(0).performClick();
        Intent card = shadowOf(goods).getNextStartedActivity();
        assertEquals("2001", card.getStringExtra("id"));

        JYShopDetailNewActivity store = Robolectric.buildActivity(JYShopDetailNewActivity.class, card).setup().get();
        Session.await("the store's tabs", () -> !store.getTabFragments().isEmpty());
        JYShopDetailAllGoodsFragment all = (JYShopDetailAllGoodsFragment) store.getTabFragments().get(0);
        Session.await("the store's goods", () -> goodsIds(all).size() == 5);
        // its goods on sale only, best sellers first; its views count the goods page just seen
        assertEquals(List.of("30002", "30011", "30006", "30001", "30005"), goodsIds(all));
        List<String> shown = texts(store.findViewById(android.R.id.content), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("杭派女装档口", "浏览量7841", "13900000001")));
        // 价格 sorts them by price, the highest first
        touch(all.requireView().findViewById(R.id.jiage_ll));
        Session.await("the goods by price", () -> prices(all).equals(List.of("89.00", "68.00", "49.00", "29.00", "25.00")));
        // 销量 (sale_tv, the first of the sales tabs) puts the best sellers first again, and is marked
        touch(store, "销量");
        Session.await("the best sellers again", () -> goodsIds(all).equals(List.of("30002", "30011", "30006", "30001", "30005")));
        assertEquals(store.getResources().getColor(com.evvevik.app.framework.R.color.main_orange),
                ((TextView) all.requireView().findViewById(R.id.sale_tv)).getCurrentTextColor());

        // the buyer follows store 2001 in the data: letting it go and following it again are kept by the server
        Session.await("the follow state", () -> !store.getFollowState().isEmpty());
        assertEquals("1", store.getFollowState());
        touch(store.findViewById(R.id.follow_iv));
        Session.await("the store let go", () -> !follows(server) && "0".equals(store.getFollowState()));
        touch(store.findViewById(R.id.follow_iv));
        Session.await("the store followed", () -> follows(server) && "1".equals(store.getFollowState()));

        touch(store.findViewById(R.id.normal_category_rl));
        JYShopDetailCateFragment categories = (JYShopDetailCateFragment) store.getTabFragments().get(2);
        Session.await("the store's categories", () -> categories.getMAllAdapter().getData().size() == 1);
        GoodsType women = (GoodsType) categories.getMAllAdapter().getData().get(0);
        assertEquals("女装", women.getClass_name());
        assertEquals("连衣裙", women.getClass_list().get(0).getClass_name());
        assertEquals("T恤", women.getClass_list().get(1).getClass_name());

        // the private goods tab: its first goods asks for an application
        touch(store.findViewById(R.id.private_vip_goods_rl));
        Session.await("the application bar", () -> store.findViewById(R.id.private_vip_goods_rl_note).getVisibility() == View.VISIBLE);
        touch(store.findViewById(R.id.private_vip_goods_rl_note));
        Session.await("the application", () -> server.user("100001").has("store_vip"));
        assertEquals("0", server.user("100001").getAsJsonObject("store_vip").get("2001").getAsString());
        // the application's dialog tells the buyer to wait for the store; the reloaded goods show the application waiting
        Session.await("the application's dialog", () -> store.getLoadingDialog() != null && store.getLoadingDialog().isShowing());
        assertTrue(texts(store.getLoadingDialog().getWindow().getDecorView(), new ArrayList<>()).contains("专供商品申请"));
        Session.await("the bar's new state", () -> "专供商品权限审核中".equals(((TextView) store.findViewById(R.id.private_vip_goods_tv_note)).getText().toString()));
        store.getLoadingDialog().dismiss();

        touch(store.findViewById(R.id.normal_info_rl));
        ShopContactFragment contact = (ShopContactFragment) store.getTabFragments().get(3);
        // the pager scrolls to the info page as it is drawn, frame by frame
        View pager = store.findViewById(R.id.view_pager);
        Screens.settle("the info page", () -> {
            store.getWindow().getDecorView().draw(new Canvas());
            return pager.getScrollX() == 3 * pager.getWidth();
        });
        // the address's location icon offers the map apps for the store's address
        touch(contact.requireView().findViewById(R.id.fragment_contact_iv_location));
        Session.await("the map apps", () -> contact.locationDialog != null && contact.locationDialog.isAdded());
        assertEquals("杭州市四季青服装市场", contact.locationDialog.requireArguments().getString("address"));
        touch(store.findViewById(R.id.back));
        Session.await("the store left", store::isFinishing);
    }

    /** A store address with a space and a # reaches the Baidu map whole (IntentThirdLocationMapDialog.java:115). */
    @Test
    public void theMapAppGetsTheWholeAddress() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.baidu.BaiduMap", "com.baidu.baidumaps.MapsActivity"));
        IntentThirdLocationMapDialog maps = new IntentThirdLocationMapDialog();
        Bundle address = new Bundle();
        address.putString("address", "四季青 3号楼#301");
        maps.setArguments(address);
        maps.show(host.getSupportFragmentManager(), "");
        Session.await("the map apps", () -> maps.getView() != null);
        maps.requireView().findViewById(R.id.location_map_dialog_ll_baidu).performClick();
        assertEquals("四季青 3号楼#301", shadowOf(host).getNextStartedActivity().getData().getQueryParameter("address"));
    }

    /**
     * The goods list of a store category (as its row opens it) is re-sorted by the sort strip's menu; at phone size its
     * title bar's search, category and back icons show (24dp placeholders) and answer a finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aStoreCategoryListIsSortedByTheSortMenu() throws Exception {
        Session.buyer();
        Bundle category = new Bundle();
        category.putString("classId", "111");
        category.putBoolean("isFromCate", true);
        category.putString("storeId", "2001");
        category.putString("title", "连衣裙");
        ArbitraryFragmentActivity host = Session.host(TabProductFragment.class, category);
        TabProductFragment list = (TabProductFragment) host.getSupportFragmentManager().getFragments().get(0);
        Session.await("the category's goods", () -> list.adapter.getData().size() == 3);
        assertEquals(List.of("30011", "30001", "30005"), ids(list.adapter.getData()));

        host.findViewById(R.id.tab_product_sort_layout).performClick();
        RecyclerView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zonghe_window_container);
        // the menu drops down on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, sorts.getChildCount());
        assertEquals(List.of("综合", "价格从高到低", "价格从低到高", "浏览量"), texts(sorts, new ArrayList<>()));
        sorts.getChildAt(1).performClick();
        Session.await("the goods by price", () -> List.of("30005", "30001", "30011").equals(ids(list.adapter.getData())));
        assertEquals("价格", ((TextView) host.findViewById(R.id.tab_product_sort_text)).getText().toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        View search = host.findViewById(R.id.tab_product_search_icon);
        assertNotNull(search.getBackground());
        assertEquals(JYSearchActivityV2.class.getName(), Screens.touched(host, search).getComponent().getClassName());
        View categories = host.findViewById(R.id.tab_product_category);
        assertNotNull(categories.getBackground());
        assertEquals(BrandCategoryFragmentV46.class.getName(), Screens.touched(host, categories)
                .getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        View back = host.findViewById(R.id.tab_product_back);
        assertNotNull(back.getBackground());
        touch(back);
        Screens.settle("the list closed", host::isFinishing);
    }
}
