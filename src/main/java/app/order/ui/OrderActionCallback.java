/*
 * Handles the server reply to an order action started from OrderDetailFragment, with kind choosing
 * the branch. Both branches first hide the fragment's loading image, then post a
 * RefreshMainEvent(500) and show a fixed toast. Kind 0 does so only when the reply carries data,
 * and then reloads the detail. Any other kind also posts a RefundApplyEvent and never looks at the
 * reply.
 */
package app.order.ui;

import android.text.TextUtils;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.event.RefundApplyEvent;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.eldetra.app.jf.net.ApiResponse;

public final class OrderActionCallback extends ApiResponseCallback {
    public final OrderDetailFragment fragment;
    public final int kind;

    public OrderActionCallback(final OrderDetailFragment fragment, final int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleData(final ApiResponse resp) {
        switch (this.kind) {
            case 0: {
                final OrderDetailFragment fragment = this.fragment;
                fragment.dismissLoadImg();
                if (resp.getData() != null) {
                    app.event.EventBus.getDefault().post(new RefreshMainEvent(500));
                    CommonUtils.showToast("\u53d6\u6d88\u6210\u529f");
                    fragment.loadOrderDetail();
                }
                else if (!TextUtils.isEmpty((CharSequence)resp.getMsg())) {
                    CommonUtils.showToast(resp.getMsg());
                }
                return;
            }
            default: {
                this.fragment.dismissLoadImg();
                app.event.EventBus.getDefault().post(new RefreshMainEvent(500));
                app.event.EventBus.getDefault().post(new RefundApplyEvent());
                CommonUtils.showToast("\u5220\u9664\u6210\u529f");
                return;
            }
        }
    }
}
