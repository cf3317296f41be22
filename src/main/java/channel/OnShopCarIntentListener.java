package channel;

import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity;
import com.eldetra.app.jf.net.ApiResponse;

import app.util.ApiResponseCallback;

/**
 * Takes the product list of the seven-day hot products page, as ProductListCallback does for the
 * three-day page. A failed request shows its message.
 */
public final class OnShopCarIntentListener extends ApiResponseCallback {
    public final JYSevenDaysHotProductActivity activity;

    public OnShopCarIntentListener(JYSevenDaysHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(ApiResponse response) {
        ProductListCallback.fill(activity.productAdapter, activity.page, response.getData());
        JYSevenDaysHotProductActivity.onLoadFinished(activity);
    }

    @Override
    public void handleError(int code, String msg) {
        if (msg != null && !msg.isEmpty()) {
            activity.showBaseToast(msg);
        }
        if (activity.productAdapter != null) activity.productAdapter.loadMoreFail();
        JYSevenDaysHotProductActivity.onLoadFinished(activity);
    }
}
