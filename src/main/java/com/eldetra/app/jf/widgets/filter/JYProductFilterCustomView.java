/*
 * Implements a two-page sliding product filter panel. The first page holds min and max price
 * fields, a vertical list of filter groups bound by JYProductFilterAdapter, and reset and confirm
 * buttons. The second page is a three-column grid where one option can be picked, with a title bar
 * whose left image and right text both lead back to the first page. Reset clears the models and
 * the owning search fragment's filter state, then reloads goods; confirm copies each group's
 * current choices into its confirmed fields and passes labels, prices and a comma-joined brand
 * string to the fragment. The animating flag and canTouch block input while a slide runs, and the
 * group models are shared with the adapters, so choice flags change in place and the adapters are
 * notified afterwards.
 */
package com.eldetra.app.jf.widgets.filter;

import app.util.CommonUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util3.DeviceUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYProductFilterChildModel;
import com.eldetra.app.jf.bean.JYProductFilterModel;
import com.eldetra.app.jf.main.search.JYSearchResultGoodsFragment;
import com.eldetra.app.jf.main.search.ProductFilterItem;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import listener.FilterViewCallback;

import decoration.GridSpacingItemDecoration;

public class JYProductFilterCustomView extends FrameLayout implements View.OnClickListener, Animator.AnimatorListener, BaseQuickAdapter.OnItemClickListener {

    // 第一个滑动view的布局
    public LinearLayout firstContainer, priceContainer;
    // 最小值价格的输入框
    public EditText minPriceEditText;
    public EditText maxPriceEditText;
    // 第一页面的数据
    public RecyclerView firstRecyclerView;
    // 重置
    public TextView resetTextView;
    // 确认
    public TextView confirmTextView;

    // 第二个滑动。在第一页面点击查看全部,就过渡到了这个布局
    public SmartRefreshLayout secondContainer;
    // 标题
    public JYTitleBar titleBar;
    public RecyclerView secondRecyclerView;
    public JYProductFilterGirdItemAdapter gridItemAdapter;

    // 点击事件的接口
    public FilterViewCallback filterViewClickListener;

    public void setOnFilterViewClickListener(FilterViewCallback listener) {
        this.filterViewClickListener = listener;
    }

    // 设置是否可以触摸
    public boolean canTouch;

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while the soft keyboard is up first hides the keyboard and takes focus from
        // both price fields; the event then still goes on to normal dispatch if touches are
        // allowed. The casts need an Activity context, and any exception is logged and the event
        // reported as not handled.
        try {
            // 软键盘显示时先隐藏软键盘并清除输入框焦点
            if (CommonUtils.isKeyboardShown((Activity) getContext())) {
                CommonUtils.hideKeyboard((Activity) this.getContext());
                if (minPriceEditText != null) {
                    minPriceEditText.clearFocus();
                }
                if (maxPriceEditText != null) {
                    maxPriceEditText.clearFocus();
                }
            }
            if (canTouch) {
                return super.dispatchTouchEvent(ev);
            }
            // Returning false tells the parent that this view took no part of the event while
            // touches are blocked.
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtils.logErrorArgs("JYProductFilterCustomView", "func: dispatchTouchEvent", ev);
        }
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // A pass-through wrapped so that an exception from the framework handling is logged
            // with the event and reported as not intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            CommonUtils.logErrorArgs("JYProductFilterCustomView", "func: onInterceptTouchEvent", ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            CommonUtils.logErrorArgs("JYProductFilterCustomView", "func: onTouchEvent", event);
        }
        return false;
    }

    public JYProductFilterCustomView(Context context) {
        this(context, null);
    }

    public JYProductFilterCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorSet slideInAnimatorSet;
    // 是否正在执行动画,一次执行唯一
    public boolean animating = false;

    @Override
    public final void onAnimationStart(Animator animation) {
        // Both pages are visible during a slide: the incoming page is shown here at the start, and
        // the outgoing one is hidden in onAnimationEnd.
        animating = true;
        setCanTouch(false);
        if (animation == slideOutAnimatorSet) {
            secondContainer.setVisibility(VISIBLE);
        } else if (animation == slideInAnimatorSet) {
            firstContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animating = false;
        setCanTouch(true);
        if (animation == slideOutAnimatorSet) {
            firstContainer.setVisibility(GONE);
        } else if (animation == slideInAnimatorSet) {
            secondContainer.setVisibility(GONE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // On cancel, both containers are re-enabled and set back to the visibility they had before
        // that slide, and input is allowed again.
        animating = false;
        setCanTouch(true);
        if (slideOutAnimatorSet != null && animation == slideOutAnimatorSet) {
            if (firstContainer != null) {
                firstContainer.setEnabled(true);
                firstContainer.setVisibility(VISIBLE);
            }
            if (secondContainer != null) {
                secondContainer.setEnabled(true);
                secondContainer.setVisibility(GONE);
            }
        } else if (slideInAnimatorSet != null && animation == slideInAnimatorSet) {
            if (firstContainer != null) {
                firstContainer.setEnabled(true);
                firstContainer.setVisibility(GONE);
            }
            if (secondContainer != null) {
                secondContainer.setEnabled(true);
                secondContainer.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Reset clears the text fields and all choice and confirmed data through resetData(true).
        // It then clears the fragment's prices, category ids and selected filters, unselects every
        // label in its second attribute list and the two binding buttons, and requests the goods
        // list again with no filters.
        if (vId == R.id.tv_products_list_filter_reset) {
            // 重置按钮
            CommonUtils.logDebugArgs("JYProductFilterCustomView", "func: clickReset() clearConfirmChoiceData = true");
            // 清除输入框
            if (minPriceEditText != null) {
                minPriceEditText.setText("");
            }
            if (maxPriceEditText != null) {
                maxPriceEditText.setText("");
            }
            // 恢复重置后的数据
            resetData(true);
            if (filterViewClickListener != null) {
                JYSearchResultGoodsFragment fragment = (JYSearchResultGoodsFragment) filterViewClickListener;
                fragment.minPrice = "";
                fragment.maxPrice = "";
                fragment.catIds = "";
                if (fragment.selectedFilters != null) {
                    fragment.selectedFilters.clear();
                }
                if (fragment.secondAttrAdapter != null && fragment.secondAttrAdapter.getData().size() > 0) {
                    for (int i = 0; i < fragment.secondAttrAdapter.getData().size(); i++) {
                        ProductFilterItem filterItem = fragment.secondAttrAdapter.getData().get(i);
                        if (filterItem.getLabel() != null) {
                            filterItem.getLabel().setChoice(false);
                            // Only rows whose label is set are changed, and each one is refreshed
                            // on its own.
                            fragment.secondAttrAdapter.notifyItemChanged(i);
                        }
                    }
                }
                if (fragment.binding != null) {
                    fragment.binding.textBtn10.setSelected(false);
                    ((ImageView) fragment.binding.textBtn).setSelected(false);
                }
                fragment.requestGoodsList();
            }

        } else if (vId == R.id.tv_products_list_filter_confirm) {
            // 取值
            String v = maxPriceEditText.getText().toString();
            // Values are trimmed; a field that is absent leaves its value as an empty string.
            String minPrice = "";
            if (minPriceEditText != null) {
                minPrice = minPriceEditText.getText().toString().trim();
            }
            String maxPrice = "";
            if (maxPriceEditText != null) {
                maxPrice = maxPriceEditText.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                int min = Integer.parseInt(minPrice);
                int max = Integer.parseInt(maxPrice);
                // A reversed range is swapped both in the fields and in the values sent on: min
                // "50" and max "20" become min "20" and max "50".
                if (min > max) {
                    if (maxPriceEditText != null) {
                        maxPriceEditText.setText(String.valueOf(min));
                    }
                    maxPrice = String.valueOf(min);
                    if (minPriceEditText != null) {
                        minPriceEditText.setText(String.valueOf(max));
                    }
                    minPrice = String.valueOf(max);
                }
            }
            ArrayList<JYProductFilterChildModel> specialLabel = new ArrayList<>();
            String brand = "";
            // Walks every first-page group: type "0" groups add to the brand string, type "1"
            // groups add their chosen labels, and any other type is only logged.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    JYProductFilterModel filterModel = (JYProductFilterModel) adapter.getData().get(i);

                    if (TextUtils.equals(filterModel.getType(), "0")) {
                        // The current choices become the confirmed ones, null included when
                        // nothing is picked, so a later resetData(false) keeps them.
                        filterModel.setConfirmFirstItem(filterModel.getChoiceFirstItem());
                        filterModel.setConfirmSecondItem(filterModel.getChoiceSecondItem());
                        // The second-level choice wins over the first-level one. With groups
                        // giving "a" and "b" the brand string becomes "a,b"; a group with neither
                        // adds nothing.
                        if (filterModel.getChoiceSecondItem() != null) {
                            if (TextUtils.isEmpty(brand)) {
                                brand = filterModel.getChoiceSecondItem().getValue();
                            } else {
                                brand = new StringBuilder(brand).append(",").append(filterModel.getChoiceSecondItem().getValue()).toString();
                            }
                        } else if (filterModel.getChoiceFirstItem() != null) {
                            if (TextUtils.isEmpty(brand)) {
                                brand = filterModel.getChoiceFirstItem().getValue();
                            } else {
                                brand = new StringBuilder(brand).append(",").append(filterModel.getChoiceFirstItem().getValue()).toString();
                            }
                        } else {
                            CommonUtils.logDebugArgs("JYProductFilterCustomView", "func: clickConfirm, getChoiceFirstItem== null && filterModel.getChoiceSecondItem() == null");
                        }

                    } else if (TextUtils.equals(filterModel.getType(), "1")) {
                        if (filterModel.getChoiceFilterlist() != null && filterModel.getChoiceFilterlist().size() > 0) {
                            specialLabel.addAll(filterModel.getChoiceFilterlist());

                            // 保存确定的数据
                            filterModel.setConfirmFilterlist(filterModel.getChoiceFilterlist());
                        } else {
                            // 没有选中的数据时清空已确定的数据
                            if (filterModel.getConfirmFilterlist() != null && filterModel.getConfirmFilterlist().size() > 0) {
                                filterModel.getConfirmFilterlist().clear();
                            }
                        }

                    } else {
                        CommonUtils.logErrorArgs("JYProductFilterCustomView", "func: clickConfirm filterModel.getType() unknown");
                    }
                }
            }
            // 调用回调
            if (filterViewClickListener != null) {
                ((JYSearchResultGoodsFragment) filterViewClickListener).onFilterViewConfirm(specialLabel, minPrice, maxPrice, brand);
            }
        } else if (vId == R.id.iv_titleBar_left_img) {
            // 返回上一页面
            if (!animating) {
                animating = true;
                playSlideAnimation();
            }
        } else if (vId == R.id.tv_titleBar_right_text) {
            if (!animating) {
                animating = true;
                // 第二页面被选中的数据记入第一页面, 并清空第二页面的选中状态
                if (gridItemAdapter != null && gridItemAdapter.getData() != null) {
                    for (int i = 0; i < gridItemAdapter.getData().size(); i++) {
                        JYProductFilterChildModel child = (JYProductFilterChildModel) gridItemAdapter.getData().get(i);
                        // 如果第二页面被选中了,要把选中的第二页面的数据设置到第一页面的第二对象
                        if (child.isChoice() && lastSelectedModel != null) {
                            lastSelectedModel.setChoiceSecondItem(child);
                        }
                        child.setChoice(false);
                    }
                }

                if (adapter != null) {
                    // Rebinds every first-page row so the new second choice appears in its group's
                    // header text.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }

                playSlideAnimation();
            }
        }
    }

    public JYProductFilterAdapter getAdapter() {
        if (adapter != null) {
            return adapter;
        }
        return null;
    }

    public JYProductFilterAdapter adapter;
    /**
     * The first-page group the second page belongs to; reset clears its second choice and drops
     * the reference.
     */
    public JYProductFilterModel lastSelectedModel;

    // 恢复重置后的数据
    public final void resetData(boolean clearConfirmChoiceData) {
        CommonUtils.logDebugArgs("JYProductFilterCustomView", "func: resetData() clearConfirmChoiceData = " + clearConfirmChoiceData);
        // 第一页面的数据,清空被选中的数
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                JYProductFilterModel model = (JYProductFilterModel) adapter.getData().get(i);
                model.setShowAllItem(false);

                if (model.getChoiceFilterlist() != null && model.getChoiceFilterlist().size() > 0) {
                    model.getChoiceFilterlist().clear();
                }

                model.setChoiceFirstItem(null);
                model.setChoiceSecondItem(null);

                if (clearConfirmChoiceData) {
                    model.setConfirmFirstItem(null);
                    model.setConfirmSecondItem(null);
                    if (model.getConfirmFilterlist() != null && model.getConfirmFilterlist().size() > 0) {
                        model.getConfirmFilterlist().clear();
                    }
                }

                if (model.getChildList() != null && model.getChildList().size() > 0) {
                    // 循环内部设置为不选中
                    for (int j = 0; j < model.getChildList().size(); j++) {
                        JYProductFilterChildModel child = model.getChildList().get(j);
                        child.setChoice(false);
                        if (child.getChildList() != null && child.getChildList().size() > 0) {
                            for (int k = 0; k < child.getChildList().size(); k++) {
                                JYProductFilterChildModel subChild = child.getChildList().get(k);
                                subChild.setChoice(false);
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        if (lastSelectedModel != null) {
            lastSelectedModel.setChoiceSecondItem(null);
            lastSelectedModel = null;
        }
        if (gridItemAdapter != null && gridItemAdapter.getData() != null && gridItemAdapter.getData().size() > 0) {
            // The grid list is emptied only when it has items, and the grid is then told to
            // redraw.
            gridItemAdapter.getData().clear();
            gridItemAdapter.notifyDataSetChanged();
        }
        // 第二页面
        if (secondContainer != null) {
            if (secondContainer.getVisibility() == VISIBLE) {
                if (!animating) {
                    animating = true;
                    playSlideAnimation();
                }
            }
        }
    }

    public JYTitleBar getJYTitleBar() {
        return titleBar;
    }

    public LinearLayout getPriceContainerLl() {
        return priceContainer;
    }

    public void setFirstRecyclerViewVisibility(int visibility) {
        if (firstRecyclerView != null) {
            firstRecyclerView.setVisibility(visibility);
        }
    }

    public AnimatorSet slideOutAnimatorSet;

    /**
     * Builds the slide once, on first use, from the view's layout width, then reuses it. With a
     * width of 900 the first page moves from -900 to 0 and the second from 0 to 900, both over 200
     * ms, which brings the first page back into view. Nothing is built while the layout params are
     * null, so the view must be laid out in a parent before the first call.
     */
    public final void playSlideAnimation() {
        if (slideInAnimatorSet == null) {
            ViewGroup.LayoutParams lp = JYProductFilterCustomView.this.getLayoutParams();
            if (lp != null) {
                PropertyValuesHolder firstValuesHolder = PropertyValuesHolder.ofFloat("translationX", -lp.width, 0);
                PropertyValuesHolder secondValuesHolder = PropertyValuesHolder.ofFloat("translationX", 0, lp.width);

                ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(firstContainer, firstValuesHolder);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(secondContainer, secondValuesHolder);
                slideInAnimatorSet = new AnimatorSet();
                slideInAnimatorSet.playTogether(objectAnimator1, objectAnimator2);
                slideInAnimatorSet.setDuration(200);
                // The view itself is the listener, so onAnimationStart and onAnimationEnd switch
                // container visibility and touch state around the slide.
                slideInAnimatorSet.addListener(JYProductFilterCustomView.this);
            }
        }
        slideInAnimatorSet.start();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (animating) {
            return;
        }
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            JYProductFilterChildModel model = (JYProductFilterChildModel) adapter.getData().get(i);
            if (i == position) {
                model.setChoice(true);
            } else {
                model.setChoice(false);
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public JYProductFilterCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the constructor stops here, so nothing is inflated and every view
        // and adapter field stays null.
        if (isInEditMode()) {
            return;
        }
        canTouch = true;
        View.inflate(context, R.layout.product_filter_view_layout, this);

        firstContainer = findViewById(R.id.ll_products_list_filter_first_container);
        priceContainer = findViewById(R.id.ll_products_list_filter_price_container);
        minPriceEditText = findViewById(R.id.et_products_list_filter_minimum_price);
        maxPriceEditText = findViewById(R.id.et_products_list_filter_maximum_price);
        firstRecyclerView = findViewById(R.id.products_list_filter_recyclerview);
        resetTextView = findViewById(R.id.tv_products_list_filter_reset);
        confirmTextView = findViewById(R.id.tv_products_list_filter_confirm);

        adapter = new JYProductFilterAdapter();
        // The adapter's item load animation, when enabled, plays only the first time a position is
        // shown.
        adapter.isFirstOnly(true);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        firstRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) firstRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.customView = this;

        resetTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);

        secondContainer = findViewById(R.id.products_list_filter_second_container);
        titleBar = findViewById(R.id.products_list_filter_second_titleBar);
        secondRecyclerView = findViewById(R.id.products_list_filter_second_recycler);
        gridItemAdapter = new JYProductFilterGirdItemAdapter();
        gridItemAdapter.isFirstOnly(true);
        secondRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // Spacing of 10 dp, converted to pixels for the device, for three columns to match the
        // span count of the grid layout manager.
        secondRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtils.dpToPx(10, context), false));
        ((SimpleItemAnimator) secondRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        secondRecyclerView.setAdapter(gridItemAdapter);
        // The panel starts on the first page with the second page hidden.
        secondContainer.setVisibility(GONE);
        // 二级页面的子项目
        gridItemAdapter.setOnItemClickListener(JYProductFilterCustomView.this);
        titleBar.setLeftImageViewOnClickListener(JYProductFilterCustomView.this);
        titleBar.setRightTextViewOnClickListener(JYProductFilterCustomView.this);
    }

}
