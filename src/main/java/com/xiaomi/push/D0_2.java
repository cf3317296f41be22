package com.xiaomi.push;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetra.app.jf.activity.JYAuctionPriceListActivity;
import com.eldetra.app.jf.activity.account.DiscountCouponActivity;
import com.eldetra.app.jf.fragment.RechargeFragment;
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * App code the minifier put in this package (no Xiaomi class): the listener of several pages,
 * told apart by kind; c is the page (or view) it works for, b a second value when given.
 * <ul>
 * <li>kind 9: pull to refresh and load more of the auction bid list.</li>
 * <li>kind 10: the tab strip of the coupons; a tab shows its page.</li>
 * <li>kind 14: pull to refresh and load more of the recharge records.</li>
 * <li>kinds 27, 28: a header binding, c its root and b its banner (or content).</li>
 * </ul>
 */
public final class D0_2 implements TabSelectListener, OnRefreshLoadMoreListener {

    public final int kind;
    public Object b;
    public Object c;

    public D0_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    public D0_2(Object target, Object second, int kind) {
        this.kind = kind;
        this.b = second;
        this.c = target;
    }

    @Override
    public void onTabSelect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
        ((ViewPager) ((DiscountCouponActivity) c).getBinding().i).setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (kind == 9) {
            JYAuctionPriceListActivity activity = (JYAuctionPriceListActivity) c;
            activity.setPageIndex(JYAuctionPriceListActivity.DEFAULT_PAGE);
            activity.loadPriceList();
        } else {
            RechargeFragment fragment = (RechargeFragment) c;
            fragment.getViewModel().setRechargePage(1);
            fragment.getViewModel().getRechargeData(fragment.rechargeType);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (kind == 9) {
            // The answer advances pageIndex once rows arrive.
            ((JYAuctionPriceListActivity) c).loadPriceList();
        } else {
            RechargeFragment fragment = (RechargeFragment) c;
            AccountDetailViewModule viewModel = fragment.getViewModel();
            viewModel.setRechargePage(viewModel.getRechargePage() + 1);
            viewModel.getRechargeData(fragment.rechargeType);
        }
    }
}
