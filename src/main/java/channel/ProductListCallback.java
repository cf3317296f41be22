package channel;

import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.adapter.JYNewProductAdapter;
import com.eldetra.app.jf.bean.NewProductGoodsModel;
import com.eldetra.app.jf.net.ApiResponse;

import java.util.List;

import app.util.ApiResponseCallback;

/**
 * Takes the product list of the three-day new products page: page 1 replaces the list, later pages
 * are added to it; an empty page ends load-more. A failed request shows its message.
 */
public final class ProductListCallback extends ApiResponseCallback {
    public final JYThreeDaysNewProductActivity activity;

    public ProductListCallback(JYThreeDaysNewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(ApiResponse response) {
        fill(activity.adapter, activity.page, response.getData());
        JYThreeDaysNewProductActivity.onLoadFinished(activity);
    }

    @Override
    public void handleError(int code, String msg) {
        if (msg != null && !msg.isEmpty()) {
            activity.showBaseToast(msg);
        }
        if (activity.adapter != null) activity.adapter.loadMoreFail();
        JYThreeDaysNewProductActivity.onLoadFinished(activity);
    }

    /** data is the page of goods the service declares: page 1 replaces the adapter's list, later pages are added; an empty page ends load-more. */
    static void fill(JYNewProductAdapter adapter, int page, Object data) {
        if (adapter != null && data instanceof List) {
            List<NewProductGoodsModel.NewProductGoodsDetail> goods = (List<NewProductGoodsModel.NewProductGoodsDetail>) data;
            if (page <= 1) {
                adapter.setNewData(goods);
            } else if (goods != null) {
                adapter.addData(goods);
            }
            adapter.setEnableLoadMore(true);
            if (goods == null || goods.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }
}
