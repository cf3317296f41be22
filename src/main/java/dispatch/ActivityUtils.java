/*
 * Handles taps on rows of the new-product channel's home list, using the activity both to start
 * screens and as the context of their intents. Only rows whose data is a channel item act; other
 * rows, and items that match no case below, do nothing.
 */
package dispatch;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.product.GoodsDetailActivity;

/**
 * Row taps of the new-product channel home: a new goods card (type 5) opens the goods, a "查看更多" row (type 6)
 * opens the full three-day or seven-day list it closes.
 */
public final class ActivityUtils implements BaseQuickAdapter.OnItemClickListener {
    public final NewProductChannelActivity activity;

    public ActivityUtils(NewProductChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getItem(position);
        // Data of any other type is ignored, and so is null, which fails the instanceof check.
        if (!(data instanceof JYNewProductChannelMultiItem)) {
            return;
        }
        JYNewProductChannelMultiItem item = (JYNewProductChannelMultiItem) data;
        // Type 5 opens the goods only when its data and a non-empty goods id exist; a type 5 row
        // without them falls through to the type 6 check and so does nothing.
        if (item.getItemType() == 5 && item.getNewGoodsData() != null
                && !TextUtils.isEmpty(item.getNewGoodsData().getGoods_id())) {
            GoodsDetailActivity.Companion.openGoodsDetailActivity(activity, item.getNewGoodsData().getGoods_id(), "");
        } else if (item.getItemType() == 6) {
            // The row's loadMore text picks the list; TextUtils.equals also accepts null text,
            // which matches neither label and opens nothing.
            if (TextUtils.equals("三日新品", item.getLoadMore())) {
                activity.startActivity(new Intent(activity, JYThreeDaysNewProductActivity.class));
            } else if (TextUtils.equals("七日人气", item.getLoadMore())) {
                activity.startActivity(new Intent(activity, JYSevenDaysHotProductActivity.class));
            }
        }
    }
}
