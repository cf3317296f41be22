package com.xiaomi.push;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SharedHolder;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.eldetra.app.jf.view.ItemSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * App code the minifier put in this package (no Xiaomi class): the callback of several pages,
 * told apart by kind; c is the page (or view holder) it works for.
 * <ul>
 * <li>kind 4: pull to refresh and load more of the forwarded distribution list.</li>
 * <li>kind 8: the "previous page" accessibility action of a ViewPager2.</li>
 * <li>kind 17: a tap on a row of the custom goods page's drop-down list (c is its SharedHolder).</li>
 * </ul>
 */
public final class O_2 implements OnRefreshLoadMoreListener, AccessibilityViewCommand, View.OnClickListener {

    public final int kind;
    public Object c;

    public O_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity) c;
        activity.page = 1;
        activity.loadForwardPage(activity.page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MyDistributionForwardingActivity activity = (MyDistributionForwardingActivity) c;
        activity.page = activity.page + 1;
        activity.loadForwardPage(activity.page);
    }

    /** Turns the pager one page back, as a swipe would, unless user input is off. */
    @Override
    public boolean perform(@NonNull View view, CommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
        return true;
    }

    /** Hands the tapped row's position to the listener the page set on the list (i). */
    @Override
    public void onClick(View row) {
        SharedHolder popup = (SharedHolder) c;
        ((ItemSelectListener) popup.i).onItemSelected(((RecyclerView) popup.f).getChildAdapterPosition(row));
    }
}
