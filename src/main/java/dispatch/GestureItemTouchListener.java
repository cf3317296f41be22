/*
 * Handles clicks on child views inside rows of the channel home list. Any such click on a channel
 * item that has a goods id opens that goods' detail screen. Unlike the row tap handler, it does
 * not check the item type.
 */
package dispatch;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.product.GoodsDetailActivity;

/**
 * The shop strip of a new goods card on the channel home: opens that goods' detail, where its shop is shown.
 */
public final class GestureItemTouchListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final NewProductChannelActivity activity;

    public GestureItemTouchListener(NewProductChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getItem(position);
        if (data instanceof JYNewProductChannelMultiItem) {
            JYNewProductChannelMultiItem item = (JYNewProductChannelMultiItem) data;
            // Missing goods data or an empty id leaves the click without effect; the last argument
            // is the same empty string the row tap handler passes.
            if (item.getNewGoodsData() != null && !TextUtils.isEmpty(item.getNewGoodsData().getGoods_id())) {
                GoodsDetailActivity.Companion.openGoodsDetailActivity(activity, item.getNewGoodsData().getGoods_id(), "");
            }
        }
    }
}
