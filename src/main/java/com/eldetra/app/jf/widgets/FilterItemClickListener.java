/*
 * Keeps a single selection in one of two after-sales filter lists. A tap clears the selected flag
 * on every model in the list, marks only the tapped model and refreshes the adapter. Mode 0 works
 * on the type list, and any other mode works on the status list.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import com.eldetra.app.jf.model.RefundInitModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int mode;
    public final JYAfterSalesFilterCustomView filterView;

    public FilterItemClickListener(JYAfterSalesFilterCustomView filterView, int mode) {
        this.mode = mode;
        this.filterView = filterView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JYAfterSalesFilterCustomView filterView = this.filterView;
        switch (this.mode) {
            case 0:
                int defaultId = JYAfterSalesFilterCustomView.DEFAULT_ID;
                filterView.getClass();
                // If getItem yields null for the position, every entry is left deselected after
                // the loop below.
                RefundInitModel item = (RefundInitModel) adapter.getItem(position);

                for (RefundInitModel model : filterView.typeAdapter.getData()) {
                    model.setSelected(false);
                }

                if (item != null) {
                    item.setSelected(true);
                }

                // Refreshes every row, not just the tapped one, so the previously selected row is
                // redrawn unselected.
                adapter.notifyDataSetChanged();
                return;
            default:
                defaultId = JYAfterSalesFilterCustomView.DEFAULT_ID;
                filterView.getClass();
                item = (RefundInitModel) adapter.getItem(position);

                for (RefundInitModel model : filterView.statusAdapter.getData()) {
                    model.setSelected(false);
                }

                if (item != null) {
                    item.setSelected(true);
                }

                adapter.notifyDataSetChanged();
        }
    }
}
