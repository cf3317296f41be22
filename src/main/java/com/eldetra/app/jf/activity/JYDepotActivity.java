/*
 * Builds the storage screen: a title bar, a tappable notice line, a search box, a filter control
 * and a three-page ViewPager with matching tabs. setContentView inflates the layout and fills the
 * binding holder that the other methods read, so it must run before setViewListener and init. init
 * creates two DepotFragment pages that differ only in their status argument, plus a
 * DepotLogFragment page. It then attaches the tab, page, search and click listeners, whose
 * behaviour lives in their own classes. showNoticeDialog shows the notice text in a dialog that is
 * built once and reused.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;
import views.ViewFinder;
import app.listener3.InputWatcher;
import app.dialog.AlertDialogBuilder;
import app.dialog.ConfirmDialog;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.FragmentListAdapter;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.fragment.DepotFragment;
import com.eldetra.app.jf.fragment.DepotLogFragment;
import com.eldetra.app.jf.widgets.DepotFilterCallback;
import com.eldetra.app.jf.widgets.DepotHistoryFilterPopup;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;

import java.util.ArrayList;

public class JYDepotActivity extends JYBaseActivity implements DepotFilterCallback {
    public DepotHistoryFilterPopup dialog;
    public DepotFragment stockFragment;// 现有仓库
    public DepotFragment historyFragment;//历史仓库
    public static final int defaultIndex;
    public com.google.android.material.datepicker.EightViews binding;
    /**
     * Created lazily by showNoticeDialog the first time a context is available, and reused on
     * every later call.
     */
    public ConfirmDialog noticeDialog;
    /**
     * Starts at 0, matching the first page that init shows.
     */
    public int selectedTab = 0;

    static {
        defaultIndex = 0;
    }

    @Override
    public final int setContentView() {
        // Each view is looked up in order, and id keeps the last tried ID, so the exception below
        // names the first view that is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_depot, null, false);
        int id = R.id.depot_tv_notification;
        TextView notificationView = (TextView) ViewFinder.find(id, view);
        if (notificationView != null) {
            id = R.id.depot_viewpager;
            ViewPager viewPager = (ViewPager) ViewFinder.find(id, view);
            if (viewPager != null) {
                id = R.id.et_search;
                EditText searchEdit = (EditText) ViewFinder.find(id, view);
                if (searchEdit != null) {
                    id = R.id.ll_filter;
                    LinearLayout filterLayout = (LinearLayout) ViewFinder.find(id, view);
                    if (filterLayout != null) {
                        id = R.id.ll_search;
                        LinearLayout searchLayout = (LinearLayout) ViewFinder.find(id, view);
                        if (searchLayout != null) {
                            id = R.id.tabLayout;
                            LottieTabLayout tabLayout = (LottieTabLayout) ViewFinder.find(id, view);
                            if (tabLayout != null) {
                                id = R.id.titleBar;
                                JYTitleBar titleBar = (JYTitleBar) ViewFinder.find(id, view);
                                if (titleBar != null) {
                                    id = R.id.view_mask;
                                    View maskView = ViewFinder.find(id, view);
                                    if (maskView != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new com.google.android.material.datepicker.EightViews(root, notificationView,
                                                viewPager, searchEdit, filterLayout, searchLayout, tabLayout, titleBar,
                                                maskView);
                                        setContentView(root);
                                        return 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The title bar's left image gets DepotClickListener with mode 0; the mode number selects the
     * behaviour inside that listener.
     */
    @Override
    public final void setViewListener() {
        ((JYTitleBar) binding.g).setLeftImageViewOnClickListener(new DepotClickListener(this, 0));
    }

    @Override
    public final void findViews() {

    }

    @Override
    public final void onActivityPageEnd() {
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final View getBottomInsetView() {
        // The ViewPager is the view returned to the base class as the bottom inset view.
        return (ViewPager) binding.b;
    }


    @Override
    public final void init(Bundle savedInstanceState) {
        ((TextView) binding.a).setText("1.囤货进仓储，暂时不发货；2.仓储保存时限自入库日起6个月，超期将做报废处理，请知悉并及时关注您的仓储订单。");
        ((TextView) binding.a).setOnClickListener(new DepotClickListener(this, 1));
        ArrayList fragments;
        FragmentListAdapter adapter;
        java.util.ArrayList titles;
        int count;
        fragments = new ArrayList();
        // The stock and history pages are the same DepotFragment class; only the status argument,
        // "1" or "0", tells them apart.
        Bundle bundle1 = androidx.lifecycle.SharedHelpers.bundleOf("status", "1");
        this.stockFragment = new DepotFragment();
        this.stockFragment.setArguments(bundle1);
        Bundle bundle2 = androidx.lifecycle.SharedHelpers.bundleOf("status", "0");
        this.historyFragment = new DepotFragment();
        this.historyFragment.setArguments(bundle2);
        DepotLogFragment fragment = new DepotLogFragment();
        fragments.add(this.stockFragment);
        fragments.add(this.historyFragment);
        fragments.add(fragment);
        // Page order here (stock, history, log) must match the order of the three tab titles added
        // below.
        adapter = new FragmentListAdapter(
                this.getSupportFragmentManager(), fragments);
        ((ViewPager) this.binding.b).setAdapter(adapter);
        // The offscreen limit is size - 1 = 2, so all three pages stay created and none is torn
        // down when switching between them.
        int models = fragments.size();
        count = models - 1;
        ((ViewPager) this.binding.b).setOffscreenPageLimit(count);
        ((ViewPager) this.binding.b).setCurrentItem(0);
        titles = new ArrayList();
        titles.add("现有仓储");
        titles.add("历史仓储");
        titles.add("仓储日志");
        ((LottieTabLayout) this.binding.f).setTabData(titles);
        ((LottieTabLayout) this.binding.f).setOnTabSelectListener(new com.xiaomi.push.p2_2(this, 7));
        ((ViewPager) this.binding.b).addOnPageChangeListener(new TabPageChangeListener(this, 0));
        ((EditText) this.binding.c).addTextChangedListener(new InputWatcher(this, 5));
        ((EditText) this.binding.c).setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        ((LinearLayout) this.binding.d).setOnClickListener(new DepotClickListener(this, 2));
    }

    @Override
    public final View getReturnView() {
        return (JYTitleBar) binding.g;
    }

    /**
     * Builds the dialog once with BlackDialogStyle and type 0. On every call it resets the
     * message, title, button text and a DepotClickListener with mode 3, then shows the dialog. If
     * mContext is null, no dialog is built and the same text appears as a toast.
     */
    public static void showNoticeDialog(JYDepotActivity act) {
        JYDepotActivity activity;
        activity = act;
        if (activity.noticeDialog == null) {
            Context mContext = activity.mContext;
            if (mContext != null) {
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(mContext);
                dialogBuilder.themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle;
                dialogBuilder.type = 0;
                activity.noticeDialog = dialogBuilder.build();
            }
        }
        // msgDialog is null only if mContext was null on every call so far.
        ConfirmDialog msgDialog = activity.noticeDialog;
        if (msgDialog != null) {
            AlertDialogBuilder builder = msgDialog.builder;
            // This message puts a line break between the two points, unlike the single-line text
            // set on the notice view in init.
            builder.setMessage("1.囤货进仓储，暂时不发货；\n2.仓储保存时限自入库日起6个月，超期将做报废处理，请知悉并及时关注您的仓储订单。");
            builder.setTitle("提示");
            builder.setPositiveText("我知道了");
            builder.positiveListener = new DepotClickListener(activity, 3);
            activity.noticeDialog.show();
        } else {
            CommonUtils.showToast("1.囤货进仓储，暂时不发货；\n2.仓储保存时限自入库日起6个月，超期将做报废处理，请知悉并及时关注您的仓储订单。");
        }
    }
}
