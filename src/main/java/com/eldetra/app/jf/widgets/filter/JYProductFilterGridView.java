/*
 * Builds a vertical filter section: a tappable title row with a name and a detail label, above a
 * three-column grid of filter options. The constructor inflates the layout into this view, sets up
 * the grid, and registers this view as the click listener for both the title row and the grid
 * items. Those clicks are passed on to the listeners that callers supply through the two setters.
 * Content comes in through setRecyclerViewData and the title setters.
 */
package com.eldetra.app.jf.widgets.filter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYProductFilterChildModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import decoration.GridSpacingItemDecoration;
import app.util3.DeviceUtils;

public class JYProductFilterGridView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public final TextView titleNameView;
    public final TextView titleDetailView;
    public final RecyclerView gridRecyclerView;
    public final JYProductFilterGirdItemAdapter itemAdapter;
    public final LinearLayout titleContainer;
    /**
     * Both listeners stay null until their setter runs, and any click that arrives before then is
     * dropped.
     */
    public OnClickListener showAllClickListener;
    public BaseQuickAdapter.OnItemClickListener filterGridItemClickListener;

    public JYProductFilterGridView(Context context) {
        this(context, null);
    }

    public JYProductFilterGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYProductFilterGridView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundResource(com.evvevik.app.framework.R.color.white);

        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so rootView is this view and the lookups below search its children.
        View rootView = View.inflate(context, R.layout.product_filter_grid_view_layout, this);

        titleContainer = rootView.findViewById(R.id.ll_filter_title_container);
        titleNameView = rootView.findViewById(R.id.tv_filter_grid_title_name);
        titleDetailView = rootView.findViewById(R.id.tv_filter_grid_type_detail_text);

        gridRecyclerView = rootView.findViewById(R.id.filter_grid_view);

        itemAdapter = new JYProductFilterGirdItemAdapter();
        itemAdapter.isFirstOnly(true);
        // The grid has three columns, and the decoration below is also given a span count of 3, so
        // a change to one count needs the same change in the other.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gridRecyclerView.setLayoutManager(layoutManager);
        gridRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtils.dpToPx(10, context), false));
        gridRecyclerView.setAdapter(itemAdapter);
        // Turning off nested scrolling lets an enclosing scroll container move the grid as a
        // whole. The next line casts the item animator to SimpleItemAnimator and turns off change
        // animations, so an item that is rebound does not cross-fade.
        gridRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) gridRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        titleContainer.setOnClickListener(this);
        itemAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the title row is registered with this listener, so clicks from any other view id do
        // nothing.
        if (view.getId() == R.id.ll_filter_title_container){
            if (showAllClickListener != null){
                showAllClickListener.onClick(view);
            }
        }
    }

    public void setOnShowAllGirdItemClickListener(OnClickListener showAllClickListener){
        this.showAllClickListener = showAllClickListener;
    }

    public void setOnFilterGridItemClickListener(BaseQuickAdapter.OnItemClickListener clickListener){
        this.filterGridItemClickListener = clickListener;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (filterGridItemClickListener != null){
            filterGridItemClickListener.onItemClick(adapter,view,position);
        }
    }

    public void setRecyclerViewData(List<JYProductFilterChildModel> dataList) {
        if (itemAdapter != null){
            // Replaces the entire grid contents with dataList rather than appending to it.
            itemAdapter.setNewData(dataList);
        }
    }

    // 设置lable名称
    public void setTitleName(String str) {
        // A null string and an empty string both leave the title blank.
        if (!TextUtils.isEmpty(str)) {
            titleNameView.setText(str);
        } else {
            titleNameView.setText("");
        }
    }

    public void setTitleDetailTextName(String str){
        if (titleDetailView == null){
            return;
        }

        // The detail view is made visible even when str is empty, which leaves a visible but blank
        // label.
        titleDetailView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(str)){
            titleDetailView.setText(str);
        }else {
            titleDetailView.setText("");
        }
    }

    public void setTitleDetailTextColor(int resourceColor){
        if (titleDetailView == null){
            return;
        }
        // resourceColor must be a color resource id, because it is resolved against this view's
        // context and not used as an ARGB value.
        titleDetailView.setTextColor(ContextCompat.getColor(getContext(),resourceColor));
    }

    public void setTitleDetailRightDrawable(int resourceDrawable){
        if (titleDetailView == null){
            return;
        }
        // Places the drawable on the right and clears the left, top and bottom drawables; passing
        // 0 removes the right icon.
        titleDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceDrawable, 0);
    }


}
