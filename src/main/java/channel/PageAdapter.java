package channel;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.bean.NewProductGoodsModel;

/**
 * The shop strip of a seven-day hot or three-day new product card: opens that goods' detail, where its shop is shown.
 */
public final class PageAdapter implements BaseQuickAdapter.OnItemChildClickListener {
    public final Activity activity;

    public PageAdapter(Activity activity) {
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
