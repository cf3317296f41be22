/*
 * Serves three callbacks of the new-product channel screen, all through the activity it is given:
 * span sizes for its grid, pull-to-refresh and banner taps. It reads the activity's home adapter
 * and header banner data, and it sets the activity's refreshing flag before asking for home data.
 * The activity's adapter and header binding must therefore exist before these callbacks fire.
 */
package dispatch;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import banner.BannerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.model.ADModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util.DeepLinkRouter;

import java.util.List;

/**
 * The new-product channel home: goods cards (types 3 and 5) take one of the grid's two columns, every other row
 * the whole width; a pull refresh asks for the home data again; a header banner tap opens that ad's link.
 */
public final class ActivityListener implements BaseQuickAdapter.SpanSizeLookup, OnRefreshListener, BannerClickListener {
    public final NewProductChannelActivity activity;

    public ActivityListener(NewProductChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        JYNewProductChannelMultiItem item = activity.homeAdapter.getItem(position);
        // Types 3 and 5 take a single span; any other type, or a position with no item, takes the
        // full span count, so such a row fills the width.
        if (item != null && (item.getItemType() == 3 || item.getItemType() == 5)) {
            return 1;
        }
        return gridLayoutManager.getSpanCount();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before requestHomeData, so the flag is already true while that request runs.
        activity.refreshing = true;
        activity.requestHomeData();
    }

    @Override
    public void onBannerClick(int position, View view) {
        List<ADModel> data = activity.headerBinding.banner.getData();
        // Returns when the banner has no data or the position falls outside it, e.g. position 3 of
        // a 3-item list.
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        ADModel model = data.get(position);
        // Items marked as a placeholder or with a local default image resource are skipped without
        // opening anything.
        if (model.isPlaceholderImage() || model.getDefaultImageRes() != 0) {
            return;
        }
        // A null title is passed as an empty string; the fixed label names this banner as the
        // source of the link.
        DeepLinkRouter.openLink(view.getContext(), model.getAms_id(), "新品频道轮播", model.getUrl_type(),
                model.getUrl_id(), model.getUrl(), model.getTitle() == null ? "" : model.getTitle());
    }
}
