package quality;

import android.text.TextUtils;

import com.eldetra.app.jf.adapter.newConfirmOrder.NewQualitySizeAdapter;
import com.eldetra.app.jf.bean.WashingHangtag;
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderGoodsFlowTag;
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderMultiItem;
import com.eldetra.app.jf.model.newConfirmOrder.bean.NewConOrdGoodsBean;
import com.eldetra.app.jf.widgets.OnTagClickListener;
import com.eldetra.app.jf.widgets.flow.FlowTagLayout;

import java.util.Iterator;
import java.util.List;

/**
 * Tag taps of a goods row of the quality and size page: a washing hangtag tag adds its hangtag to
 * the goods' chosen ones or takes it out, and an enabled quality tag turns the paid quality check
 * on or off. The row (position in the data list) is then bound again, which redraws the tags and
 * fees.
 */
public final class FlowTagSelectListener implements OnTagClickListener {
    public final NewQualitySizeAdapter adapter;
    public final ConfirmOrderMultiItem item;
    public final int position;

    public FlowTagSelectListener(NewQualitySizeAdapter adapter, ConfirmOrderMultiItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onTagClick(FlowTagLayout parent, int tagPosition) {
        ConfirmOrderGoodsFlowTag tag = (ConfirmOrderGoodsFlowTag) parent.getAdapter().dataList.get(tagPosition);
        NewConOrdGoodsBean goods = item.getGoodsBean();
        WashingHangtag hangtag = tag.getWashingHangtag();
        if (hangtag != null) {
            List<WashingHangtag> chosen = goods.getSxbdp();
            if (tag.isWashingHangtagChecked()) {
                for (Iterator<WashingHangtag> it = chosen.iterator(); it.hasNext(); ) {
                    if (TextUtils.equals(it.next().getSxbdp_id(), hangtag.getSxbdp_id())) {
                        it.remove();
                    }
                }
            } else {
                chosen.add(hangtag);
            }
        } else if (tag.isQuality() && tag.isQualityEnabled()) {
            goods.setQualityStatus(tag.isQualityChecked() ? 0 : 1);
        } else {
            return;
        }
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }
}
