package com.eldetra.app.jf.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.JYVRMerchantActivity;
import com.eldetra.app.jf.fragment.FineGoodsFragment;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.model.VRRecommendModel;
import com.eldetra.app.jf.newhome.adapter.NewHomeMenuAdapter;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home grid's channels whose lists come from the old API: signing its requests stops at the first commit's hidden
 * digest name (CommonUtils.hashToHex, MessageDigest.getInstance("") at CommonUtils.kt:820, whose null
 * RetrofitHelperOldApi.kt:106 reads on OkHttp's thread), so no row comes back; on a phone the list lies in its
 * refresh layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OldApiChannelListsTest {

    /** What the requests and their handlers throw (on OkHttp's threads and on the main looper). */
    private final List<Throwable> stops = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;
    private Thread.UncaughtExceptionHandler mainHandler;

    @Before
    public void keepStops() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        mainHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stops.add(e));
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stops.add(e));
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        Thread.currentThread().setUncaughtExceptionHandler(mainHandler);
    }

    /**
     * 微供精品 asks the old API for its goods (type=goods, part=weigong), which stops at the signing; a pull up
     * asks for page 2, stopped the same way.
     */
    @Test
    public void fineGoodsStopAtTheOldApiSigning() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity host = open(ArbitraryFragmentActivity.class, "微供精品", 1);
        FineGoodsFragment page = (FineGoodsFragment) host.getSupportFragmentManager().getFragments().get(0);
        View grid = page.requireView().findViewById(R.id.grid);
        assertSame(page.requireView().findViewById(R.id.fragment_shop_refresh), grid.getParent());
        assertFalse(Screens.texts(host).contains("The content view in SmartRefreshLayout is empty"));
        assertTrue(stops.stream().allMatch(OldApiChannelListsTest::atTheSigning));
        assertEquals(0, page.proAdapter.getItems().size());
        ((SmartRefreshLayout) grid.getParent()).autoLoadMore();
        Screens.settle("page 2 asked", () -> stops.size() == 2);
        assertEquals(2, page.getPageIndex());
        assertTrue(stops.stream().allMatch(OldApiChannelListsTest::atTheSigning));
    }

    /**
     * VR商家 asks the old API for its banner (vr_ams), its categories and its stores (type=store,
     * part=store_vr_list), each stopped at the signing; the store list's own failure then reads its fragment's view
     * before the pager made it (VRCateGoryStoreListFragment.kt:34, from VRCateGoryStoreListLoader.kt:23). A pull up
     * asks for the next 20 stores (page 1), stopped at the signing, and its failure toast at the hidden colour.
     */
    @Test
    public void vrMerchantsStopAtTheOldApiSigning() throws Exception {
        Session.buyer();
        JYVRMerchantActivity page = open(JYVRMerchantActivity.class, "VR商家", 4);
        assertEquals(3, stops.stream().filter(OldApiChannelListsTest::atTheSigning).count());
        assertTrue(stops.stream().anyMatch(e -> e instanceof NullPointerException && Arrays.stream(e.getStackTrace())
                .anyMatch(f -> "VRCateGoryStoreListLoader.kt".equals(f.getFileName()))));
        View stores = page.findViewById(R.id.brand_cate_store_list_container);
        assertSame(page.findViewById(R.id.refresh_layout), stores.getParent());
        assertFalse(Screens.texts(page).contains("The content view in SmartRefreshLayout is empty"));
        assertEquals(0, page.listFragment.mAdapter.getItems().size());
        ((SmartRefreshLayout) stores.getParent()).autoLoadMore();
        Screens.settle("the next page asked", () -> stops.size() == 6);
        assertEquals(1, page.listFragment.getPage());
        assertEquals(4, stops.stream().filter(OldApiChannelListsTest::atTheSigning).count());
        Screens.hiddenToast(stops.stream().skip(4).filter(e -> !atTheSigning(e)).findFirst().get());
        // a recommended store without a picture, tapped, opens its store
        VRRecommendModel store = new VRRecommendModel();
        store.setStore_id("2001");
        page.headStoreAdapter.setItems(List.of(store));
        page.headStoreAdapter.notifyDataSetChanged();
        RecyclerView heads = page.findViewById(R.id.head_recycler);
        Session.await("the store row", () -> heads.getChildCount() == 1);
        heads.getChildAt(0).performClick();
        assertEquals("2001", shadowOf(page).getNextStartedActivity().getStringExtra("id"));
    }

    /** Taps the channel in the home grid and opens what it starts, until n stops. */
    <T extends Activity> T open(Class<T> type, String channel, int n) throws Exception {
        JFActivity main = Robolectric.buildActivity(JFActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_home_menu);
        Session.await("the channel grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main page's start opened
        }
        List<?> items = ((NewHomeMenuAdapter) grid.getAdapter()).getData();
        int position = 0;
        while (!channel.equals(((AppConfigModel.CatBean) items.get(position)).getName())) {
            position++;
        }
        T page = Robolectric.buildActivity(type, NewHomeFragmentTest.tap(main, grid, position)).setup().get();
        Screens.settle("the stops", () -> stops.size() == n);
        return page;
    }

    static boolean atTheSigning(Throwable e) {
        return e instanceof NullPointerException && Arrays.stream(e.getStackTrace()).anyMatch(f ->
                "RetrofitHelperOldApi.kt".equals(f.getFileName()) && f.getLineNumber() == 106);
    }
}
