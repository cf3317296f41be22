package com.eldetra.app.jf.activity.roughSketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialog;
import app.util.DeepLinkRouter;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYDraftChannelActivity;
import com.eldetra.app.jf.activity.JYDraftChannelSearchResultActivity;
import com.eldetra.app.jf.activity.roughSketch.activity.BuySketchVipHistoryActivity;
import com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity;
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchDetailActivity;
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchVipCenterActivity;
import com.eldetra.app.jf.fragment.JYDraftChannelHomeFragment;
import com.eldetra.app.jf.fragment.JYDraftChannelMineFragment;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.main.search.SearchMode;
import com.eldetra.app.jf.model.JYDraftModel;
import com.eldetra.app.jf.net.HomeService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The draft (sketch, "选好了") channel and its VIP, opened from an advert link (DeepLinkRouter type picture)
 * for the buyer 100001, whose sketch VIP ended in March 2024.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftChannelTest {

    /**
     * The four sketches newest first, then by downloads, the user's collected one only (只看收藏), then only the
     * autumn ones (filter group 季节); the gallery and detail of the first show its price, type and counts; collecting it
     * adds it to the user's collects
     * and the mine tab, whose 我的下载 (touched, the page pulled down: the tab alone loads nothing) lists the earlier
     * download in its own list below the collects; the download of a priced sketch goes to the pay center (from 114)
     * for a user without VIP. With a VIP given on the server, the detail offers the plain download, whose "下载中" toast stops at the first
     * commit's hidden colour (CommonUtils.kt:222, from DetailClickListener). The search bar, the sorts 最热 and 最新,
     * 只看收藏, 筛选, the first sketch, the filter's close and 确定, the gallery's tip (我知道了) and 查看详情, and the tabs
     * 我的 and 我的下载 answer a finger at phone size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void browseFilterCollectAndDownloadUpToTheGate() throws Exception {
        JYDraftChannelActivity channel = openChannel();
        JYDraftChannelHomeFragment home = channel.getHomeFragment();
        Session.await("the sketches", () -> ids(home.mAdapter.getData()).equals(List.of("7002", "7001", "7003", "7004")));
        // the search bar heads the page
        Intent search = Screens.touched(channel, home.getView().findViewById(R.id.search_bar));
        assertEquals(JYSearchActivityV2.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchMode.DRAFT_CHANNEL, search.getSerializableExtra("search_mode"));
        // the sorts in the header above the list carry their words: 最热 (by downloads) and 最新 (by time)
        Screens.touch(channel, "最热");
        Session.await("by downloads", () -> ids(home.mAdapter.getData()).equals(List.of("7004", "7002", "7001", "7003")));
        Screens.touch(channel, "最新");
        Session.await("newest first again", () -> ids(home.mAdapter.getData()).equals(List.of("7002", "7001", "7003", "7004")));
        // 最热 and at once 最新, before the first sort's answer: the list follows the last sort touched
        home.getView().findViewById(R.id.hot).performClick();
        home.getView().findViewById(R.id.update).performClick();
        Session.await("newest first, not the 最热 answer", () -> ids(home.mAdapter.getData()).equals(List.of("7002", "7001", "7003", "7004")));
        // 只看收藏 shows the user's collected sketch only, and touched again all of them
        Screens.touch(channel, "只看收藏");
        Session.await("the collected sketch", () -> "1".equals(home.getOnlyCollect()) && ids(home.mAdapter.getData()).equals(List.of("7002")));
        Screens.touch(channel, "只看收藏");
        Session.await("all again", () -> "0".equals(home.getOnlyCollect())
                && ids(home.mAdapter.getData()).equals(List.of("7002", "7001", "7003", "7004")));
        Screens.touch(channel, "最热");
        Session.await("by downloads again", () -> ids(home.mAdapter.getData()).equals(List.of("7004", "7002", "7001", "7003")));
        Screens.touch(channel, "筛选");
        Screens.touch(home.getFilterDialog().findViewById(R.id.img_dialog_close));
        Screens.settle("the filter closed", () -> !home.getFilterDialog().isShowing());
        Screens.touch(channel, "筛选");
        RecyclerView groups = home.getFilterDialog().findViewById(R.id.draft_channel_filter_container);
        laidOut(groups);
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.filter_flowLayout)).getChildAt(1).performClick();
        Screens.touch(home.getFilterDialog().findViewById(R.id.btn_confirm));
        Session.await("the autumn sketches", () -> ids(home.mAdapter.getData()).equals(List.of("7004", "7003")));

        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // the sketches show on the page, in its refresh layout
        Screens.settle("the autumn sketches on the page", () -> list.getChildCount() == 2);
        assertFalse(Screens.texts(channel).contains("SmartRefreshLayout"));
        // the first sketch lies on the page below the header, under a finger
        RoughImageActivity gallery = Robolectric.buildActivity(RoughImageActivity.class,
                Screens.touched(channel, list.getChildAt(0))).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewGroup) gallery.findViewById(R.id.viewpager)).getChildAt(0);
        Session.await("the gallery", () -> pages.getChildCount() > 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        Screens.touch(tip.findViewById(R.id.cancel));
        Screens.settle("the first visit's tip closed by its 我知道了", () -> !tip.isShowing());
        assertEquals("45", text(pages.getChildAt(0), R.id.num1));
        Screens.touch(pages.getChildAt(0).findViewById(R.id.toDetail));
        Session.await("the detail page", () -> shadowOf(gallery).peekNextStartedActivityForResult().intent.getComponent()
                .getClassName().equals(RoughSketchDetailActivity.class.getName()));
        RoughSketchDetailActivity detail = Robolectric.buildActivity(RoughSketchDetailActivity.class,
                shadowOf(gallery).getNextStartedActivityForResult().intent).setup().get();
        Session.await("the detail", () -> !text(detail, R.id.sketch_detail_tv_collect_num).isEmpty());
        assertEquals("￥45.00", text(detail, R.id.sketch_detail_tv_price));
        assertEquals("PNG", text(detail, R.id.sketch_detail_tv_pic_type));
        assertEquals("收藏  2", text(detail, R.id.sketch_detail_tv_collect_num));
        assertFalse(Screens.texts(detail).contains("SmartRefreshLayout"));

        // the bottom bar's collect button (the one shown before a download) has its share of the width, under a finger
        Screens.touch(detail.findViewById(R.id.sketch_detail_rl_confirm));
        Session.await("the collect", () -> "已收藏".equals(text(detail, R.id.sketch_detail_tv_collect)));
        assertEquals("[\"7002\",\"7004\"]", user().get("picture_collects").toString());
        Screens.touch(channel, "我的");
        JYDraftChannelMineFragment mine = channel.getMineFragment();
        Session.await("the collected sketches", () -> ids(mine.collectAdapter.getData()).equals(List.of("7004", "7002")));
        Screens.settle("the collected sketches on the page", () -> ((RecyclerView) mine.getView().findViewById(R.id.collect_container)).getChildCount() == 2);
        assertFalse(Screens.texts(channel).contains("SmartRefreshLayout"));
        // 我的下载 touched, the page pulled down: the downloaded sketch shows in its own list, beside the collects
        Screens.touch(channel, "我的下载");
        Screens.settle("the download tab", () -> mine.getBinding().tabLayout.getCurrentPosition() == 1);
        mine.getBinding().refreshLayout.autoRefresh();
        RecyclerView downloads = mine.getView().findViewById(R.id.download_container);
        Session.await("the downloaded sketch", () -> ids(mine.downloadAdapter.getData()).equals(List.of("7002")));
        Screens.settle("the downloaded sketch on the page, below the collects", () -> downloads.getChildCount() == 1
                && downloads.getChildAt(0).getHeight() > 0 && downloads.getTop() >= mine.getView().findViewById(R.id.collect_container).getBottom()
                && downloads.getChildAt(0).findViewById(R.id.price).getHeight() > 0);

        assertEquals("支付下载效果图", text(detail, R.id.sketch_detail_tv_download));
        detail.findViewById(R.id.sketch_detail_rl_download).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(JYNewPayCenterWithChargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(114, pay.getIntExtra("intent_from_where", 0));
        assertEquals("7004", pay.getStringExtra("key_pic_id"));

        StubServer.current().state().grantSketchVip("100001", 30);
        RoughSketchDetailActivity again = Robolectric.buildActivity(RoughSketchDetailActivity.class,
                new Intent().putExtra("key_picture_id", "7004")).setup().get();
        Session.await("the VIP's detail", () -> "下载效果图".equals(text(again, R.id.sketch_detail_tv_download))
                && !text(again, R.id.sketch_detail_tv_collect_num).isEmpty());
        again.findViewById(R.id.sketch_detail_rl_download).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertThrows(StringIndexOutOfBoundsException.class, () -> confirm.builder.positiveButton.performClick());
    }

    /**
     * The channel's activation banner, touched as a finger does, opens the VIP center; it shows the two VIP types
     * (the year's price a month) and, as the VIP ended, offers a renewal; buying without agreeing to the rules is refused
     * by a toast that stops at the hidden colour (CommonUtils.kt:233), 立即续费 touched with the rules agreed for the year
     * opens the pay center, where Alipay answers unpaid (its toast stops at the hidden colour, CommonUtils.kt:160) and
     * the user stays without VIP; the history lists the two past purchases.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vipTypesRulesUnpaidPurchaseAndHistory() throws Exception {
        JYDraftChannelActivity channel = openChannel();
        MMKV.mmkvWithID("app_preference").encode("sp_main_config", GsonUtils.toJson(RetrofitHelper.INSTANCE.getService()
                .create(HomeService.class).requestAppConfig(3).blockingFirst().getData()));
        RoughSketchVipCenterActivity center = Robolectric.buildActivity(RoughSketchVipCenterActivity.class,
                Screens.touched(channel, channel.findViewById(R.id.activate_member_ship_home_btn))).setup().get();
        RecyclerView types = center.findViewById(R.id.activity_rough_sketch_vip_center_rv_content);
        Session.await("the VIP types", () -> types.getAdapter().getItemCount() == 2);
        laidOut(types);
        assertEquals("年度会员", text(types.getChildAt(1), R.id.adapter_rough_sketch_vip_center_tv_name));
        assertEquals("58.2/月", text(types.getChildAt(1), R.id.adapter_rough_sketch_vip_center_tv_discount));
        assertEquals("立即续费", text(center, R.id.activity_rough_sketch_vip_center_btn_buy));

        types.getChildAt(1).performClick();
        View buy = center.findViewById(R.id.activity_rough_sketch_vip_center_btn_buy);
        assertThrows(StringIndexOutOfBoundsException.class, buy::performClick);
        assertNull(shadowOf(center).getNextStartedActivity());
        ((CheckBox) center.findViewById(R.id.activity_rough_sketch_vip_center_cb_agreement)).setChecked(true);
        Intent opened = Screens.touched(center, buy);
        assertEquals(113, opened.getIntExtra("intent_from_where", 0));
        assertEquals("2", opened.getStringExtra("key_rough_sketch_vip_type"));
        JYNewPayCenterWithChargeActivity pay = Robolectric.buildActivity(JYNewPayCenterWithChargeActivity.class, opened)
                .setup().get();
        RecyclerView ways = pay.findViewById(R.id.pay_center_recyclerview);
        Session.await("the pay ways", () -> ways.getAdapter() != null && ways.getAdapter().getItemCount() > 1);
        laidOut(ways);
        assertEquals("¥698.00", text(pay, R.id.pay_center_tv_left_need_pay));
        Throwable[] stop = new Throwable[1];
        RxJavaPlugins.setErrorHandler(e -> stop[0] = e.getCause());
        try {
            ways.getChildAt(1).performClick();
            pay.findViewById(R.id.pay_center_btn_confirm).performClick();
            Session.await("the pay answer", () -> stop[0] != null);
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(String.valueOf(stop[0]), stop[0] instanceof StringIndexOutOfBoundsException);
        assertEquals("2024-03-05 10:00:00", user().getAsJsonObject("draftModel").get("vip_time").getAsString());

        RoughSketchVipCenterActivity again = Robolectric.buildActivity(RoughSketchVipCenterActivity.class).setup().get();
        again.findViewById(R.id.tv_titleBar_right_text).performClick();
        BuySketchVipHistoryActivity history = Robolectric.buildActivity(BuySketchVipHistoryActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView bought = history.findViewById(R.id.activity_common_rv);
        Session.await("the purchases", () -> bought.getAdapter().getItemCount() == 2);
        // the purchases lie in the refresh layout, on the page
        Screens.settle("the purchases on the page", () -> bought.getChildCount() == 2 && bought.getHeight() > 0);
        assertFalse(Screens.texts(history).contains("SmartRefreshLayout"));
        assertEquals("月度会员", text(bought.getChildAt(0), R.id.adapter_buy_sketch_vip_history_tv_name));
    }

    /** The search's sketches (效果图), 最热 and at once 最新 before the first sort's answer: the list follows the last sort touched. */
    @Test
    public void searchResultsFollowTheLastSortTouched() throws Exception {
        Session.buyer();
        JYDraftChannelSearchResultActivity found = Robolectric.buildActivity(JYDraftChannelSearchResultActivity.class,
                new Intent().putExtra("searchText", "效果图")).setup().get();
        Session.await("the sketches found", () -> !found.isRequesting && ids(found.draftListAdapter.getData()).equals(List.of("7001", "7004")));
        found.findViewById(R.id.hot).performClick();
        found.findViewById(R.id.update).performClick();
        Session.await("newest first, not the 最热 answer", () -> !found.isRequesting && ids(found.draftListAdapter.getData()).equals(List.of("7001", "7004")));
    }

    private static JYDraftChannelActivity openChannel() throws Exception {
        Session.buyer();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(from, "", "", "picture", "", "", "");
        return Robolectric.buildActivity(JYDraftChannelActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static com.google.gson.JsonObject user() {
        return StubServer.current().state().user("100001");
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    private static List<String> ids(List<JYDraftModel> sketches) {
        List<String> ids = new ArrayList<>();
        for (JYDraftModel m : sketches) {
            ids.add(m.getId());
        }
        return ids;
    }
}
