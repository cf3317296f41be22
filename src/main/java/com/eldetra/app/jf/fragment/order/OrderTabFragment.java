/*
 * Shows orders either as status tabs over a non-swipeable pager of OrderFragment pages, or, in
 * search mode, as a single filtered page with the tabs hidden. onCreate reads the index, searched
 * and from arguments. When searching, it takes the keywords from the application-wide OrderModule,
 * which holds the filter state. onCreateView resets that shared filter when not searching and
 * tints the filter control by its state. onViewCreated then rebuilds the page list, binds the
 * adapter and links tab selection to the pager.
 */
package com.eldetra.app.jf.fragment.order;

import app.binding2.OrderTabBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.fragment.OrderFragment;
import com.eldetra.app.jf.base.FragmentListAdapter;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.tools.edge.EdgeBarConfig;
import com.eldetra.app.jf.viewmodel.OrderModule;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.TabSelectListener;
import com.airbnb.lottie.LottieAnimationView;
import com.eldetra.app.jf.widgets.NoScrollViewPager;
import com.evvevik.app.framework.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 切换的 订单界面
 *
 */
public class OrderTabFragment extends BaseFragment {
    /**
     * Search text for the search bar; filled from the shared OrderModule only in search mode and
     * only when non-empty.
     */
    public String filterKeywords = "";
    /**
     * Order type to show: 0 builds a page for each of the five tabs, and any other value builds
     * one page of that type with the tabs hidden.
     */
    public int index;
    public boolean searched;
    public String from;

    public boolean initialized = false;

    public OrderTabBinding binding;

    @Override
    public void onFragmentResume(boolean isFirst, boolean isFragmentVisible) {

    }

    @Override
    public void onFragmentPause() {

    }

    /**
     * Created once and kept across view recreations. It holds the same fragmentList object, so
     * that list is refilled in place rather than replaced.
     */
    public FragmentListAdapter adapter;

    public ArrayList fragmentList;

    public OrderModule orderModule;

    public OrderTabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, OrderFragment instances still registered with the activity's fragment
        // manager are collected into fragmentList, and other fragment types are skipped. The first
        // onViewCreated swaps in a new list.
        if (null != savedInstanceState) {
            List<Fragment> list = requireActivity().getSupportFragmentManager().getFragments();
            if (fragmentList == null) {
                fragmentList = new ArrayList();
            } else if (fragmentList.size() > 0) {
                fragmentList.clear();
            }
            if (list.size() > 0) {
                for (Fragment fragment : list) {
                    if (fragment instanceof OrderFragment) {
                        fragmentList.add((BaseFragment) fragment);
                    }
                }
            }
        }

        // Each argument has a fallback when no arguments exist: index 0 (all tabs), searched
        // false, and from empty.
        index = getArguments() != null ? getArguments().getInt("index") : 0;
        searched = getArguments() != null && getArguments().getBoolean("searched", false);
        from = getArguments() != null ? getArguments().getString("from") : "";
        String key = getArguments() != null ? getArguments().getString("key") : "";

        addHomeReceiver();

        orderModule = JFApplication.getInstance().getmOrderView();
        if (searched) {
            if (!TextUtils.isEmpty(orderModule.getFilter_keywords())) {
                filterKeywords = orderModule.getFilter_keywords();
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hideActionBar();
        binding = OrderTabBinding.inflate(getLayoutInflater());

        // Outside search mode the shared filter is cancelled and reset before its selected state
        // is read below, so the filter control reflects the reset state.
        if (!searched) {
            orderModule.cancelFilterState();
            orderModule.resetFilter();
        }

        // A selected filter shows the highlighted icon and main_orange text; otherwise the plain
        // icon and color_666 text are used.
        if (orderModule.isFilterSelected()) {
            ((ImageView) binding.filterIcon).setImageResource(R.drawable.ic_filter_selected);
            ((TextView) binding.filterText).setTextColor(androidx.core.content.ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange));

        } else {
            ((ImageView) binding.filterIcon).setImageResource(R.drawable.ic_filter);
            ((TextView) binding.filterText).setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.color_666));
        }

        // Tapping the search bar opens the search screen and finishes this fragment; see
        // SearchLayoutClickListener.
        binding.searchLayout.setOnClickListener(new SearchLayoutClickListener(this));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });

        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EdgeBar.setupWithRoot(getActivity(),
                new EdgeBarConfig(true, false, binding.titleLayout, false),
                binding.rootView, binding.titleLayout, binding.viewPager);

        // The page list is created once per fragment instance; later view recreations refill the
        // same list.
        if (!initialized) {
            initialized = true;
            fragmentList = new ArrayList();
        } else {
            fragmentList.clear();
        }

        // The list was just emptied, so its size is 0 here. For example, a tab count of 5 differs
        // from 0, and a count of 0 matches the first test. Either way the pages and tab titles are
        // rebuilt on every view creation.
        if (((LottieTabLayout) binding.tabLayout).getTotalCount() == 0 || ((LottieTabLayout) binding.tabLayout).getTotalCount() != fragmentList.size()) {
            // Search-bar label priority: keywords, then shop name, buyer mark, receiver name,
            // receiver phone and shipping code, falling back to the input hint.
            if (searched) {

                if (!TextUtils.isEmpty(filterKeywords)) {
                    ((TextView) binding.searchText).setText(filterKeywords);
                } else if (!TextUtils.isEmpty(orderModule.getFilter_shop_name())) {
                    ((TextView) binding.searchText).setText(orderModule.getFilter_shop_name());
                } else if (!TextUtils.isEmpty(orderModule.getFilter_buyer_mark())) {
                    ((TextView) binding.searchText).setText(orderModule.getFilter_buyer_mark());
                } else if (!TextUtils.isEmpty(orderModule.getFilter_receiver_name())) {
                    ((TextView) binding.searchText).setText(orderModule.getFilter_receiver_name());
                } else if (!TextUtils.isEmpty(orderModule.getFilter_receiver_phone())) {
                    ((TextView) binding.searchText).setText(orderModule.getFilter_receiver_phone());
                } else if (!TextUtils.isEmpty(orderModule.getFilter_shipping_code())) {
                    ((TextView) binding.searchText).setText(orderModule.getFilter_shipping_code());
                } else {
                    ((TextView) binding.searchText).setText("输入商品名/订单号");
                }
                binding.tabLayout.setVisibility(View.GONE);

                // The single search page receives this fragment's own arguments Bundle, including
                // index, searched, from and key.
                Bundle stateData = getArguments();

                OrderFragment fragment = new OrderFragment();
                fragment.setArguments(stateData);
                fragmentList.add(fragment);

            } else {
                // Outside search mode the shared filter is also marked unselected.
                orderModule.setFilterSelected(false);
                ((TextView) binding.searchText).setText("输入商品名/订单号");
                binding.tabLayout.setVisibility(View.VISIBLE);

                // Index 0 builds five pages with type 0 to 4, matching the five tab titles below
                // in order. Any other index builds a single page whose type is that index.
                if (index == 0) {
                    for (int i = 0; i < 5; i++) {
                        OrderFragment fragment = new OrderFragment();

                        Bundle stateData = new Bundle();
                        stateData.putInt("type", i);

                        fragment.setArguments(stateData);
                        fragmentList.add(fragment);
                    }
                } else {
                    OrderFragment fragment = new OrderFragment();

                    Bundle stateData = new Bundle();
                    stateData.putInt("type", index);

                    fragment.setArguments(stateData);
                    fragmentList.add(fragment);
                }
            }
            // All five titles are set even when only one page exists; the block further down hides
            // the tabs in that case.
            ArrayList<String> mCommonTabList = new ArrayList<>();
            mCommonTabList.add("全部");
            mCommonTabList.add("待付款");
            mCommonTabList.add("待发货");
            mCommonTabList.add("待收货");
            mCommonTabList.add("待评价");


            ((LottieTabLayout) binding.tabLayout).setTabData(mCommonTabList);

        }

        ((NoScrollViewPager) binding.viewPager).setOffscreenPageLimit(1);
        if (adapter == null) {
            // The pages are attached through the child fragment manager, so they belong to this
            // fragment rather than to the activity.
            adapter = new FragmentListAdapter(getChildFragmentManager(), fragmentList);
        }
        ((NoScrollViewPager) binding.viewPager).setNoScroll(true);
        ((NoScrollViewPager) binding.viewPager).setAdapter(adapter);
        // The tab position is applied only if that page exists. For example, position 3 with a
        // single page (search mode or index other than 0) is skipped, leaving the pager on page 0.
        if (((LottieTabLayout) binding.tabLayout).getCurrentPosition() < fragmentList.size()) {
            ((NoScrollViewPager) binding.viewPager).setCurrentItem(((LottieTabLayout) binding.tabLayout).getCurrentPosition());
        }
        ((LottieTabLayout) binding.tabLayout).setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabReselect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
            }

            // Swiping is disabled, so tab selection is the only path here that changes the page.
            @Override
            public void onTabSelect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView) {
                ((NoScrollViewPager) binding.viewPager).setCurrentItem(position);
            }
        });

        // Tab visibility is set again after the listeners are wired. The tabs are hidden for
        // search mode or a single-type page. For index 0 they are shown and the pager is re-synced
        // to the selected tab.
        if (searched) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            if (index == 0) {
                binding.tabLayout.setVisibility(View.VISIBLE);

                if (((LottieTabLayout) binding.tabLayout).getCurrentPosition() < fragmentList.size()) {
                    ((NoScrollViewPager) binding.viewPager).setCurrentItem(((LottieTabLayout) binding.tabLayout).getCurrentPosition());
                }
            } else {
                binding.tabLayout.setVisibility(View.GONE);
            }
        }

        binding.filterLayout.setOnClickListener(new SearchClickListener(this, 1));
    }

}
