package channel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.bean.NewProductGoodsModel;

/**
 * The shop strip of a three-day new product card, as PageAdapter is for the seven-day page: opens that goods'
 * detail, where its shop is shown.
 */
public final class BannerPageChangeListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final JYThreeDaysNewProductActivity activity;

    public BannerPageChangeListener(JYThreeDaysNewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof NewProductGoodsModel.NewProductGoodsDetail) {
            ChannelLinks.openGoods(view, ((NewProductGoodsModel.NewProductGoodsDetail) item).getGoods_id());
        }
    }
}
