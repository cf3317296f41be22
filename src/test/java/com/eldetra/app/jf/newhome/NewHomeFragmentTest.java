package com.eldetra.app.jf.newhome;

import static com.eldetra.app.jf.Screens.shownTexts;
import static com.eldetra.app.jf.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.JYHotVideoDetailActivity;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.SettingsTest;
import com.eldetra.app.jf.activity.StartUpTest;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.widgets.AutoTextView;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabChildrenView;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.main.search.JYSearchResultActivity;
import com.eldetra.app.jf.newhome.adapter.NewHomeMenuAdapter;
import com.eldetra.app.jf.newhome.adapter.NewHomeItemViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * The home tab shows the floors from the server (banner of the live adverts, channel grid, headlines, hot shops,
 * double adverts, goods and store floors, hot videos: a video opens its player page), "guess you like" a page of
 * 20 at a time (load more, refresh back to the first page, no more after the last) and the floating advert, which
 * opens its page or closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /** The camera opens the picture picker, whose last opening would refuse the next test's (see Screens). */
    @After
    public void forgetThePickersLastOpening() throws Exception {
        Screens.forgetPickerOpening();
    }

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
        // the first page answered, not the account's cached copy of an earlier start, which shows first
        Session.await("the feed", () -> liked(home).size() == 20 && home.viewModel.getState().getValue().getLikePage() == 2
                && home.addedView != null && list.getChildCount() > 10);
        // the main page renews the day's token a second after it opened: done here, so that both pages of "guess you like"
        // go with the token the stand-in knows (it drops the old one as the renewal reaches it, and a page asked for with
        // that one is ranked as for no user, by sales alone)
        StartUpTest.renewed();

        // the banner holds the live adverts (not the ended one) and tells its row of the page shown
        assertEquals(List.of("女装上新", "男装专场", "助力秒杀"),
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
        // the fourth popular store opens its page; a hot video opens its player page
        View fourth = list.findViewById(R.id.popularity_store_ll_four_container);
        assertTrue("the fourth store is a card with its picture", fourth.getWidth() > 0 && fourth.findViewById(R.id.popularity_store_four_iv_image) != null);
        fourth.performClick();
        assertEquals("2702", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        // the hot video cards name their stores' main business, the categories each sells
        assertEquals(List.of("主营: 连衣裙 T恤", "主营: 衬衫 童装 休闲裤 儿童套装"), List.of(
                ((TextView) list.findViewById(R.id.hot_video_left_tv_store_content)).getText().toString(),
                ((TextView) list.findViewById(R.id.hot_video_right_tv_store_content)).getText().toString()));
        list.findViewById(R.id.rl_hot_video_left_container).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(JYHotVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // its goods card opens the goods
        JYHotVideoDetailActivity player = Robolectric.buildActivity(JYHotVideoDetailActivity.class, video).setup().get();
        TextView goodsName = player.findViewById(R.id.hot_video_detail_tv_name);
        assertEquals("碎花雪纺连衣裙", goodsName.getText().toString());
        goodsName.performClick();
        assertEquals("30001", shadowOf(player).getNextStartedActivity().getStringExtra("goodsId"));
        // the back of its title bar, at the top of the page, closes it
        Screens.touch(player.findViewById(R.id.iv_titleBar_left_img));
        Session.await("the player closed", player::isFinishing);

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
     * On a phone: the floating advert's close icon hides it; the banner's picture opens its advert; the search bar's
     * hot word 连衣裙 opens the search results for it, 搜索 the search page, the camera icon the photo picker and 客服
     * the service page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHomeIconsAreTouchedOnAPhone() throws Exception {
        Session.buyer();
        JFActivity main = Robolectric.buildActivity(JFActivity.class).setup().get();
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        Session.await("the floating advert", () -> home.addedView != null);
        // a new user first taps away the tips on the new functions
        touch(main.findViewById(R.id.main_new_rl_new_function_tips));
        Session.await("the tips gone", () -> main.findViewById(R.id.main_new_rl_new_function_tips).getVisibility() == View.GONE);
        touch(home.addedView.findViewById(R.id.main_tab_main_iv_float_close));
        Session.await("the advert closed", () -> home.addedView.getVisibility() == View.GONE);
        // the banner's picture, below the search bar and its hot words, opens the advert shown (男装专场: its store)
        home.findBanner().u();
        home.findBanner().setCurrentItem(1);
        Intent banner = Screens.touched(main, home.findBanner());
        assertEquals(JYShopDetailNewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("2002", banner.getStringExtra("id"));
        View hotWords = main.findViewById(R.id.rv_hot_words_top);
        Session.await("the hot words", () -> Screens.withText(hotWords, "连衣裙") != null);
        Intent search = Screens.touched(main, Screens.withText(hotWords, "连衣裙"));
        assertEquals(JYSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getStringExtra("searchText"));
        // the search bar reads 搜索 and opens the search page
        TextView searchBar = main.findViewById(R.id.tv_search_text);
        assertEquals("搜索", searchBar.getText().toString());
        assertEquals(JYSearchActivityV2.class.getName(), Screens.touched(main, searchBar).getComponent().getClassName());
        touch(main.findViewById(R.id.fl_customer_service));
        Session.await("the service page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(JYWebH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a moment after the page opened (the picker ignores taps within 600 ms of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(main.findViewById(R.id.iv_search_image));
        Session.await("the photo picker", () -> shadowOf(main).peekNextStartedActivity() != null);
    }

    /**
     * Each item of the home channel grid starts its channel (an activity listed in the manifest, or a page fragment
     * in ArbitraryFragmentActivity, or a web address that the phone's browser opens; the channels' own tests open them);
     * 91直播, 91探店 and the live item turn to the live tab, named 直播 as the configuration sends the tabs; a
     * WeChat mini program opens nothing (no WeChat), a uni-app one downloads its package. Signed out, a channel opens the
     * login page first. Each item of the Me tab's service menu starts its screen (下载分享 its share popup).
     */
    @Test
    public void channelGridOpensEachChannel() throws Exception {
        Session.manifestChecked();
        StubServer.forTest();
        JFActivity main = Robolectric.buildActivity(JFActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_home_menu);
        Session.await("the channel grid", () -> grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 35);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main page's start opened
        }
        assertEquals(JYLoginActivity.class.getName(), tap(main, grid, 0).getComponent().getClassName());

        Session.buyer();
        SettingsTest.deviceApp(Intent.ACTION_VIEW, "https");
        ViewPager2 pager = main.findViewById(R.id.main_new_view_pager);
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            String name = ((AppConfigModel.CatBean) ((NewHomeMenuAdapter) grid.getAdapter()).getData().get(i)).getName();
            opened.put(name, screen(tap(main, grid, i), pager));
            pager.setCurrentItem(0, false);
        }
        assertEquals("{新品情报站=NewProductChannelActivity, 新人专区=NewcomerChannelActivity, 星品汇=JYStarGoodsActivity, "
                + "精品馆=JYBoutiquePavilionActivity, VR商家=JYVRMerchantActivity, 新入商家=JYNewJoinShopActivity, "
                + "商品分类=GoodsCategoryFragment, 家纺场馆=SiteFragment, 微供精品=FineGoodsFragment, "
                + "知名品牌=BrandCategoryFragmentV46, 红包商品=ProductBannerFragment, 自营商品=ProductBannerFragment, "
                + "风格集市=StyleCategoryFragment, 所有商品=TabProductFragment, 91直播=tab 2, PLUS会员=JYMemberActivity, "
                + "91探店=tab 2, 包邮拼=GroupBuyingMainActivity, 抽奖券=JYWebH5Activity, 选好了=JYDraftChannelActivity, "
                + "AI面料图=AiMaterialActivity, 实体批发=JYPhase3MarketActivity, 广告竞拍=JYAuctionActivity, "
                + "本月新品=JYSearchResultActivity, 辅料包装=MaterialPackagingHomeActivity, 面料频道=JYShellFabricActivity, "
                + "抽奖活动=JYWebH5Activity, 服务条款=https://www.homestore.example/default.php?act=weiboTerms, "
                + "竞拍专区=JYAuctionActivity, 小程序商城=tab 0, 星品推荐=JYStarGoodsActivity, 看直播=tab 2, "
                + "幸运大转盘=JYWebH5Activity, 签到有礼=JYWebH5Activity, 一键生成广告语=tab 0}", opened.toString());
        // 签到有礼, a template page, shows the signed-in user's sign-in page
        String sign = WebPages.page(Robolectric.buildActivity(JYWebH5Activity.class,
                tap(main, grid, List.copyOf(opened.keySet()).indexOf("签到有礼"))).setup().get());
        assertTrue(sign, sign.contains("测试店主 积分"));
        ViewGroup tabs = main.findViewById(R.id.main_new_tabLayout);
        assertEquals("直播", ((JYTabChildrenView) tabs.getChildAt(2)).tabName);
        assertEquals("购物车", ((JYTabChildrenView) tabs.getChildAt(3)).tabName);
        File wgt = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "__UNI__70FE0D5.wgt");
        Session.await("the mini program's package", () -> wgt.length() > 0);

        // the Me tab's service menu: each item starts its screen
        tabs.getChildAt(4).performClick();
        Session.await("the Me tab's menu", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return me(main) != null && me(main).getMenuAdapter() != null && !me(main).getMenuAdapter().getData().isEmpty();
        });
        RecyclerView menu = me(main).requireView().findViewById(R.id.tab_account_service_recyclerView);
        List<String> names = me(main).getMenuAdapter().getData().stream().map(AppConfigModel.CatBean::getName)
                .collect(Collectors.toList());
        Map<String, String> screens = new LinkedHashMap<>();
        for (String name : List.of("功能反馈", "投诉", "签到", "运费拦截", "铺货单", "铺货店铺", "仓储", "帮忙退货", "快递查询",
                "用户自提", "包邮拼", "选好了", "积分抽奖", "家纺头条", "隐私政策")) {
            screens.put(name, screen(tap(main, menu, names.indexOf(name)), pager));
        }
        assertEquals("{功能反馈=JYCollectFeedbacksActivity, 投诉=JYComplaintCenterActivity, 签到=JYWebH5Activity, "
                + "运费拦截=JYFreightInterceptionActivity, 铺货单=SelectPdActivity, 铺货店铺=SelectPdActivity, "
                + "仓储=JYDepotActivity, 帮忙退货=JYWebH5Activity, 快递查询=ExpressDeliverFragment, "
                + "用户自提=DeliverselfOrderFragment, 包邮拼=PostalGroupOrderTabActivity, 选好了=JYDraftChannelActivity, "
                + "积分抽奖=JYWebH5Activity, 家纺头条=JYWebH5Activity, "
                + "隐私政策=https://www.homestore.example/default.php?act=appsecret}", screens.toString());
        assertNull(tap(main, menu, names.indexOf("下载分享")));
        assertTrue(me(main).getPopupView().popupWindow.isShowing());
    }

    /** What a tap started: its screen (the fragment it hosts), the address a phone's app opens, else the tab shown. */
    static String screen(Intent intent, ViewPager2 pager) {
        if (intent == null) {
            return "tab " + pager.getCurrentItem();
        }
        String fragment = intent.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME");
        return intent.getComponent() == null ? intent.getDataString()
                : (fragment != null ? fragment : intent.getComponent().getClassName()).replaceAll(".*\\.", "");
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
