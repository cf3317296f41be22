package com.eldetra.app.jf.fragment.circle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J89: the circle's follow list shows the talents the user follows; unfollowing one empties it. */
@RunWith(RobolectricTestRunner.class)
public class FollowCircleFragmentTest {

    @Test
    public void listsTheFollowedTalentAndUnfollowsIt() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity host = Session.host(FollowCircleFragment.class);
        FollowCircleFragment follows = (FollowCircleFragment) host.getSupportFragmentManager().getFragments().get(0);
        Session.await("the followed talents", () -> follows.getAdapter().getCount() == 1);

        View row = follows.getAdapter().getView(0, null, new FrameLayout(host));
        assertEquals("杭派女装档口", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.right).performClick();
        Session.await("the unfollow", () -> follows.getAdapter().getCount() == 0
                && follows.getBinding().emptyView.getVisibility() == View.VISIBLE);
    }
}
