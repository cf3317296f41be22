package com.eldetra.app.jf.activity.auction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.fragment.auction.JYAuctionHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.DeepLinkRouter;

/** J80 the ad-slot auction, whose calls all go to the old API. */
@RunWith(RobolectricTestRunner.class)
public class JYAuctionActivityTest {

    /**
     * J80: the auction link opens the auction page on its home tab, which asks the old API for the auctions
     * (auction_list) and the banner and classes (auction_banner); signing the request stops at the first commit's
     * hidden digest name (CommonUtils.hashToHex, MessageDigest.getInstance("") at CommonUtils.kt:820, whose null the
     * signing of RetrofitHelperOldApi.kt:107 reads), so no auction comes back: the list stays empty and its "network"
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
}
