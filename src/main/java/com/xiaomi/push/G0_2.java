package com.xiaomi.push;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetra.app.jf.activity.JYCollectFeedbacksActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianliaoListActivity;
import com.eldetra.app.jf.event.LoaderListener;
import com.eldetra.app.jf.fragment.ImageGridFragment;
import com.eldetra.app.jf.fragment.accountdistribution.distribution.OrderDistributionTabFragment;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * App code the minifier put in this package (no Xiaomi class): a holder for several small jobs,
 * told apart by kind. c is the page or value it works for (the goods detail fragment of the
 * bottom popup, the context of the app-wide holder d, a bound service's interface), b a root
 * when it holds a view slot (c then is the list).
 * <ul>
 * <li>kind 9: the picture preview of the feedback page; a picture deleted there leaves the page's
 *     list.</li>
 * <li>kind 10: pull to refresh and load more of the AI material list; a refresh starts again at
 *     page 1, a load more asks for the rows after those shown.</li>
 * <li>kind 11: the loading indicator and activity of the picture grid's sharing.</li>
 * <li>kind 14: the tab strip of the distribution orders; a tab shows its page.</li>
 * <li>j: the pinch of a zoomed image (c its ImageView).</li>
 * </ul>
 */
public final class G0_2 implements TabSelectListener, OnExternalPreviewEventListener, LoaderListener,
        OnRefreshLoadMoreListener {

    /** The app-wide holder, made once. */
    public static volatile G0_2 d;

    public final int kind;
    public Object b;
    public Object c;

    public G0_2(int kind) {
        this.kind = kind;
    }

    public G0_2(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    /** A root (b) and its list (c). */
    public G0_2(Object root, Object list) {
        this.kind = 0;
        this.b = root;
        this.c = list;
    }

    /** Scales the image of c by scaleFactor around the focus and moves it with the focus. */
    public void j(float scaleFactor, float focusX, float focusY, float dx, float dy) {
        ImageView view = (ImageView) c;
        Matrix matrix = new Matrix(view.getImageMatrix());
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        matrix.postTranslate(dx, dy);
        view.setImageMatrix(matrix);
    }

    @Override
    public void onTabSelect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
        OrderDistributionTabFragment fragment = (OrderDistributionTabFragment) c;
        ((ViewPager) fragment.getBinding().viewPager).setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
    }

    @Override
    public void onPreviewDelete(int position) {
        JYCollectFeedbacksActivity activity = (JYCollectFeedbacksActivity) c;
        activity.getImageAdapter().remove(position);
        JYCollectFeedbacksActivity.Companion.updateSubmitButton(activity);
    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        // No download on a long press: the preview handles it as usual.
        return false;
    }

    @Override
    public void beginLoad() {
        ((ImageGridFragment) c).showLoadImg();
    }

    @Override
    public void endLoad() {
        ((ImageGridFragment) c).dismissLoadImg();
    }

    @Override
    public Activity getContext() {
        return (Activity) ImageGridFragment.contextOf((ImageGridFragment) c);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AiMianliaoListActivity activity = (AiMianliaoListActivity) c;
        activity.page = 1;
        activity.getViewModel().setOffset(0);
        activity.getViewModel().getMianliaoList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        AiMianliaoListActivity activity = (AiMianliaoListActivity) c;
        activity.page++;
        activity.getViewModel().setOffset(activity.adapter.getData().size());
        activity.getViewModel().getMianliaoList();
    }
}
