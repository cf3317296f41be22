package channel;

import android.view.View;

import androidx.annotation.NonNull;

import api.NewProductChannelRepository;
import banner.BannerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The seven-day hot products page's list and banner: load-more asks for the next page, a pull refresh starts again
 * from the first page, and a banner tap opens that ad's link (ChannelLinks).
 */
public final class AuctionMineType implements BaseQuickAdapter.RequestLoadMoreListener, BannerClickListener, OnRefreshListener {
    public final JYSevenDaysHotProductActivity activity;

    public AuctionMineType(JYSevenDaysHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        NewProductChannelRepository.loadSevenDayHotProducts(activity.keyword, activity.page, new OnShopCarIntentListener(activity));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = JYSevenDaysHotProductActivity.INITIAL_PAGE + 1;
        NewProductChannelRepository.loadSevenDayHotProducts(activity.keyword, activity.page, new OnShopCarIntentListener(activity));
    }

    @Override
    public void onBannerClick(int position, View view) {
        ChannelLinks.openBannerAd(activity.binding.imageView, position, view, "七日人气");
    }
}
