/*
 * Casts the adapter item at the tapped position to a new-product goods detail. It then opens
 * GoodsDetailActivity with that item's goods id and an empty second argument.
 */
package channel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.bean.NewProductGoodsModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;

/**
 * A tap on a goods of the new-product lists opens its detail page.
 */
public final class DownloadCallback implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewProductGoodsModel.NewProductGoodsDetail goods = (NewProductGoodsModel.NewProductGoodsDetail) adapter.getItem(position);
        // A null item opens nothing; any other type at that position would fail the cast above.
        if (goods == null) {
            return;
        }
        GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), goods.getGoods_id(), "");
    }
}
