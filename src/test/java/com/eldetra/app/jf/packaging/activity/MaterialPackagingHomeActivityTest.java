package com.eldetra.app.jf.packaging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shop.app.jf.packaging.fragment.LookAtPurchaseFragment;
import com.shop.app.jf.packaging.fragment.MaterialPackageSearchResultFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The accessories and packaging channel: home, search, news, purchase requests. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPackagingHomeActivityTest {

    /** The search page's camera opens the picker, whose last opening would refuse the next test's (see Screens). */
    @After
    public void forgetThePickersLastOpening() throws Exception {
        Screens.forgetPickerOpening();
    }

    private static MaterialPackagingHomeActivity home() throws Exception {
        Session.buyer();
        // the home menu's 辅料包装 opens the channel with a plain intent
        MaterialPackagingHomeActivity home = Robolectric.buildActivity(MaterialPackagingHomeActivity.class, new Intent()).setup().get();
        BaseQuickAdapter<?, ?> sections = (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.material_package_home_rv_container)).getAdapter();
        Session.await("the channel's sections", () -> sections.getData().size() == 6);
        return home;
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity host, Class<T> type, int index) {
        int seen = 0;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && seen++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Home sections and news; an empty search stops at its toast, 纽 finds the buttons, no packaging and a purchase
     * request; the home list scrolled to its end.
     */
    @Test
    public void homeSearchAndNews() throws Exception {
        MaterialPackagingHomeActivity home = home();
        home.findViewById(R.id.material_package_home_dv_news).performClick();
        JYMaterialPackageNewsActivity news = Screens.started(home, JYMaterialPackageNewsActivity.class);
        Session.await("the news", () -> news.mAdapter.getData().size() == 2);
        assertEquals("吊牌印刷工艺", news.mAdapter.getData().get(0).getTitle());

        home.findViewById(R.id.material_package_et).performClick();
        JYMaterialPackagingSearchActivity search = Screens.started(home, JYMaterialPackagingSearchActivity.class);
        TagFlowLayout words = search.findViewById(R.id.material_packaging_search_words_flowLayout);
        Session.await("the hot words and adverts", () -> search.advStoreAdapter.getData().size() == 1
                && words.getAdapter().getTagDatas() != null && words.getAdapter().getTagDatas().size() == 3);
        EditText box = search.findViewById(R.id.et_material_packaging_search_text);
        // an empty search stops at its "搜索内容不能为空" toast (CommonUtils' hidden empty colour, CommonUtils.kt:233)
        try {
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            throw new AssertionError("the empty search toast passed");
        } catch (StringIndexOutOfBoundsException stop) {
            assertNull(shadowOf(search).getNextStartedActivity());
        }
        box.setText("纽");
        // the suggestions are asked for after a typing pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Session.await("the suggestions", () -> search.associativeSearchAdapter.getData().size() == 2);
        assertEquals("树脂四眼纽扣", search.associativeSearchAdapter.getData().get(1));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JYMaterialPackageSearchResultActivity results = Screens.started(search, JYMaterialPackageSearchResultActivity.class);
        MaterialPackageSearchResultFragment accessories = fragment(results, MaterialPackageSearchResultFragment.class, 0);
        Session.await("the accessories found", () -> accessories.getAdapter() != null && accessories.getAdapter().getData().size() == 1);
        assertEquals("树脂四眼纽扣", ((GoodModel.DataBean) accessories.getAdapter().getData().get(0)).getGoods_name());
        // the packaging tab asks for packaging goods (scene 14): none holds 纽
        MaterialPackageSearchResultFragment packaging = fragment(results, MaterialPackageSearchResultFragment.class, 1);
        Session.await("no packaging found", () -> packaging.getAdapter().getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(0, packaging.getAdapter().getData().size());
        assertEquals(1, accessories.getAdapter().getData().size());
        // the purchase requests load as their tab is first shown
        ((LottieTabLayout) results.findViewById(R.id.material_package__tab_layout)).getChildAt(2).performClick();
        LookAtPurchaseFragment requests = fragment(results, LookAtPurchaseFragment.class, 0);
        Session.await("the purchase requests found", () -> requests.getAdapter().getData().size() == 1);
        assertEquals("采购树脂纽扣", ((JYFabricSendHistoryBean) requests.getAdapter().getData().get(0)).getTitle());
        // scrolled to its end, the last source factory row binds (small_img[0] and [1], JYMaterialPackageAdapter.kt:246)
        RecyclerView list = home.findViewById(R.id.material_package_home_rv_container);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle("the list's end", () -> Screens.shownTexts(list).contains("包装袋新品"));
    }

    /** 20 accessories fill the first page; the empty page after it keeps them (MaterialPackageSearchResultFragment.kt:310). */
    @Test
    public void aFullPageKeepsItsRowsAfterAnEmptyNextPage() throws Exception {
        Session.buyer();
        JsonArray goods = StubServer.current().state().list("goods");
        JsonObject button = StubServer.current().state().find("goods", "id", "30711");
        for (int i = 0; i < 19; i++) {
            JsonObject copy = button.deepCopy();
            copy.addProperty("id", String.valueOf(30800 + i));
            goods.add(copy);
        }
        JYMaterialPackageSearchResultActivity results = Robolectric.buildActivity(JYMaterialPackageSearchResultActivity.class,
                new Intent().putExtra("material_searchText", "纽")).setup().get();
        MaterialPackageSearchResultFragment accessories = fragment(results, MaterialPackageSearchResultFragment.class, 0);
        MaterialPackageSearchResultFragment packaging = fragment(results, MaterialPackageSearchResultFragment.class, 1);
        Session.await("a full page", () -> accessories.getAdapter() != null && accessories.getAdapter().getData().size() == 20
                && packaging.getAdapter().getEmptyView().getVisibility() == View.VISIBLE);
        JsonObject word = StubServer.current().state().find("hot_words", "word", "纽");
        int asked = word.get("count").getAsInt();
        // the list scrolled to its end asks for page 2, which holds nothing
        RecyclerView list = accessories.requireView().findViewById(R.id.material_package_search_result_recyclerView);
        list.scrollToPosition(accessories.getAdapter().getItemCount() - 1);
        Screens.settle("page 2 answered", () -> word.get("count").getAsInt() == asked + 1 && !accessories.isLoading());
        assertEquals(20, accessories.getAdapter().getData().size());
    }

    /** Leaving the results while a sort's goods are asked for closes them quietly (MaterialPackageSearchResultFragment.kt:256). */
    @Test
    public void leavingTheResultsWhileASortLoads() throws Exception {
        Session.buyer();
        ActivityController<JYMaterialPackageSearchResultActivity> results = Robolectric.buildActivity(
                JYMaterialPackageSearchResultActivity.class, new Intent().putExtra("material_searchText", "纽")).setup();
        MaterialPackageSearchResultFragment accessories = fragment(results.get(), MaterialPackageSearchResultFragment.class, 0);
        Session.await("the accessories found", () -> accessories.getAdapter() != null && accessories.getAdapter().getData().size() == 1);
        List<Throwable> stops = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stops.add(e));
        try {
            accessories.requireView().findViewById(R.id.material_search_result_popular).performClick();
            results.pause().stop().destroy();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), stops);
    }

    /** A source factory with one small picture still shows its row (JYMaterialPackageAdapter.kt:246). */
    @Test
    public void aSourceFactoryWithOneSmallPicture() throws Exception {
        Session.buyer();
        StubServer.current().state().object("packing_index").getAsJsonObject("fuliao_new").getAsJsonArray("lists")
                .get(0).getAsJsonObject().getAsJsonArray("small_img").remove(1);
        MaterialPackagingHomeActivity home = Robolectric.buildActivity(MaterialPackagingHomeActivity.class, new Intent()).setup().get();
        RecyclerView list = home.findViewById(R.id.material_package_home_rv_container);
        BaseQuickAdapter<?, ?> sections = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Session.await("the channel's sections", () -> sections.getData().size() == 6);
        // the accessories factory, after the super factory's title and row and its own title
        list.scrollToPosition(sections.getHeaderLayoutCount() + 3);
        Screens.settle("the factory's row", () -> Screens.shownTexts(list).contains("纽扣新品"));
    }

    /** A floor refreshed without its title shows none, and its title again once it has one (JYMaterialPackageAdapter.kt:80). */
    @Test
    public void aFloorTitleFollowsItsFloorOnRefresh() throws Exception {
        MaterialPackagingHomeActivity home = home();
        RecyclerView list = home.findViewById(R.id.material_package_home_rv_container);
        SmartRefreshLayout refresh = home.findViewById(R.id.material_package_home_refresh_layout);
        JsonObject floor = StubServer.current().state().object("packing_index").getAsJsonObject("gongchang");
        Screens.scrollTo(list, "辅料包装超级工厂");
        floor.addProperty("title", "");
        refresh.autoRefresh();
        Screens.settle("the floor without its title", () -> !Screens.shownTexts(list).contains("辅料包装超级工厂"));
        floor.addProperty("title", "辅料包装超级工厂");
        Screens.settle("the refresh done", () -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        Screens.settle("the floor's title again", () -> Screens.shownTexts(list).contains("辅料包装超级工厂"));
    }

    /**
     * On a phone: the home's sections show on the screen, in its refresh layout, and its entries carry their words;
     * the search page's clear, history clear, camera and cancel answer a finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sectionsAndSearchControlsOnAPhone() throws Exception {
        MaterialPackagingHomeActivity home = home();
        Screens.settle("the first section on the screen", () -> Screens.onScreen(home, "辅料包装超级工厂"));
        assertFalse(Screens.texts(home).contains("SmartRefreshLayout"));
        assertTrue(Screens.texts(home).contains("找辅料\n找包装\n资讯\n看采购"));

        Screens.touch(home.findViewById(R.id.material_package_home_img_camera));
        JYMaterialPackagingSearchActivity search = Screens.started(home, JYMaterialPackagingSearchActivity.class);
        // the camera shows until a word is typed (the picker ignores taps within 600 ms of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), Screens.touched(search,
                search.findViewById(R.id.iv_material_packaging_search_camera)).getComponent().getClassName());
        EditText box = search.findViewById(R.id.et_material_packaging_search_text);
        box.setText("纽");
        Screens.settle("the suggestions after the typing pause", () -> search.associativeSearchAdapter.getData().size() == 2);
        Screens.touch(search.findViewById(R.id.iv_material_packaging_search_clear_text));
        Screens.settle("the box cleared", () -> box.getText().length() == 0);
        Screens.touch(search.findViewById(R.id.iv_material_packaging_search_cancel));
        Screens.settle("the search page closed", search::isFinishing);
        // a search keeps its word: the next search page shows it, and its clear empties the history
        Screens.touch(home.findViewById(R.id.material_package_home_img_camera));
        JYMaterialPackagingSearchActivity again = Screens.started(home, JYMaterialPackagingSearchActivity.class);
        ((EditText) again.findViewById(R.id.et_material_packaging_search_text)).setText("拉链");
        ((EditText) again.findViewById(R.id.et_material_packaging_search_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(JYMaterialPackageSearchResultActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        Screens.touch(home.findViewById(R.id.material_package_home_img_camera));
        JYMaterialPackagingSearchActivity third = Screens.started(home, JYMaterialPackagingSearchActivity.class);
        View history = third.findViewById(R.id.ll_material_packaging_search_history_container);
        assertEquals(View.VISIBLE, history.getVisibility());
        Screens.touch(third.findViewById(R.id.iv_material_packaging_search_clear));
        Screens.settle("the history cleared", () -> history.getVisibility() == View.GONE);

        // a source factory row's three tiles show the picture placeholder the code loads into them (the stand-in's
        // factories have no picture) and open their goods, goods and store
        RecyclerView list = home.findViewById(R.id.material_package_home_rv_container);
        View[] row = new View[1];
        Screens.settle("a source factory row", () -> {
            list.scrollBy(0, 100);
            row[0] = list.findViewById(R.id.ll_new_material_package_adapter_source_single);
            return row[0] != null && row[0].isShown();
        });
        int[][] tiles = {
                {R.id.rfl_new_material_package_adapter_source_factory_single, R.id.iv_new_material_package_adapter_source_factory_single},
                {R.id.rfl_new_material_package_adapter_source_factory_right_top_single, R.id.iv_new_material_package_adapter_source_factory_right_top_single},
                {R.id.rfl_new_material_package_adapter_source_factory_right_bottom_single, R.id.iv_new_material_package_adapter_source_factory_right_bottom_single}};
        List<String> opened = new ArrayList<>();
        for (int[] tile : tiles) {
            assertNotNull(((ImageView) row[0].findViewById(tile[1])).getDrawable());
            Screens.scrollAndTouch(row[0].findViewById(tile[0]));
            Screens.settle("the tile's page", () -> shadowOf(home).peekNextStartedActivity() != null);
            Intent page = shadowOf(home).getNextStartedActivity();
            opened.add(page.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + (page.hasExtra("id") ? " " + page.getStringExtra("id") : ""));
        }
        assertEquals(List.of("GoodsDetailActivity", "GoodsDetailActivity", "JYShopDetailNewActivity 2702"), opened);
    }

    /**
     * A packaging purchase request stops at the phone check, whose pattern the first commit hides as an empty
     * literal (CommonUtils.matchesEmpty, CommonUtils.kt:852; its toast's colour too, CommonUtils.kt:222); the user's
     * own requests are listed and one is taken down; everybody's packaging requests are browsed.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void purchaseRequests() throws Exception {
        StubServer server = StubServer.forTest();
        MaterialPackagingHomeActivity home = home();
        home.findViewById(R.id.material_package_home_dv_find_package).performClick();
        MaterialFindPackageActivity form = Screens.started(home, MaterialFindPackageActivity.class);
        assertEquals("2", form.getPackingType());
        ((EditText) form.getMBinding().contentView).setText("采购纸箱");
        ((EditText) form.getMBinding().imageView).setText("五层瓦楞，40x30x20");
        ((EditText) form.getMBinding().iconView).setText("1.20");
        ((EditText) form.getMBinding().subtitleView).setText("2000");
        ((EditText) form.getMBinding().bannerView).setText("测试店主");
        ((EditText) form.getMBinding().rootView).setText("13800000001");
        assertTrue(form.getMBinding().footerView.isEnabled());
        try {
            // 发布 at the foot of the form, as a finger taps it
            Screens.touch(form.getMBinding().footerView);
            // the click runs on a later frame and stops at the check; were it to pass, this wait times out
            Screens.settle("the phone check", () -> false);
        } catch (StringIndexOutOfBoundsException stop) {
            assertEquals(4, server.state().list("packing_needs").size());
        }

        form.findViewById(R.id.tv_titleBar_right_text).performClick();
        MaterialPackagePublishHistoryActivity mine = Screens.started(form, MaterialPackagePublishHistoryActivity.class);
        Session.await("the own packaging requests", () -> mine.mAdapter.getData().size() == 2);
        RecyclerView rows = mine.findViewById(R.id.material_package_publish_history_recycler);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals("采购快递袋", ((TextView) rows.getChildAt(0).findViewById(R.id.material_package_publish_history_item_title)).getText().toString());
        // the server takes it down; the page's "删除成功" toast stops there (CommonUtils' hidden colour,
        // MaterialPackagePublishHistoryActivity.kt:149 to CommonUtils.kt:233), before the list reloads
        rows.getChildAt(0).findViewById(R.id.material_package_publish_history_item_delete).performClick();
        Session.await("the request taken down", () -> server.state().find("packing_needs", "id", "4") == null);
        assertEquals(3, server.state().list("packing_needs").size());

        home.findViewById(R.id.material_package_home_dv_watch_purchase).performClick();
        LookAtPurchaseActivity browse = Screens.started(home, LookAtPurchaseActivity.class);
        LookAtPurchaseFragment packaging = fragment(browse, LookAtPurchaseFragment.class, 0);
        Session.await("the packaging requests", () -> packaging.getAdapter().getData().size() == 2);
        assertEquals("采购吊牌", ((JYFabricSendHistoryBean) packaging.getAdapter().getData().get(0)).getTitle());
        // a request's row shows its contact and amounts beside its delete mark (the empty mark took the row's height)
        View row = (View) Screens.withText(packaging.requireView(), "采购吊牌").getParent();
        Screens.settle("the request's contact and price shown", () -> row.findViewById(R.id.look_material_purchase_item_mobile).getHeight() > 0
                && row.findViewById(R.id.look_material_purchase_item_price).getHeight() > 0);
    }
}
