package com.eldetra.app.jf.fragment.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYFollowActivity;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J89 the textile circle, whose calls all go to the old API. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * J89: the Me tab's 关注 opens the follow page on the followed talents' posts (FollowDynamicFragment, weibo_track);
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
}
