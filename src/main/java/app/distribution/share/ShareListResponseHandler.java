/*
 * Handles API responses for the forwarding list screen, with the action chosen by mode. Modes 0
 * and 1 handle action results. On success, both reset the activity's page to 1 and reload the
 * first page. On failure, each shows its own fixed toast. Any other mode handles a list response:
 * it ends the loading and refresh indicators, then replaces or appends the adapter's data
 * depending on the activity's current page.
 */
package app.distribution.share;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import app.binding2.ListRefreshBinding;

import android.view.View;

import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.eldetra.app.jf.net.ApiResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public final class ShareListResponseHandler extends ApiResponseCallback {
    public final int mode;
    public final MyDistributionForwardingActivity activity;

    public ShareListResponseHandler(MyDistributionForwardingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleData(ApiResponse response) {
        switch (mode) {
            case 0:
                if (response.isSuccessResponse()) {
                    MyDistributionForwardingActivity activity = this.activity;
                    // Page is set before the load, so the list branch, which reads page, sees 1
                    // and replaces the list instead of appending to it.
                    activity.page = 1;
                    activity.loadForwardPage(1);
                } else {
                    CommonUtils.showToast("\u64cd\u4f5c\u5931\u8d25\u8bf7\u91cd\u8bd5\uff01");
                }
                return;
            case 1:
                if (response.isSuccessResponse()) {
                    MyDistributionForwardingActivity activity = this.activity;
                    activity.page = 1;
                    activity.loadForwardPage(1);
                } else {
                    CommonUtils.showToast("\u5220\u9664\u5931\u8d25\u8bf7\u91cd\u8bd5\uff01");
                }
                return;
            default:
                MyDistributionForwardingActivity activity = this.activity;
                // The dialog is dismissed and the refresh stopped before the data check, so both
                // happen even when the response carries no data.
                activity.dismissLoadingDialog();
                ListRefreshBinding binding = activity.binding;
                if (binding != null) {
                    binding.refreshLayout.finishRefresh();
                }
                // Null data leaves the adapter and the empty view unchanged.
                if (response.getData() != null) {
                    BaseQuickAdapter adapter = activity.adapter;
                    if (adapter != null) {
                        // Page 1 replaces all rows. Any later page is appended to the rows already
                        // shown.
                        if (activity.page == 1) {
                            adapter.setNewData((List) response.getData());
                        } else {
                            adapter.addData((Collection) response.getData());
                            // A page with fewer than 20 items ends load-more. For example, 12
                            // items call finishLoadMore, while exactly 20 leave it open for
                            // another page.
                            if (((List) response.getData()).size() < 20) {
                                activity.binding.refreshLayout.finishLoadMore();
                            }
                        }
                        View emptyView = adapter.getEmptyView();
                        if (emptyView != null) {
                            binding.refreshLayout.finishRefresh();
                            // The empty view shows only when the adapter holds no items.
                            int visibility = View.GONE;
                            if (adapter.getData().size() == 0) {
                                visibility = View.VISIBLE;
                            }
                            emptyView.setVisibility(visibility);
                        }
                    }
                }
                break;
        }
    }
}
