package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.net.OldApiService;
import com.eldetra.app.jf.net.RetrofitHelperOldApi;

import java.util.HashMap;

import app.util.CallbackObserver;
import app.util2.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * State polling of a running auction on its detail page. Kind 1 asks how many bids came in since
 * (auction_behind_num, answered by AuctionDetailCallback mode 0) and runs again after
 * POLL_DELAY_MS while the page keeps its handler; kind 0 reloads the bid state (auction_detail,
 * answered by AuctionDetailCallback mode 2).
 */
public final class AuctionStatePoller implements Runnable {
    public static final long POLL_DELAY_MS = 5000L;
    public final JYAuctionDetailActivity activity;
    public final int kind;

    public AuctionStatePoller(JYAuctionDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        OldApiService service = RetrofitHelperOldApi.INSTANCE.getService().create(OldApiService.class);
        if (kind == 1) {
            // A page that dropped its handler has stopped polling.
            if (activity.getHandler() == null || activity.isFinishing()) {
                return;
            }
            service.request(AppUtils.auctionBehindNumParams(activity.getAuctionId()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(new AuctionDetailCallback(activity, 0)));
            activity.getHandler().postDelayed(this, POLL_DELAY_MS);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "adv");
            map.put("part", "auction_detail");
            map.put("id", activity.getAuctionId());
            service.request(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(new AuctionDetailCallback(activity, 2)));
        }
    }
}
