/*
 * Drives the news screen as a signed-in buyer: a click listener starts it, and the started intent
 * is built into the activity under test. Each category tab's fragment view is fetched through
 * page(), and its recycler rows are awaited before their shown texts are checked. Row clicks are
 * followed by reading the next started intent, which is then built into its own activity (a web
 * page, a video player) and checked. The steps share one activity and run in order, because each
 * tab is made current before its page is read.
 */
package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.base.FragmentListAdapter;
import com.eldetra.app.jf.bean.TouTiaoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.ActionClickListener;

/**
 * The textile news open on their categories' tabs with each category's news, newest first and the pinned one on
 * top; an article opens its web page, a video its player (which, without an engine, ends in its error state).
 */
@RunWith(RobolectricTestRunner.class)
public class JYToutiaoActivityTest {

    @Test
    public void showsNewsByCategoryAndOpensThem() throws Exception {
        Session.buyer();
        // The view only needs a context; the listener's own code picks the screen to start, and
        // the test reads the resulting intent rather than assuming it.
        new ActionClickListener(11).onClick(new View(Robolectric.buildActivity(android.app.Activity.class).setup().get()));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JYToutiaoActivity news = Robolectric.buildActivity(JYToutiaoActivity.class, start).setup().get();
        // The tabs exist only once the categories have loaded, so three categories are awaited
        // before the tab texts are read.
        Session.await("the categories", () -> news.getCategories().size() == 3);
        assertEquals(List.of("行业资讯", "视频头条", "市场行情"), shownTexts(news.getBinding().toutiaoTablayout));
        RecyclerView industry = page(news, 0).findViewById(R.id.tou_tiao_common_recyclerview);
        Session.await("the industry news", () -> industry.getChildCount() == 2);
        // the pinned article first
        assertEquals(List.of("春季面料价格走势", "置顶", "320浏览"), shownTexts(industry.getChildAt(0)).subList(0, 3));
        assertEquals("四季青市场春装上新", shownTexts(industry.getChildAt(1)).get(0));
        // The click target is the row's title container, not the row itself.
        industry.getChildAt(1).findViewById(R.id.ll_adapter_toutiao_common_title_container).performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JYWebH5Activity.class.getName(), article.getComponent().getClassName());
        // The article URL carries the news id and the signed-in user's id from Session.buyer.
        assertEquals("https://www.shop.example/default.php?act=news_detail&id=9002&uid=100001", article.getStringExtra("webUrl"));
        JYWebH5Activity articlePage = Robolectric.buildActivity(JYWebH5Activity.class, article).setup().get();
        String page = WebPages.page(articlePage);
        assertTrue(page, page.contains("四季青市场春装上新") && page.contains("连衣裙与T恤成交最旺。"));
        // its share icon shows the share choices
        Screens.touch(articlePage.findViewById(R.id.web_h5_iv_right_image));
        Screens.settle("the share choices", () -> articlePage.popupHolder != null && articlePage.popupHolder.popupWindow.isShowing());

        // page() calls requireView, which throws while a fragment has no view, so each tab is made
        // current before its page is read.
        news.getBinding().toutiaoViewpager.setCurrentItem(1);
        RecyclerView videos = page(news, 1).findViewById(R.id.tou_tiao_common_recyclerview);
        Session.await("the video news", () -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.fl_adapter_toutiao_common_person_type_container).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JYTouTiaoVideoActivity.class.getName(), video.getComponent().getClassName());
        // The player gets the whole news item as a serializable extra, not just an id.
        assertEquals("探访广州男装工厂", ((TouTiaoBean) video.getSerializableExtra("tou_tiao_item")).getTitle());
        JYTouTiaoVideoActivity player = Robolectric.buildActivity(JYTouTiaoVideoActivity.class, video).setup().get();
        // the player page stays open on the video (the player has no engine here: playing ends in its error callback)
        assertFalse(player.isFinishing());

        news.getBinding().toutiaoViewpager.setCurrentItem(2);
        // The market page's list has a different view id from the other two pages.
        RecyclerView market = page(news, 2).findViewById(R.id.toutiao_recyclerview);
        Session.await("the market news", () -> market.getChildCount() == 1);
        assertEquals("童装批发行情周报", shownTexts(market).get(0));
    }

    static View page(JYToutiaoActivity news, int index) {
        ViewPager pager = news.getBinding().toutiaoViewpager;
        // The index is the pager position; the fragment comes from the pager's own adapter, so it
        // is the instance actually shown.
        return ((FragmentListAdapter) pager.getAdapter()).getItem(index).requireView();
    }
}
