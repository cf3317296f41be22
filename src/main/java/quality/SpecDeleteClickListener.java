package quality;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.adapter.newConfirmOrder.NewQualitySizeAdapter;
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean;

import java.util.List;

/**
 * The delete button of one size change of a goods spec: takes the change at index out of the spec's list and binds
 * the goods row again, which redraws the changes and fees.
 */
public final class SpecDeleteClickListener implements View.OnClickListener {
    public final NewQualitySizeAdapter adapter;
    public final List<EditSizeBean> changes;
    public final int index;
    public final BaseViewHolder helper;

    public SpecDeleteClickListener(NewQualitySizeAdapter adapter, List<EditSizeBean> changes, int index,
            BaseViewHolder helper) {
        this.adapter = adapter;
        this.changes = changes;
        this.index = index;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (index < changes.size()) {
            changes.remove(index);
        }
        adapter.notifyItemChanged(helper.getAdapterPosition());
    }
}
