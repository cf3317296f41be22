package com.eldetra.app.jf.product;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.StartUpTest;
import com.eldetra.app.jf.bean.MsShareLogs;
import com.eldetra.app.jf.widgets.LottieTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.StubServer;

/**
 * The help-bargain (seckill) page lists today's goods (on now, or sold out) and tomorrow's (with their start hour);
 * a goods the buyer still needs helpers for shows one slot per helper;
 * "my records" lists the goods the user asked friends to help with, "last records" yesterday's winners.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsMsListActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsTodayAndTomorrowAndTheRecords() throws Exception {
        Session.buyer();
        // the home banner's 助力秒杀 opens the list
        JFActivity main = Robolectric.buildActivity(JFActivity.class).setup().get();
        Screens.settle("the seckill banner", () -> StartUpTest.homeRow(main, "助力秒杀") != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main page's start opened
        }
        StartUpTest.homeRow(main, "助力秒杀").performClick();
        GoodsMsListActivity page = Screens.started(main, GoodsMsListActivity.class);
        RecyclerView today = page.getOneFragment().getBinding().recyclerView;
        Session.await("today's goods", () -> today.getChildCount() == 2);
        assertEquals(List.of("碎花雪纺连衣裙", "秒杀价", "¥5.00", "¥68.00", "立即秒杀", "商务长袖衬衫", "秒杀价", "¥29.00", "¥79.00",
                "今日已抢完"), shownTexts(today));
        // on a phone the rows lie on the screen, in the list's refresh layout
        Screens.settle("today's rows on the screen", () -> onScreen(today));
        assertFalse(Screens.texts(page).contains("The content view in SmartRefreshLayout is empty"));
        // 立即秒杀 opens the goods page, whose help box reads the goods on now (the buyer has all its helpers)
        today.getChildAt(0).findViewById(R.id.group).performClick();
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View box = goods.findViewById(R.id.ms_view);
        Session.await("the help box", () -> box.findViewById(R.id.text2) != null
                && "立即抢占".equals(((TextView) box.findViewById(R.id.text2)).getText().toString()));

        ((LottieTabLayout) page.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        Session.await("tomorrow's goods", () -> page.getTwoFragment().isVisible()
                && page.getTwoFragment().getBinding().recyclerView.getChildCount() == 2);
        RecyclerView tomorrow = page.getTwoFragment().getBinding().recyclerView;
        Screens.settle("tomorrow's rows on the screen", () -> onScreen(tomorrow));
        assertFalse(Screens.texts(page).contains("The content view in SmartRefreshLayout is empty"));
        assertEquals("弹力休闲裤 10点开抢", row(tomorrow.getChildAt(0)));
        assertEquals("碎花吊带裙 20点开抢", row(tomorrow.getChildAt(1)));

        page.findViewById(R.id.text1).performClick();
        MyRecordMsActivity mine = Robolectric.buildActivity(MyRecordMsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView records = mine.findViewById(R.id.recycler);
        // the list shows its empty view until the records come
        Session.await("my records", () -> records.getChildCount() == 1 && records.getChildAt(0).findViewById(R.id.text1) != null);
        assertEquals("碎花雪纺连衣裙", ((TextView) records.getChildAt(0).findViewById(R.id.text1)).getText().toString());

        page.findViewById(R.id.text2).performClick();
        LastRecordActivity last = Robolectric.buildActivity(LastRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView winners = last.findViewById(R.id.recycler);
        Session.await("yesterday's winners", () -> winners.getChildCount() == 1 && !shownTexts(winners).contains("暂无数据噢~"));
        assertEquals(List.of("测试店主", "2024-03-15 10:00:00"), shownTexts(winners));
        // back on today's list, the sold-out shirt opens the buyer's own help view: no helper yet, three slots to fill
        ((LottieTabLayout) page.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        today.getChildAt(1).findViewById(R.id.group).performClick();
        GoodsDetailActivity shirt = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View help = shirt.findViewById(R.id.ms_view);
        Session.await("the help slots", () -> help.findViewById(R.id.text2) != null
                && "邀请好友助力".equals(((TextView) help.findViewById(R.id.text2)).getText().toString()));
        ViewGroup slots = (ViewGroup) help.findViewById(R.id.text1).getParent();
        assertEquals("助力进度0/3", ((TextView) slots.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, slots.getChildAt(3).getVisibility());
        assertEquals(View.GONE, slots.getChildAt(4).getVisibility());
    }

    /** Turned (made again from its saved state) on tomorrow's tab, the page shows tomorrow's list alone, and today's tab today's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void turnedThePageShowsOneListAtATime() throws Exception {
        Session.buyer();
        ActivityController<GoodsMsListActivity> turned = Robolectric.buildActivity(GoodsMsListActivity.class).setup();
        ((LottieTabLayout) turned.get().findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        turned.recreate();
        GoodsMsListActivity page = turned.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(page.getTwoFragment().requireView()), shown(page.findViewById(R.id.content)));
        ((LottieTabLayout) page.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(page.getOneFragment().requireView()), shown(page.findViewById(R.id.content)));
    }

    /** Forty-one records, twenty a page: pulled up twice, my records go on to the oldest one, each shown once; pulled down, the first page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void myRecordsGoOnPageByPage() throws Exception {
        Session.buyer();
        JsonArray views = StubServer.current().state().list("help_views");
        for (int i = 1; i <= 40; i++) {
            JsonObject view = views.get(0).getAsJsonObject().deepCopy();
            view.addProperty("view_id", String.valueOf(100 + i));
            view.addProperty("time", String.format("2024-04-01 10:%02d:00", i));
            views.add(view);
        }
        MyRecordMsActivity mine = Robolectric.buildActivity(MyRecordMsActivity.class).setup().get();
        Session.await("the first page", () -> times(mine).size() == 20);
        mine.getBinding().refreshLayout.autoLoadMore();
        Screens.settle("the second page", () -> new HashSet<>(times(mine)).size() == 40
                && mine.getBinding().refreshLayout.getState() == RefreshState.None);
        mine.getBinding().refreshLayout.autoLoadMore();
        Screens.settle("the oldest record", () -> new HashSet<>(times(mine)).size() == 41
                && mine.getBinding().refreshLayout.getState() == RefreshState.None);
        assertEquals("2024-03-15 10:00:00", times(mine).get(40));
        mine.getBinding().refreshLayout.autoRefresh();
        Screens.settle("pulled down, the first page alone", () -> times(mine).size() == 20
                && mine.getBinding().refreshLayout.getState() == RefreshState.None);
    }

    /** Scrolled to its end, today's list of goods on now and sold out shows each goods on now as its first row, also in a row that showed a sold-out one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGoodsOnNowLooksOnInARowShownBefore() throws Exception {
        Session.buyer();
        JsonArray goods = StubServer.current().state().list("help_goods");
        for (int i = 1; i <= 16; i++) {
            // the dress on now and the shirt sold out, by turns
            JsonObject more = goods.get(i % 2).getAsJsonObject().deepCopy();
            more.addProperty("id", String.valueOf(6100 + i));
            goods.add(more);
        }
        GoodsMsListActivity page = Robolectric.buildActivity(GoodsMsListActivity.class).setup().get();
        RecyclerView today = page.getOneFragment().getBinding().recyclerView;
        Session.await("today's goods", () -> today.getChildCount() > 0);
        String on = look(today.getChildAt(0));
        List<String> looks = new ArrayList<>();
        Screens.settle("the list's end", () -> {
            for (int i = 0; i < today.getChildCount(); i++) {
                if ("立即秒杀".equals(((TextView) today.getChildAt(i).findViewById(R.id.rtv_msg_tip)).getText().toString())) {
                    looks.add(look(today.getChildAt(i)));
                }
            }
            return !today.canScrollVertically(1) || Screens.scroll(today);
        });
        assertEquals(List.of(on), new ArrayList<>(new HashSet<>(looks)));
    }

    /** A row's card (its alpha and colour) and the colours of its price texts. */
    static String look(View row) {
        MaterialCardView card = row.findViewById(R.id.group);
        StringBuilder look = new StringBuilder(card.getAlpha() + " " + Integer.toHexString(card.getCardBackgroundColor().getDefaultColor()));
        for (int id : new int[] {R.id.name, R.id.price, R.id.img_old}) {
            look.append(' ').append(Integer.toHexString(((TextView) row.findViewById(id)).getCurrentTextColor()));
        }
        return look.toString();
    }

    static List<String> times(MyRecordMsActivity mine) {
        List<String> times = new ArrayList<>();
        for (MsShareLogs log : mine.getAdapter().getData()) {
            times.add(log.getTime());
        }
        return times;
    }

    static List<View> shown(ViewGroup lists) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < lists.getChildCount(); i++) {
            if (lists.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(lists.getChildAt(i));
            }
        }
        return shown;
    }

    /** The list's first row shows on the screen with a height. */
    static boolean onScreen(RecyclerView list) {
        return list.getChildAt(0).getHeight() > 0 && list.getChildAt(0).getGlobalVisibleRect(new Rect());
    }

    static String row(View row) {
        return ((TextView) row.findViewById(R.id.text1)).getText() + " " + ((TextView) row.findViewById(R.id.rtv_msg_tip)).getText();
    }
}
