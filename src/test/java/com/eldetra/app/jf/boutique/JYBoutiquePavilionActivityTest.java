package com.eldetra.app.jf.boutique;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.JYBoutiquePavilionMultiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.DeepLinkRouter;
import stubserver.StubServer;

/**
 * The boutique pavilion lists the premium factories by class; a factory with a video opens its video page, whose
 * "more" opens the detail page (the web part); a link by id loads the detail from the server, which counts the view;
 * a search lists the matching factories, or says there are none. At phone size a finger reaches the video page's "more",
 * the results' search box (the search again, with the words) and its cancel (back).
 */
@RunWith(RobolectricTestRunner.class)
public class JYBoutiquePavilionActivityTest {

    @Test
    public void listsFactoriesOpensOneAndSearches() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        JYBoutiquePavilionActivity page = Robolectric.buildActivity(JYBoutiquePavilionActivity.class).setup().get();
        Session.await("the pavilions", () -> page.adapter.getData().size() > 3);
        // the picked factory first, then the classes' factories, newest first
        assertEquals(List.of("杭派女装源头工厂", "优选", "杭派女装源头工厂", "优选", "休闲裤加工厂", "", "广州衬衫工厂", ""),
                shownTexts(page.getWindow().getDecorView()).subList(0, 8));

        int factory = 0;
        while (((JYBoutiquePavilionMultiItem) page.adapter.getData().get(factory)).getItemType() != 2) {
            factory++;
        }
        // the picked factory has a video: its page plays first, "more" leads on to the detail
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, null, factory);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        JYBoutiquePavilionVideoPlayActivity player = Robolectric.buildActivity(JYBoutiquePavilionVideoPlayActivity.class, video).setup().get();
        Intent detail = Screens.touched(player, player.findViewById(R.id.boutique_detail_rl_video_view_more_container));
        assertTrue(player.isFinishing());
        JYBoutiquePavilionDetailActivity web = Robolectric.buildActivity(JYBoutiquePavilionDetailActivity.class, detail).setup().get();
        assertEquals("https://www.shop.example/default.php?act=quality_detail&id=7001",
                shadowOf((WebView) web.binding.f).getLastLoadedUrl());

        // a link names the factory by id: the page loads it from the server, which counts the view
        DeepLinkRouter.openLink(page, "", "", "fine_store", "7002", "", "");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JYBoutiquePavilionDetailActivity linked = Robolectric.buildActivity(JYBoutiquePavilionDetailActivity.class, link).setup().get();
        Session.await("the factory's detail", () -> shadowOf((WebView) linked.binding.f).getLastLoadedUrl() != null);
        assertEquals("https://www.mall.example/default.php?act=quality_detail&id=7002",
                shadowOf((WebView) linked.binding.f).getLastLoadedUrl());
        assertEquals("广州衬衫工厂", linked.pavilion.getTitle());
        assertEquals(35, server.state().find("fine_stores", "id", "7002").get("hit").getAsInt());

        JYBoutiquePavilionSearchResultActivity search = Robolectric.buildActivity(JYBoutiquePavilionSearchResultActivity.class,
                new Intent().putExtra("searchText", "衬衫")).setup().get();
        Session.await("the shirt factory", () -> search.adapter.getData().size() == 1);
        assertEquals("广州衬衫工厂", ((JYBoutiquePavilionMultiItem) search.adapter.getData().get(0)).getBoutiquePavilion().getTitle());
        Intent again = Screens.touched(search, search.findViewById(R.id.boutique_pavilion_search_result_fl_search_text_input_container));
        assertEquals("衬衫", again.getStringExtra("searchText"));
        // a word no factory has: the empty view says so
        JYBoutiquePavilionSearchResultActivity none = Robolectric.buildActivity(JYBoutiquePavilionSearchResultActivity.class,
                new Intent().putExtra("searchText", "毛衣")).setup().get();
        Session.await("the empty result", () -> none.adapter.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("暂无数据噢~", ((TextView) none.adapter.getEmptyView().findViewById(R.id.noData)).getText().toString());
        Screens.touch(none.findViewById(R.id.boutique_pavilion_search_result_iv_search_text_cancel));
        Screens.settle("the results closed", none::isFinishing);
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}
