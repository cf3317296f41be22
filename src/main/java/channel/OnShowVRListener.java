package channel;

import android.view.View;

import androidx.annotation.NonNull;

import api.NewProductChannelRepository;
import banner.BannerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The three-day new products page's list and banner, as AuctionMineType is for the seven-day page: load-more asks
 * for the next page, a pull refresh starts again from the first page, a banner tap opens that ad's link.
 */
public final class OnShowVRListener implements BaseQuickAdapter.RequestLoadMoreListener, BannerClickListener, OnRefreshListener {
    public final JYThreeDaysNewProductActivity activity;

    public OnShowVRListener(JYThreeDaysNewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        NewProductChannelRepository.loadThreeDayNewProducts(activity.keyword, activity.page, new ProductListCallback(activity));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = JYThreeDaysNewProductActivity.INITIAL_PAGE + 1;
        NewProductChannelRepository.loadThreeDayNewProducts(activity.keyword, activity.page, new ProductListCallback(activity));
    }

    @Override
    public void onBannerClick(int position, View view) {
        ChannelLinks.openBannerAd(activity.binding.imageView, position, view, "三日上新");
    }
}
