package com.eldetra.app.jf.main.search;

import static com.eldetra.app.jf.Screens.tapRow;
import static com.eldetra.app.jf.Screens.texts;
import static com.eldetra.app.jf.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.deepsearch.DeepSearchActivity;
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean;
import com.eldetra.app.jf.deepsearch.DeepSearchViewModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.net.HomeService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.tencent.mmkv.MMKV;
import search.SearchParameterModel;

import android.app.Activity;
import android.os.Looper;

import com.eldetra.app.jf.fragment.TabProductFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Search: the search page, its results, the photo search and the AI deep search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StubServer stub;
    private State server;

    /** The camera opens the picture picker, whose last opening would refuse the next test's (see Screens). */
    @After
    public void forgetThePickersLastOpening() throws Exception {
        Screens.forgetPickerOpening();
    }

    @Before
    public void signIn() throws Exception {
        stub = StubServer.forTest();
        server = stub.state();
        Session.buyer();
        // what the main page keeps of /index/config/system at start-up, which the search page reads
        MMKV.mmkvWithID("app_preference").encode("sp_main_config", GsonUtils.toJson(RetrofitHelper.INSTANCE.getService()
                .create(HomeService.class).requestAppConfig(3).blockingFirst().getData()));
    }

    private static JYSearchActivityV2 openSearch() {
        // as the home page's search box opens it
        return Robolectric.buildActivity(JYSearchActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), JYSearchActivityV2.class)).setup().get();
    }

    /** The AI deep search, opened from the search page, once its home shows. */
    private static DeepSearchActivity openDeepSearch() throws Exception {
        JYSearchActivityV2 page = openSearch();
        Screens.touch(page.findViewById(R.id.to_ai_search));
        shadowOf(Looper.getMainLooper()).idle();
        DeepSearchActivity ai = Robolectric.buildActivity(DeepSearchActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Session.await("the home", () -> ai.findViewById(R.id.to_chat) != null);
        return ai;
    }

    public static void search(JYSearchActivityV2 page, String text) {
        ((EditText) page.findViewById(R.id.search_v2_et_search_text)).setText(text);
        ((EditText) page.findViewById(R.id.search_v2_et_search_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches 连衣裙 on the search page and opens the results it starts, once their three goods are found. */
    private static JYSearchResultActivity dressesFound() throws Exception {
        JYSearchActivityV2 page = openSearch();
        search(page, "连衣裙");
        JYSearchResultActivity results = Robolectric.buildActivity(JYSearchResultActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Session.await("the goods found", () -> names((JYSearchResultGoodsFragment) results.getFragments().get(0)).size() == 3);
        return results;
    }

    private static List<String> names(JYSearchResultGoodsFragment list) {
        List<String> names = new ArrayList<>();
        for (Object o : list.goodsAdapter.getData()) {
            if (!((GoodModel.DataBean) o).isExtramodel()) {
                names.add(((GoodModel.DataBean) o).getGoodsname());
            }
        }
        return names;
    }

    /**
     * Hot words from the server, typed words searched and kept as history (newest first) until cleared by its
     * icon; the clear icon empties the box, the cancel icon leaves the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchesAreKeptAsHistoryUntilCleared() throws Exception {
        JYSearchActivityV2 page = openSearch();
        Session.await("the hot words", () -> texts(page.findViewById(R.id.search_v2_words_flowLayout), new ArrayList<>()).size() == 5);
        assertEquals("连衣裙", texts(page.findViewById(R.id.search_v2_words_flowLayout), new ArrayList<>()).get(0));
        assertEquals(View.GONE, page.findViewById(R.id.search_v2_ll_history_container).getVisibility());

        search(page, " 衬衫 ");
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(JYSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("衬衫", results.getStringExtra("searchText"));
        page.onDestroy();

        JYSearchActivityV2 again = openSearch();
        search(again, "连衣裙");
        assertEquals("连衣裙", shadowOf(again).getNextStartedActivity().getStringExtra("searchText"));
        again.onDestroy();
        // a search in a shop, opened as the shop's page opens it, keeps the general history as it was
        SearchParameterModel inShop = new SearchParameterModel();
        inShop.setStoreId("2001");
        JYSearchActivityV2 shop = Robolectric.buildActivity(JYSearchActivityV2.class, new Intent(RuntimeEnvironment
                .getApplication(), JYSearchActivityV2.class).putExtra("search_parameter_model", inShop)).setup().get();
        search(shop, "T恤");
        assertEquals("T恤", shadowOf(shop).getNextStartedActivity().getStringExtra("searchText"));
        shop.onDestroy();
        JYSearchActivityV2 third = openSearch();
        assertEquals(View.VISIBLE, third.findViewById(R.id.search_v2_ll_history_container).getVisibility());
        assertEquals(List.of("连衣裙", "衬衫"), texts(third.findViewById(R.id.search_v2_history_flowLayout), new ArrayList<>()));

        touch(third.findViewById(R.id.search_v2_iv_clear_history));
        Session.await("the history cleared", () -> third.findViewById(R.id.search_v2_ll_history_container).getVisibility() == View.GONE);
        // an empty search is refused with a toast (CommonUtils' toast stops on its hidden colour) and kept nowhere
        assertThrows(StringIndexOutOfBoundsException.class, () -> search(third, "  "));
        assertNull(shadowOf(third).getNextStartedActivity());
        ((EditText) third.findViewById(R.id.search_v2_et_search_text)).setText("衬衫");
        touch(third.findViewById(R.id.search_v2_iv_clear_text));
        Session.await("the box emptied", () -> ((EditText) third.findViewById(R.id.search_v2_et_search_text)).getText().length() == 0);
        touch(third.findViewById(R.id.search_v2_iv_cancel));
        Session.await("the page left", third::isFinishing);
        third.onDestroy();
        assertEquals("[]", MMKV.defaultMMKV().decodeString("key_search_v2_history"));
    }

    /**
     * The sort tabs below the goods found: 新品 puts the newest first, 销量 the best sellers, whose card shows its
     * name, price and views; cancel leaves.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void resultsAreSortedByTheNewestAndSalesTabs() throws Exception {
        JYSearchResultActivity results = dressesFound();
        JYSearchResultGoodsFragment goods = (JYSearchResultGoodsFragment) results.getFragments().get(0);
        touch(results.findViewById(R.id.search_result_goods_tv_tab_newest));
        Session.await("the newest first", () -> List.of("法式收腰连衣裙", "碎花雪纺连衣裙", "碎花吊带裙").equals(names(goods)));
        touch(results.findViewById(R.id.search_result_goods_tv_tab_sales));
        Session.await("the best sellers first", () -> List.of("碎花吊带裙", "碎花雪纺连衣裙", "法式收腰连衣裙").equals(names(goods)));
        // a card is its picture, name and prices: the best seller's price and views show on the phone's screen with it
        Screens.settle("the first card's name, price and views on the screen", () -> Screens.onScreen(results, "碎花吊带裙")
                && Screens.onScreen(results, "49.00") && Screens.onScreen(results, "浏览量1900"));
        touch(results.findViewById(R.id.search_result_iv_cancel));
        Session.await("the results left", results::isFinishing);
    }

    /**
     * The goods found (best sellers first), sorted by price in the sort popup, narrowed by price in the drawer
     * (a minimum above the maximum is swapped).
     */
    @Test
    public void resultsAreSortedAndFilteredByPrice() throws Exception {
        JYSearchResultActivity results = dressesFound();
        JYSearchResultGoodsFragment goods = (JYSearchResultGoodsFragment) results.getFragments().get(0);
        assertEquals(List.of("碎花吊带裙", "碎花雪纺连衣裙", "法式收腰连衣裙"), names(goods));
        // the searched word counts towards the hot words
        assertEquals(31, server.find("hot_words", "word", "连衣裙").get("count").getAsInt());
        // the goods promoted by a bid on the word: its tap counts for the bid
        tapRow(results.findViewById(R.id.search_result_goods_recyclerView), "法式收腰连衣裙");
        Session.await("the bid click", () -> server.find("goods", "id", "30005").has("bid_clicks"));

        // the first tab, selected, opens the sort popup
        results.findViewById(R.id.search_result_goods_ll_tab_first_container).performClick();
        goods.sortPopup.contentView.findViewById(R.id.tv_sort_price_desc).performClick();
        Session.await("the goods by price", () -> List.of("法式收腰连衣裙", "碎花雪纺连衣裙", "碎花吊带裙").equals(names(goods)));
        assertEquals("价格由高到低", ((TextView) results.findViewById(R.id.search_result_goods_tv_tab_first_text)).getText().toString());

        results.findViewById(R.id.search_result_goods_ll_tab_filter_container).performClick();
        ((EditText) results.findViewById(R.id.et_products_list_filter_minimum_price)).setText("80");
        ((EditText) results.findViewById(R.id.et_products_list_filter_maximum_price)).setText("60");
        results.findViewById(R.id.tv_products_list_filter_confirm).performClick();
        Session.await("the goods between 60 and 80", () -> List.of("碎花雪纺连衣裙").equals(names(goods)));
    }

    /**
     * A keyword search's first page shows its two adverts (搜索结果页-商品上方二联广告) above the goods; a finger on
     * one opens its advert (the goods, the store); the store's own search (filtered by the store) shows none.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void topAdvertsShowAboveAKeywordSearchsGoods() throws Exception {
        JYSearchResultActivity results = dressesFound();
        View adverts = results.findViewById(R.id.search_result_adv_ll_img_adv_container);
        View left = results.findViewById(R.id.search_result_adv_ll_img_adv_left);
        View right = results.findViewById(R.id.search_result_adv_ll_img_adv_right);
        View goods = results.findViewById(R.id.search_result_goods_recyclerView);
        int[] at = new int[2];
        Screens.settle("the two adverts side by side above the goods", () -> {
            left.getLocationInWindow(at);
            int bottom = at[1] + left.getHeight();
            goods.getLocationInWindow(at);
            return adverts.getVisibility() == View.VISIBLE && left.getHeight() > 0 && right.getHeight() == left.getHeight()
                    && right.getLeft() >= left.getRight() && bottom <= at[1];
        });
        Intent advert = Screens.touched(results, left);
        assertEquals(GoodsDetailActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("30001", advert.getStringExtra("goodsId"));
        JYShopDetailNewActivity shop = Robolectric.buildActivity(JYShopDetailNewActivity.class,
                Screens.touched(results, right)).setup().get();
        assertEquals("2001", shop.getIntent().getStringExtra("id"));

        // the store's search: its goods, no adverts
        Session.await("the store", () -> shop.findViewById(R.id.ll_search).getHeight() > 0);
        JYSearchActivityV2 inStore = Robolectric.buildActivity(JYSearchActivityV2.class,
                Screens.touched(shop, shop.findViewById(R.id.ll_search))).setup().get();
        search(inStore, "连衣裙");
        JYSearchResultActivity storeGoods = Screens.started(inStore, JYSearchResultActivity.class);
        Session.await("the store's dresses", () -> names((JYSearchResultGoodsFragment) storeGoods.getFragments().get(0)).size() == 3);
        assertEquals(View.GONE, storeGoods.findViewById(R.id.search_result_adv_ll_img_adv_container).getVisibility());
    }

    /**
     * The store search (the search page's first suggestion) shows no top adverts; a store's row shows its first goods
     * in a row of slots, and a finger on the second slot opens that goods.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aStoreSearchShowsEachStoresGoodsInARow() throws Exception {
        JYSearchActivityV2 page = openSearch();
        ((EditText) page.findViewById(R.id.search_v2_et_search_text)).setText("女装");
        touch(page, "搜索“女装”相关店铺");
        JYSearchResultActivity stores = Screens.started(page, JYSearchResultActivity.class);
        JYSearchResultStoreFragment found = (JYSearchResultStoreFragment) stores.getFragments().get(0);
        Session.await("the stores found", () -> found.adapter != null && found.adapter.getData().size() > 0);
        assertEquals(View.GONE, stores.findViewById(R.id.search_result_adv_ll_img_adv_container).getVisibility());
        RecyclerView rows = found.getRecyclerView();
        Screens.settle("the store's row", () -> rows.getChildCount() > 0);
        View one = rows.getChildAt(0).findViewById(R.id.ll_adapter_search_fabric_store_list_image_one_container);
        View two = rows.getChildAt(0).findViewById(R.id.ll_adapter_search_fabric_store_list_image_two_container);
        Screens.settle("the store's goods side by side", () -> two.getHeight() > 0 && two.getLeft() >= one.getRight()
                && one.getTop() == two.getTop());
        Intent goods = Screens.touched(stores, two);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
    }

    /**
     * Each result shows its own lines: a goods card its picture, name and one price bar, no list-mode lines; the
     * advert card its picture, no goods picture; the view-type icon makes them list rows without the card, and back
     * (the rows then bound again, the advert's among them).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cardsAndListRowsShowOnlyTheirOwnLines() throws Exception {
        JYSearchResultActivity results = dressesFound();
        RecyclerView list = results.findViewById(R.id.search_result_goods_recyclerView);
        View viewType = results.findViewById(R.id.search_result_goods_iv_tab_view_type);
        Screens.settle("the cards", () -> list.getChildCount() >= 2);
        int[] cards = assertRowsShowTheirOwnLines(list, true);
        assertTrue(cards[0] == 1 && cards[1] > 0);
        touch(viewType);
        Screens.settle("the list rows", () -> list.getChildCount() >= 1
                && list.getChildAt(0).findViewById(R.id.search_result_goods_adapter_list_ll_root_container).isShown());
        int[] seen = assertRowsShowTheirOwnLines(list, false);
        // the advert's row first, then the goods' rows below it
        list.scrollBy(0, list.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        int[] below = assertRowsShowTheirOwnLines(list, false);
        assertTrue(seen[0] + below[0] > 0 && seen[1] + below[1] > 0);
        list.scrollToPosition(0);
        touch(viewType);
        Screens.settle("the cards again", () -> list.getChildCount() >= 2
                && list.getChildAt(0).findViewById(R.id.fl_goods_card_cotnainer).isShown());
        seen = assertRowsShowTheirOwnLines(list, true);
        assertTrue(seen[0] == 1 && seen[1] > 0);
    }

    /**
     * Every bound row of the goods found shows the card's (or the list row's) lines only, the advert its picture; returns
     * how many advert and goods rows it saw.
     */
    private static int[] assertRowsShowTheirOwnLines(RecyclerView list, boolean cards) {
        JYSearchResultGoodsAdapter adapter = (JYSearchResultGoodsAdapter) list.getAdapter();
        int adverts = 0;
        int goods = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int at = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
            if (at < 0 || at >= adapter.getData().size()) {
                continue;
            }
            GoodModel.DataBean item = adapter.getData().get(at);
            assertTrue(row.findViewById(cards ? R.id.fl_goods_card_cotnainer : R.id.search_result_goods_adapter_list_ll_root_container).isShown());
            assertFalse(row.findViewById(cards ? R.id.search_result_goods_adapter_list_ll_root_container : R.id.fl_goods_card_cotnainer).isShown());
            View picture = row.findViewById(cards ? R.id.goods_img_photo : R.id.search_result_goods_adapter_list_iv_goods_image);
            View advert = row.findViewById(cards ? R.id.goods_card_iv_adv : R.id.search_result_goods_adapter_list_rl_iv_adv);
            List<String> shown = Screens.shownTexts(row);
            if (item.isExtramodel()) {
                adverts++;
                assertTrue(advert.isShown());
                assertFalse("the advert shows no goods picture", picture.isShown());
                assertTrue(String.join("|", shown), String.join("", shown).isEmpty());
            } else {
                goods++;
                assertTrue(picture.isShown());
                assertFalse(advert.isShown());
                assertEquals(shown.toString(), 1, Collections.frequency(shown, item.getGoodsname()));
                assertEquals(shown.toString(), 1, shown.stream().filter(t -> t.contains(item.getGoods_store_price())).count());
            }
        }
        return new int[] {adverts, goods};
    }

    /** A photo picked with the camera icon is uploaded and the goods that look like it are listed, likest first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aPickedPhotoFindsTheGoodsThatLookLikeIt() throws Exception {
        // the phone's photo: the picture of goods 30005 as the server shows it
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (InputStream in = new URL(stub.base() + "/media/goods-30005-1.png?size=64x64").openStream()) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        JYSearchActivityV2 page = openSearch();
        // a moment after the page opened (the picker ignores taps within 600 ms of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(page.findViewById(R.id.search_v2_iv_camera));
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(page).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>(List.of(picked));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));

        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(TabProductFragment.class.getName(), list.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        ArbitraryFragmentActivity host = Robolectric.buildActivity(ArbitraryFragmentActivity.class, list).setup().get();
        TabProductFragment goods = (TabProductFragment) host.getSupportFragmentManager().getFragments().get(0);
        Session.await("the goods that look alike", () -> goods.adapter.getData().size() > 0);
        assertEquals("30005", ((GoodModel.DataBean) goods.adapter.getData().get(0)).getGoodsid());
        assertTrue(goods.adapter.getData().size() < 11);
    }

    /** The chat's hot words fetched again, now fewer, show the new ones alone above the chat. */
    @Test
    public void deepSearchChatHotWordsFetchedAgain() throws Exception {
        DeepSearchActivity ai = openDeepSearch();
        touch(ai.findViewById(R.id.to_chat));
        DeepSearchViewModel model = ai.getViewModel();
        Session.await("the three hot words", () -> model.getMessages().size() == 4 && "T恤".equals(model.getMessages().get(3).topText));
        // two hot words left on the server; the chat's 换一换 fetches them
        server.list("hot_words").remove(0);
        server.list("hot_words").remove(0);
        server.list("hot_words").remove(0);
        RecyclerView rows = model.getChatFragment().requireView().findViewById(R.id.recycler);
        Session.await("the chat's rows", () -> rows.findViewById(R.id.tv_change) != null);
        rows.findViewById(R.id.tv_change).performClick();
        Session.await("the new hot words", () -> "休闲裤".equals(model.getMessages().get(1).topText));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> words = new ArrayList<>();
        for (DeepSearchTextOrGoodsBean row : model.getMessages()) {
            words.add(row.topText);
        }
        assertEquals(Arrays.asList(null, "休闲裤", "童装"), words);
    }

    /** The AI deep search, opened from the search page, answers a question with the goods on sale it names. */
    @Test
    public void deepSearchAnswersWithTheGoodsAskedFor() throws Exception {
        DeepSearchActivity ai = openDeepSearch();
        // the hot words' 换一换 fetches another set; 深度搜索 below the logo opens the chat
        touch(ai, "换一换");
        assertEquals("深度搜索", ((TextView) ai.findViewById(R.id.to_chat)).getText().toString());
        touch(ai.findViewById(R.id.to_chat));
        Session.await("the chat", () -> ai.findViewById(R.id.edit_query) != null);
        ((EditText) ai.findViewById(R.id.edit_query)).setText("有没有连衣裙");
        View send = ai.findViewById(R.id.send_message);
        assertTrue("the send button shows, the list above the input", send.getHeight() > 0 && ai.findViewById(R.id.recycler).getBottom() <= ai.findViewById(R.id.group).getTop());
        send.performClick();
        DeepSearchViewModel model = ai.getViewModel();
        Session.await("the answer", () -> Boolean.FALSE.equals(model.getStreamingLiveData().getValue()) && model.getMessages().size() > 1);
        DeepSearchTextOrGoodsBean answer = model.getMessages().get(model.getMessages().size() - 1);
        assertEquals("与“有没有连衣裙”相关的在售商品共3件", answer.text);
        assertTrue(answer.goodsJsonStr.contains("碎花雪纺连衣裙") && answer.goodsJsonStr.contains("法式收腰连衣裙"));
        assertEquals("", ((EditText) ai.findViewById(R.id.edit_query)).getText().toString());
        // the chat draws the answer; the title bar's history icon lists the chats
        RecyclerView rows = model.getChatFragment().requireView().findViewById(R.id.recycler);
        Session.await("the answer's row", () -> texts(rows).contains(answer.text));
        rows.scrollToPosition(0);
        Session.await("every row, question and answer, shown at once from the top", () -> rows.getChildCount() == model.getMessages().size());
        ((JYTitleBar) ai.findViewById(R.id.new_monthly_titleBar)).getmIvRightImg().performClick();
        Session.await("the history", () -> ai.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) ai.findViewById(R.id.recycler_view)).getChildCount() == 1);
        assertEquals("有没有连衣裙\n", texts(ai.findViewById(R.id.recycler_view)));
    }
}
