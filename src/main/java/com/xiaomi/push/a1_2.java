package com.xiaomi.push;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetra.app.jf.activity.BaseKotlinActivity;
import com.eldetra.app.jf.event.LoaderListener;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.fragment.ShoppingCartFragment;
import com.eldetra.app.jf.groupbuying.GroupBuyingMainActivity;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * App code the minifier put in this package (no Xiaomi class): the listener of several pages,
 * told apart by kind; c is the page (or view) it works for, b a second value when given.
 * <ul>
 * <li>kind 10: the auction page's share loader; the page's spinner shows while the image is made.</li>
 * <li>kind 13: the tab strip of the goods detail; a tab shows its page.</li>
 * <li>kind 14: pull to refresh and load more of the shopping cart.</li>
 * <li>kind 16: H(item) is told when a group buy's countdown ran out; the list reloads from page 1,
 *     so the item shows its new status.</li>
 * </ul>
 */
public final class a1_2 implements TabSelectListener, OnRefreshLoadMoreListener, LoaderListener {

    public final int kind;
    public Object b;
    public Object c;

    public a1_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    public a1_2(Object target, Object second, int kind) {
        this.kind = kind;
        this.b = second;
        this.c = target;
    }

    @Override
    public void onTabSelect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
        ((ProductDetailNewFragment) c).getViewPager().setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((ShoppingCartFragment) c).getViewModel().queryCartList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((ShoppingCartFragment) c).getViewModel().loadMore();
    }

    @Override
    public void beginLoad() {
        ((BaseKotlinActivity) c).addRefreshImage();
    }

    @Override
    public void endLoad() {
        ((BaseKotlinActivity) c).dismissRefreshImage();
    }

    @Override
    public Activity getContext() {
        return (Activity) c;
    }

    public void H(Object item) {
        GroupBuyingMainActivity activity = (GroupBuyingMainActivity) c;
        activity.setPageNo(1);
        activity.loadList(activity.getPageNo(), activity.getStatusType(), activity.getKeyword());
    }
}
