package channel;

import android.text.TextUtils;
import android.view.View;

import app.util.DeepLinkRouter;

import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;

import java.util.List;

/**
 * Opening what the new-product channel pages show: a banner ad's or header ad's link, and a goods item's detail.
 */
final class ChannelLinks {
    private ChannelLinks() {
    }

    /** The ad at position of the banner (a NineOneCommonBanner); placeholders and out-of-range taps open nothing. */
    static void openBannerAd(View banner, int position, View view, String source) {
        List<ADModel> data = ((NineOneCommonBanner) banner).getData();
        if (data != null && position >= 0 && position < data.size()) {
            openAd(data.get(position), view, source);
        }
    }

    static void openAd(ADModel model, View view, String source) {
        if (model == null || model.isPlaceholderImage() || model.getDefaultImageRes() != 0) {
            return;
        }
        DeepLinkRouter.openLink(view.getContext(), model.getAms_id(), source, model.getUrl_type(), model.getUrl_id(),
                model.getUrl(), model.getTitle() == null ? "" : model.getTitle());
    }

    /** Opens the goods detail page of goodsId; an empty id opens nothing. */
    static void openGoods(View view, String goodsId) {
        if (!TextUtils.isEmpty(goodsId)) {
            GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(), goodsId, "");
        }
    }
}
