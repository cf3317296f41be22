package com.xiaomi.push;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetra.app.jf.activity.JYDepotActivity;
import com.eldetra.app.jf.activity.auction.JYMyAuctionActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.EventTypeFilter;
import com.eldetra.app.jf.fragment.JYTouTiaoCommonFragment;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.groupbuying.GroupBuyingMainActivity;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * App code the minifier put in this package (no Xiaomi class): the listener of several pages,
 * told apart by kind; c is the page (or view) it works for, b a second value when given.
 * <ul>
 * <li>kinds 7, 11: the tab strip of the depot and of the fabric goods detail; a tab shows its
 *     page.</li>
 * <li>kind 8: the tab strip of my auctions; a tab shows its page.</li>
 * <li>kind 9: of the AI option events in c (a flow), those of the environment props options
 *     (type 4, what the environment props page asks for).</li>
 * <li>kind 10: pull to refresh of a news list, which reloads its first page.</li>
 * <li>kind 14: the tab strip of group buying; a tab reloads the list from page 1 for its
 *     status.</li>
 * </ul>
 */
public final class p2_2 implements TabSelectListener, OnTabSelectListener, OnRefreshListener, Flow {

    public final int kind;
    public Object b;
    public Object c;

    public p2_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    public p2_2(Object target, Object second) {
        this.kind = 0;
        this.b = second;
        this.c = target;
    }

    public p2_2(Object target, Object second, int kind) {
        this.kind = kind;
        this.b = second;
        this.c = target;
    }

    @Override
    public void onTabSelect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
        switch (kind) {
            case 7:
                ((ViewPager) ((JYDepotActivity) c).binding.b).setCurrentItem(position);
                break;
            case 11:
                ((ProductDetailNewFragment) c).getViewPager().setCurrentItem(position);
                break;
            default: {
                GroupBuyingMainActivity activity = (GroupBuyingMainActivity) c;
                activity.setPageNo(1);
                activity.loadList(activity.getPageNo(), activity.getStatusType(), activity.getKeyword());
            }
        }
    }

    @Override
    public void onTabReselect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
    }

    @Override
    public void onTabSelect(int position) {
        ((JYMyAuctionActivity) c).binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        JYTouTiaoCommonFragment fragment = (JYTouTiaoCommonFragment) c;
        fragment.isLoading = true;
        fragment.page = 1;
        fragment.loadPage(fragment.page, fragment.catId);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object result = ((Flow) c).collect(new EventTypeFilter(collector, 4), completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
