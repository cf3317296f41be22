package quality;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.adapter.newConfirmOrder.NewQualitySizeAdapter;
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderMultiItem;
import com.eldetra.app.jf.model.newConfirmOrder.bean.GoodsDetailBean;

/**
 * The change-size button of one goods spec of the quality and size page: hands the spec to the adapter's listener,
 * which opens the size choice for it.
 */
public final class SpecChangeClickListener implements View.OnClickListener {
    public final NewQualitySizeAdapter adapter;
    public final BaseViewHolder helper;
    public final GoodsDetailBean goodsDetail;
    public final ConfirmOrderMultiItem item;

    public SpecChangeClickListener(NewQualitySizeAdapter adapter, BaseViewHolder helper, GoodsDetailBean goodsDetail,
            ConfirmOrderMultiItem item) {
        this.adapter = adapter;
        this.helper = helper;
        this.goodsDetail = goodsDetail;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.invoke(goodsDetail);
        }
    }
}
