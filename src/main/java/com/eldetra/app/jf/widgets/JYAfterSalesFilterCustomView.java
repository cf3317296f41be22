/*
 * Drawer filter panel for after-sales records, with one grid of RefundInitModel options for refund
 * type and one for status, each in its own JYAfterSalesFilterAdapter. Reset selects the first item
 * in each list and clears the type and state fields of the activity's refund-list request. Confirm
 * copies the selected keys into those fields, closes the drawer and reloads. Both buttons reach
 * the activity by casting the registered listener to JYAfterSalesActivity, so any other listener
 * type makes the cast throw ClassCastException.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import decoration.GridSpacingItemDecoration;
import app.util3.DeviceUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.saleService.JYAfterSalesActivity;
import com.eldetra.app.jf.adapter.JYAfterSalesFilterAdapter;
import com.eldetra.app.jf.bean.RefundListRequestBean;
import com.eldetra.app.jf.fragment.NonScrollingGridLayoutManager;
import com.eldetra.app.jf.model.RefundInitModel;

import java.util.List;

public class JYAfterSalesFilterCustomView extends FrameLayout implements View.OnClickListener {
    public static final int DEFAULT_ID = 0;
    public       JYAfterSalesFilterAdapter typeAdapter;
    public       JYAfterSalesFilterAdapter statusAdapter;
    public EmptyMarker filterClickListener;

    public JYAfterSalesFilterCustomView(Context context) {
        this(context, null);
    }

    public JYAfterSalesFilterCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYAfterSalesFilterCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In layout-editor previews the constructor stops here, so both adapters stay null;
        // setData checks for that case.
        if (isInEditMode()) {
            return;
        }
        View rootView = View.inflate(context, R.layout.after_sales_filter_view_layout, this);
        RecyclerView typeRecyclerView = rootView.findViewById(R.id.type_recyclerView);
        RecyclerView statusRecyclerView = rootView.findViewById(R.id.status_recyclerView);
        typeRecyclerView.setLayoutManager(new NonScrollingGridLayoutManager(2, 2));
        typeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DeviceUtils.dpToPx(10, context), false));
        typeAdapter = new JYAfterSalesFilterAdapter();
        typeRecyclerView.setAdapter(typeAdapter);
        statusRecyclerView.setLayoutManager(new NonScrollingGridLayoutManager(2, 3));
        statusRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DeviceUtils.dpToPx(10, context), false));
        statusAdapter = new JYAfterSalesFilterAdapter();
        statusRecyclerView.setAdapter(statusAdapter);
        rootView.findViewById(R.id.tv_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Both lists use the same listener class, created with 0 for the type list and 1 for the
        // status list.
        typeAdapter.setOnItemClickListener(new FilterItemClickListener(this, 0));
        statusAdapter.setOnItemClickListener(new FilterItemClickListener(this, 1));
    }

    public void setData(List<RefundInitModel> typeList, List<RefundInitModel> statusList) {
        // Nothing changes unless both lists are non-null and non-empty, so a call with one empty
        // list leaves both grids on their earlier data.
        if (typeList == null || typeList.isEmpty() || statusList == null || statusList.isEmpty()) {
            return;
        }
        if (typeAdapter == null || statusAdapter == null) {
            return;
        }
        typeAdapter.setNewData(typeList);
        statusAdapter.setNewData(statusList);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // If either adapter is empty, none of its items ends up selected.
        if (viewId == R.id.tv_reset) {
            // 重置
            for (RefundInitModel refundInitModel : typeAdapter.getData()) {
                refundInitModel.setSelected(false);
            }
            // Item 0 is taken as the default choice when the adapter holds any items.
            if (!typeAdapter.getData().isEmpty()) {
                typeAdapter.getData().get(0).setSelected(true);
            }
            typeAdapter.notifyDataSetChanged();
            for (RefundInitModel refundInitModel : statusAdapter.getData()) {
                refundInitModel.setSelected(false);
            }
            if (!statusAdapter.getData().isEmpty()) {
                statusAdapter.getData().get(0).setSelected(true);
            }
            statusAdapter.notifyDataSetChanged();
            // Without a listener, only the grids are reset: the request is not changed and nothing
            // is reloaded.
            if (filterClickListener != null) {
                JYAfterSalesActivity activity = (JYAfterSalesActivity) filterClickListener;
                // Each field is cleared to an empty string only when the request value is
                // non-null, and reloadData runs either way.
                RefundListRequestBean refundListRequestBean = activity.getViewModel().getRequestRefundListBean().getValue();
                if (refundListRequestBean != null) {
                    refundListRequestBean.setRefund_type("");
                }
                RefundListRequestBean refundListRequestBean1 = activity.getViewModel().getRequestRefundListBean().getValue();
                if (refundListRequestBean1 != null) {
                    refundListRequestBean1.setRefund_state("");
                }
                activity.reloadData();
            }
        } else if (viewId == R.id.tv_confirm) {
            // 搜索
            String selectedType = "";
            // If several items are marked as selected, the last one in list order wins. If none is
            // selected, the key stays an empty string.
            for (RefundInitModel refundInitModel : typeAdapter.getData()) {
                if (refundInitModel.isSelected()) {
                    selectedType = refundInitModel.getKey();
                }
            }
            String selectedStatus = "";
            for (RefundInitModel refundInitModel : statusAdapter.getData()) {
                if (refundInitModel.isSelected()) {
                    selectedStatus = refundInitModel.getKey();
                }
            }
            if (filterClickListener != null) {
                JYAfterSalesActivity activity = (JYAfterSalesActivity) filterClickListener;
                activity.addRefreshImage();
                RefundListRequestBean refundListRequestBean = activity.getViewModel().getRequestRefundListBean().getValue();
                if (refundListRequestBean != null) {
                    refundListRequestBean.setRefund_type(selectedType);
                }
                RefundListRequestBean refundListRequestBean1 = activity.getViewModel().getRequestRefundListBean().getValue();
                if (refundListRequestBean1 != null) {
                    refundListRequestBean1.setRefund_state(selectedStatus);
                }
                // The binding's titleLayout must be a DrawerLayout and its searchText must be this
                // filter view. The drawer closes with animation before the reload starts.
                DrawerLayout drawerLayout = (DrawerLayout) activity.getBinding().titleLayout;
                drawerLayout.closeDrawer((JYAfterSalesFilterCustomView) activity.getBinding().searchText, true);
                activity.reloadData();
            }
        }
    }

    public void setOnFilterViewClickListener(EmptyMarker l) {
        filterClickListener = l;
    }

}
