package com.eldetra.app.jf.fragment;

import static com.eldetra.app.jf.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity;
import com.eldetra.app.jf.base.FragmentListAdapter;
import com.eldetra.app.jf.fragment.videoSelection.JYVideoSelectionFragment;
import com.eldetra.app.jf.bean.VideoSelectionMultiBean;
import com.eldetra.app.jf.Screens;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The live tab's video selection lists the brand, strength and hot-store videos by floor; a video opens its
 * player, which (without an engine) ends in its error state.
 */
@RunWith(RobolectricTestRunner.class)
public class TabLiveFragmentTest {

    @Test
    public void listsVideosByFloorAndPlaysOne() throws Exception {
        Session.buyer();
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        ArbitraryFragmentActivity host = Session.host(TabLiveFragment.class);
        RecyclerView list = host.findViewById(R.id.fragment_video_selection_recyclerView);
        // header, then per floor its title and videos: brand 1, strength 2, hot stores 1 and 2 blanks to fill the row
        Session.await("the videos", () -> list.getChildCount() == 10);
        JYVideoSelectionFragment selection = (JYVideoSelectionFragment) ((FragmentListAdapter)
                ((ViewPager) host.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        List<String> floors = new ArrayList<>();
        for (Object item : selection.getMAdapter().getData()) {
            VideoSelectionMultiBean bean = (VideoSelectionMultiBean) item;
            floors.add(bean.getItemType() == 17 ? bean.getItemName() : bean.getFloorModel().getTitle());
        }
        assertEquals(Arrays.asList("品牌精选", "杭派连衣裙上身", "实力供货", "衬衫工厂实拍", "休闲裤面料展示", "爆款商家", "T恤档口直播回放", null, null),
                floors);

        list.getChildAt(2).findViewById(R.id.item_multi_video_selection_broad_rfl_container).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JYTouTiaoVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_url").endsWith("/media/video-5101.mp4"));
        JYTouTiaoVideoActivity player = Robolectric.buildActivity(JYTouTiaoVideoActivity.class, play).setup().get();
        // the player page stays open on the video (the player has no engine here: playing ends in its error callback)
        assertFalse(player.isFinishing());
    }

    /**
     * A pull to refresh that fails (the server answers with an error) ends the refresh and says so: its toast stops at
     * the first commit's hidden colour (CommonUtils.kt:161); the videos shown stay.
     */
    @Test
    public void failedRefreshIsTold() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity host = Session.host(TabLiveFragment.class);
        JYVideoSelectionFragment selection = (JYVideoSelectionFragment) ((FragmentListAdapter)
                ((ViewPager) host.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        Session.await("the videos", () -> selection.getMAdapter().getData().size() == 9);
        // a record the server cannot read fails its answer (500)
        StubServer.current().state().list("channel_videos").add(JsonNull.INSTANCE);
        SmartRefreshLayout refresh = host.findViewById(R.id.fragment_video_selection_refreshLayout);
        refresh.autoRefresh();
        Screens.settleToHiddenToast("the failed refresh", () -> !refresh.isRefreshing());
        assertEquals(9, selection.getMAdapter().getData().size());
    }

    /**
     * The live tab closed before its videos come (the server's answers held back, as on a slow network, while the
     * screen opens and closes) closes quietly: the request stopped with it is not taken for a failure.
     */
    @Test
    public void closedBeforeTheVideosCome() throws Exception {
        Session.buyer();
        Session.manifestChecked();
        List<Throwable> stops = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> stops.add(e));
        try {
            synchronized (StubServer.current().state()) {
                Robolectric.buildActivity(ArbitraryFragmentActivity.class, new Intent().putExtra(
                        "ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME", TabLiveFragment.class.getName()))
                        .setup().pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), stops);
    }
}