/*
 * Drives DeepLinkRouter.openLink from a plain Robolectric activity and reads each activity it
 * starts. Without a session, a goods link returns false and opens the login screen, while a sysweb
 * link still opens as a view intent. After Session.buyer(), goods, sign and picture links each
 * return true and open their own screens.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYDraftChannelActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.product.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Banner / advert links: the login rule of DeepLinkRouter; the links themselves run in StartUpTest. */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Sets up the stub server before the activity that all the links start from is built.
        stubserver.StubServer.forTest();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks exactly the one
     * screen that the openLink call just before it started.
     */
    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void advertLinksNeedALoginExceptSystemWebPages() throws Exception {
        // With no session, the goods link returns false and the started screen is the login one.
        assertFalse(DeepLinkRouter.openLink(from, "", "", "goods", "30001", "", ""));
        next(JYLoginActivity.class);

        // A sysweb link needs no login: it returns true and starts an ACTION_VIEW intent for its
        // URL.
        assertTrue(DeepLinkRouter.openLink(from, "", "", "sysweb", "", "https://www.shop.example/", ""));
        assertEquals(Intent.ACTION_VIEW, shadowOf(from).getNextStartedActivity().getAction());

        Session.buyer();
        assertTrue(DeepLinkRouter.openLink(from, "", "", "goods", "30001", "", ""));
        // The goods id from the link reaches GoodsDetailActivity as its goodsId extra.
        assertEquals("30001", next(GoodsDetailActivity.class).getStringExtra("goodsId"));
        assertTrue(DeepLinkRouter.openLink(from, "", "", "sign", "", "", ""));
        assertEquals(8, next(JYWebH5Activity.class).getIntExtra("pageType", -1));
        assertTrue(DeepLinkRouter.openLink(from, "", "", "picture", "", "", ""));
        next(JYDraftChannelActivity.class);
    }
}
