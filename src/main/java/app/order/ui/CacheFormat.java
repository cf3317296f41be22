/*
 * A click on kind 7 hands the order id to the fragment's receive request. Any other kind, not only
 * 6, sends the delete request on an IO thread and handles the answer on the main thread. A
 * successful delete posts a RefreshMainEvent, shows a toast and finishes the hosting activity.
 */
package app.order.ui;

import android.view.View;

import app.event.EventBus;
import app.util.ApiResponseCallback;
import app.util.CallbackObserver;
import app.util.CommonUtils;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.eldetra.app.jf.net.ApiResponse;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The ok button of the order detail's confirm dialogs: kind 7 confirms receipt of the order,
 * kind 6 deletes it and closes the detail screen.
 */
public final class CacheFormat implements View.OnClickListener {
    public final OrderDetailFragment fragment;
    public final int kind;

    public CacheFormat(OrderDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final OrderDetailFragment fragment = this.fragment;
        if (kind == 7) {
            fragment.requestReceive(fragment.orderId);
            return;
        }
        // The delete path reads the id itself; a null or empty id sends no request, and the click
        // does nothing.
        String orderId = fragment.orderId;
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        // The answer must be observed on the main thread because handleData shows a toast and
        // finishes the activity.
        fragment.getOrderService().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new ApiResponseCallback() {
                    @Override
                    public void handleData(ApiResponse response) {
                        EventBus.getDefault().post(new RefreshMainEvent(500));
                        CommonUtils.showToast("删除成功");
                        // The fragment may be detached by the time the answer arrives. Then only
                        // the event and the toast happen.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                }));
    }
}
