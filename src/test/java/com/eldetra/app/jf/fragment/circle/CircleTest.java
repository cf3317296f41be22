package com.eldetra.app.jf.fragment.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYFollowActivity;
import com.eldetra.app.jf.bean.CircleItem;
import com.eldetra.app.jf.bean.CommentItem;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.bridge.DispatchHolder;

/** The textile circle, whose calls all go to the old API. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * The Me tab's 关注 opens the follow page on the followed talents' posts (FollowDynamicFragment, weibo_track);
     * signing the old-API request stops at the first commit's hidden digest name (CommonUtils.hashToHex,
     * MessageDigest.getInstance("") at CommonUtils.kt:820, whose null the signing interceptor of RetrofitHelperOldApi
     * reads), so no post comes back: the page shows its empty view, and its "network" toast stops at the hidden
     * colour (CommonUtils.kt:222). Liking, forwarding, commenting, following a talent, sharing and publishing all
     * start from a post of this list (its buttons and its authors' pages), so none is reached.
     */
    @Test
    public void followedPostsStopAtTheOldApiSigning() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity me = Session.host(NewTabAccountFragment.class);
        me.findViewById(R.id.tab_account_ll_follow_store_container).performClick();
        Intent opened = shadowOf(me).getNextStartedActivity();
        assertEquals(JYFollowActivity.class.getName(), opened.getComponent().getClassName());
        Throwable[] stop = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stop[0] = e);
        JYFollowActivity follow;
        try {
            follow = Robolectric.buildActivity(JYFollowActivity.class, opened).setup().get();
            Session.await("the answer", () -> stop[0] != null);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(String.valueOf(stop[0]), stop[0] instanceof StringIndexOutOfBoundsException && Arrays.stream(
                stop[0].getStackTrace()).anyMatch(f -> "LoadDynamicsCoroutine.kt".equals(f.getFileName())));
        FollowDynamicFragment posts = (FollowDynamicFragment) follow.getSupportFragmentManager()
                .findFragmentById(R.id.depot_viewpager);
        assertEquals(0, posts.getMAdapter().getData().size());
        assertEquals(View.VISIBLE, posts.getMAdapter().getEmptyView().getVisibility());
    }

    /**
     * A talent's page (TalentFragment, which a followed talent's row opens with its cid) on a phone: the title
     * bar's menu icon, touched, opens the 发布/消息 menu, and its back icon, touched, closes the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTalentsPageOpensItsMenuAndCloses() throws Exception {
        Session.buyer();
        Bundle talent = new Bundle();
        talent.putString("cid", "1");
        ArbitraryFragmentActivity page = Session.host(TalentFragment.class, talent);
        View menu = page.findViewById(R.id.right);
        View back = page.findViewById(R.id.action_icon_left);
        assertNotNull("the menu icon draws", menu.getBackground());
        assertNotNull("the back icon draws", back.getBackground());
        Screens.touch(menu);
        Screens.settle("the menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // pulling up past a full first page asks for the next page; pulling down starts again at the first
        TalentFragment posts = (TalentFragment) page.getSupportFragmentManager().getFragments().get(0);
        PullToRefreshListView list = page.findViewById(R.id.talent_list);
        posts.setPageIndex(1);
        new DispatchHolder(posts, 0).onPullUpToRefresh((PullToRefreshBase) list);
        assertEquals(1, posts.getPageIndex());
        new DispatchHolder(posts, 0).onPullDownToRefresh((PullToRefreshBase) list);
        assertEquals(0, posts.getPageIndex());
        Screens.touch(back);
        Screens.settle("the page closed", page::isFinishing);
    }

    /** A post with a comment, written out as the Serializable it is (as between screens), reads back whole. */
    @Test
    public void aPostWithACommentSerializes() throws Exception {
        CommentItem comment = new CommentItem();
        comment.setComment_content("好看");
        CircleItem post = new CircleItem();
        post.setComment(new ArrayList<>(Arrays.asList(comment)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(post);
        }
        CircleItem read = (CircleItem) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("好看", read.getComment().get(0).getComment_content());
    }
}
