/*
 * Binds one filter group per row of the first filter page. Each row is a JYProductFilterGridView:
 * its title comes from the group model, and its option list and header detail depend on the
 * group's id, its show-all flag, its child count and, for type "0" groups, the chosen items. A row
 * stays cut to its first three options until the model's show-all flag is set. The flag is read on
 * every bind, so changing it and notifying the adapter expands or collapses the row again. Click
 * handling is attached anew on each bind and receives this adapter, the model and the holder.
 */
package com.eldetra.app.jf.widgets.filter;

import android.text.TextUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYProductFilterActionHandler;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener;
import com.eldetra.app.jf.bean.JYProductFilterChildModel;
import com.eldetra.app.jf.bean.JYProductFilterModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class JYProductFilterAdapter extends BaseQuickAdapter {
    /**
     * Set by JYProductFilterCustomView right after it creates this adapter, giving row code a way
     * back to the owning filter view.
     */
    public JYProductFilterCustomView customView;

    public JYProductFilterAdapter() {
        super(R.layout.product_filter_item_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        JYProductFilterModel filterModel = (JYProductFilterModel) item;
        JYProductFilterGridView gridView = (JYProductFilterGridView) helper.getView(R.id.product_filter_adpater_grid_view);
        gridView.setTitleName(filterModel.getTitle());
        // A group with an empty id or no child list gets only the title and the listeners; its
        // option list and header detail keep whatever the layout or an earlier bind of the
        // recycled view left there.
        if (!TextUtils.isEmpty(filterModel.getId()) && filterModel.getChildList() != null) {
            // id 为 "2" 时始终展示全部子项
            if (TextUtils.equals(filterModel.getId(), "2")) {
                gridView.setTitleDetailTextName("");
                gridView.setTitleDetailRightDrawable(0);
                // The flag is written back so the model reports itself as expanded, even though
                // this group never shows a collapse toggle.
                filterModel.setShowAllItem(true);
                // 放入所有的
                gridView.setRecyclerViewData(filterModel.getChildList());
            } else {
                if (filterModel.isShowAllItem()) {
                    gridView.setRecyclerViewData(filterModel.getChildList());
                    // The arrow and "全部" appear only when there are more than three options, since
                    // three or fewer already fit in the collapsed view.
                    if (filterModel.getChildList().size() > 3) {
                        // 箭向上
                        gridView.setTitleDetailRightDrawable(R.drawable.ic_arrow_up_black_product_filter);
                        gridView.setTitleDetailTextName("全部");
                        gridView.setTitleDetailTextColor(R.color.color_333333);
                    } else {
                        gridView.setTitleDetailTextName("");
                        gridView.setTitleDetailRightDrawable(0);
                    }
                } else {
                    // 不是全部展开的情况, 就展示三个
                    if (filterModel.getChildList().size() > 3) {
                        gridView.setTitleDetailTextName("全部");
                        gridView.setTitleDetailTextColor(R.color.color_333333);
                        gridView.setTitleDetailRightDrawable(R.drawable.ic_arrow_down_black_product_filter);
                        ArrayList<JYProductFilterChildModel> list = new ArrayList<>();
                        // Copies indexes 0 to 2 only: with 5 options, items 0, 1 and 2 are shown,
                        // and 3 and 4 stay hidden until the row is expanded.
                        for (int j = 0; j < filterModel.getChildList().size(); j++) {
                            if (j < 3) {
                                list.add(filterModel.getChildList().get(j));
                            }
                        }
                        // 只显示三个
                        gridView.setRecyclerViewData(list);
                    } else {
                        // Text and drawable are cleared here because the holder may be recycled
                        // from a row that showed the arrow.
                        gridView.setTitleDetailTextColor(R.color.color_333333);
                        gridView.setTitleDetailRightDrawable(0);
                        gridView.setTitleDetailTextName("");
                        gridView.setRecyclerViewData(filterModel.getChildList());
                    }
                }

                // 针对type == 0 的情况,显示选中项
                if (TextUtils.equals(filterModel.getType(), "0")
                        && filterModel.getChoiceFirstItem() != null
                        && !TextUtils.isEmpty(filterModel.getChoiceFirstItem().getTitle())) {
                    gridView.setTitleDetailTextColor(R.color.color_fd5902);
                    StringBuilder sb = new StringBuilder(filterModel.getChoiceFirstItem().getTitle());
                    if (filterModel.getChoiceSecondItem() != null
                            && !TextUtils.isEmpty(filterModel.getChoiceSecondItem().getTitle())) {
                        sb.append(",").append(filterModel.getChoiceSecondItem().getTitle());
                    }
                    gridView.setTitleDetailTextName(sb.toString());
                }
            }
        }

        // 监听事件
        gridView.setOnFilterGridItemClickListener(new JYProductFilterActionHandler(this, filterModel, helper));

        // 點擊查看全部
        gridView.setOnShowAllGirdItemClickListener(new AiCreateClickListener(this, filterModel, helper, 9));
    }

}
