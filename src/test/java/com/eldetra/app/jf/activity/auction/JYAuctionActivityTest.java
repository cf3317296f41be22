package com.eldetra.app.jf.activity.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.eldetra.app.jf.activity.JYAuctionPriceListActivity;
import com.eldetra.app.jf.fragment.auction.AuctionFilterStatus;
import com.eldetra.app.jf.fragment.auction.AuctionResultStatus;
import com.eldetra.app.jf.fragment.auction.JYAuctionHomeFragment;
import com.eldetra.app.jf.widgets.JYTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.util.DeepLinkRouter;

/** The ad-slot auction, whose calls all go to the old API. */
@RunWith(RobolectricTestRunner.class)
public class JYAuctionActivityTest {

    /**
     * The auction link opens the auction page on its home tab, which asks the old API for the auctions
     * (auction_list) and the banner and classes (auction_banner); signing the request stops at the first commit's
     * hidden digest name (CommonUtils.hashToHex, MessageDigest.getInstance("") at CommonUtils.kt:820, whose null the
     * signing of RetrofitHelperOldApi.kt:106 reads), so no auction comes back: the list stays empty and its "network"
     * toast stops at the hidden colour. Filtering, a detail, bidding, the bid history and my auctions all
     * start from these answers, so none is reached.
     */
    @Test
    public void theAuctionsStopAtTheOldApiSigning() throws Exception {
        Session.buyer();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(from, "", "", "auction", "", "", "");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(JYAuctionActivity.class.getName(), opened.getComponent().getClassName());
        List<Throwable> stops = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stops.add(e));
        JYAuctionActivity page;
        try {
            page = Robolectric.buildActivity(JYAuctionActivity.class, opened).setup().get();
            // the list's failure toast
            Session.await("the auction list's answer", () -> stops.stream().anyMatch(e -> e instanceof StringIndexOutOfBoundsException
                    && Arrays.stream(e.getStackTrace()).anyMatch(f -> "LoadAuctionPageCoroutine.kt".equals(f.getFileName()))));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        JYAuctionHomeFragment home = (JYAuctionHomeFragment) page.getSupportFragmentManager()
                .findFragmentByTag("fragment_auction_home");
        assertEquals(0, home.adapter.getData().size());
    }

    private final Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
    /** The stops that followed() hears: the old API's answers at the hidden toast colour, and nothing else. */
    private final List<Throwable> quiet = new CopyOnWriteArrayList<>();

    /** Signs in and follows the auction link (with an auction's id, or "") from the screen returned, as the app does. */
    private Activity followed(String id) throws Exception {
        Session.buyer();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> quiet.add(e));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(from, "", "", "auction", id, "", "");
        return from;
    }

    @After
    public void onlyTheHiddenToastStopped() {
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        quiet.forEach(Screens::hiddenToast);
    }

    /**
     * At phone size, by a finger: the home tab's list lies in its refresh layout; 筛选 opens the filter drawer, whose
     * status choices, 重置 and 确定 answer (确定 closes it and hands the status to the home list); 我的竞拍 shows the mine
     * tab, whose 已中拍 opens my auctions on that status, their list in its refresh layout. The old API's answers stop at
     * the signing, as above (their toasts at the hidden colour), so no auction shows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFilterAndTheTabsAnswerAFinger() throws Exception {
        Activity from = followed("");
        JYAuctionActivity page = Robolectric.buildActivity(JYAuctionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        JYAuctionHomeFragment home = (JYAuctionHomeFragment) page.getSupportFragmentManager()
                .findFragmentByTag("fragment_auction_home");
        Screens.settle("the home tab", () -> home.recyclerView.isShown());
        assertFalse(Screens.texts(page).contains("SmartRefreshLayout"));
        // the home tab shows alone: a finger on its banner (the placeholder, which opens nothing, while the old API's
        // answer stops) reaches the banner, not the mine tab's 未中拍 (which opens my auctions)
        Fragment mine = page.getSupportFragmentManager().findFragmentByTag("fragment_auction_mine");
        assertFalse(mine.getView().isShown());
        Screens.touch(home.banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());

        // the drawer slides as frames are drawn (its computeScroll), which Robolectric does not draw
        DrawerLayout drawer = (DrawerLayout) page.binding.titleLayout;
        BooleanSupplier open = () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        };
        Screens.touch(page, "筛选");
        Screens.settle("the filter", open);
        View inProcess = page.findViewById(R.id.tv_auction_filter_status_in_process);
        View over = page.findViewById(R.id.tv_auction_filter_status_over);
        Screens.touch(inProcess);
        Screens.settle("竞拍中 chosen", inProcess::isSelected);
        Screens.touch(page.findViewById(R.id.tv_auction_filter_reset));
        Screens.settle("the filter reset and closed", () -> !inProcess.isSelected() && !open.getAsBoolean());
        Screens.touch(page, "筛选");
        Screens.settle("the filter again", open);
        Screens.touch(page.findViewById(R.id.tv_auction_filter_status_not_started));
        Screens.touch(over);
        Screens.settle("已结束 chosen", () -> over.isSelected()
                && !page.findViewById(R.id.tv_auction_filter_status_not_started).isSelected());
        Screens.touch(page.findViewById(R.id.tv_auction_filter_confirm));
        Screens.settle("the filter closed", () -> !open.getAsBoolean());
        assertEquals(AuctionFilterStatus.OVER, home.getFilterType());

        Screens.touch(page.findViewById(R.id.ll_auction_mine_tab_container));
        Screens.settle("the mine tab", () -> mine.getView().isShown() && !home.getView().isShown());
        Screens.touch(mine.getView().findViewById(R.id.tv_auction_mine_auction_status_2));
        Screens.settle("my auctions started", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent mineList = shadowOf(page).getNextStartedActivity();
        assertEquals(AuctionResultStatus.YI_ZHONG_PAI, mineList.getSerializableExtra("my_auction_type"));
        JYMyAuctionActivity auctions = Robolectric.buildActivity(JYMyAuctionActivity.class, mineList).setup().get();
        Screens.settle("my auctions", () -> auctions.findViewById(R.id.auction_common_recyclerView).isShown());
        assertFalse(Screens.texts(auctions).contains("SmartRefreshLayout"));
    }

    /**
     * The auction's share icon, WeChat installed: the popup's 朋友圈 saves the share picture, whose save stops at CommonUtils'
     * hidden toast colour and hands back no path, so nothing is shared and the popup stays (it crashed on the missing
     * path).
     */
    @Test
    public void theTimelineShareWithoutASavedPictureStopsQuietly() throws Exception {
        Activity from = followed("");
        JYAuctionActivity page = Robolectric.buildActivity(JYAuctionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        ((JYTitleBar) page.binding.titleBar).getIvRightImg().performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_circle).performClick();
        assertTrue(share.isShowing());
    }

    /**
     * The auction's detail, opened as the auction link with an id opens it: the detail lies in its refresh layout; its own answer
     * stops at the old API's signing, so the taps that need no answer are made: 拍卖记录 opens that auction's bid history
     * (its list in its refresh layout), and the back icon closes the detail.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theDetailAnswersAFinger() throws Exception {
        Activity from = followed("8001");
        JYAuctionDetailActivity detail = Screens.started(from, JYAuctionDetailActivity.class);
        assertFalse(Screens.texts(detail).contains("SmartRefreshLayout"));

        Screens.touch(detail, "拍卖记录");
        Screens.settle("the bid history", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("8001", shadowOf(detail).peekNextStartedActivity().getStringExtra("id"));
        JYAuctionPriceListActivity bids = Screens.started(detail, JYAuctionPriceListActivity.class);
        assertFalse(Screens.texts(bids).contains("SmartRefreshLayout"));

        Screens.touch(detail.findViewById(R.id.icon_back));
        Screens.settle("the detail closed", detail::isFinishing);
    }
}
