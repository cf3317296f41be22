package listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.bean.JYBoutiquePavilionMultiItem;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionVideoPlayActivity;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util.DeepLinkRouter;
import banner.BannerClickListener;

/**
 * The boutique pavilion page's list and banner: products take one of the two columns, titles and
 * ads the whole row; a product opens its pavilion, an ad or a banner page opens its link; pulling
 * down reloads the page. A product with a video opens the video page first (its "more" leads on to the detail).
 */
public final class PavilionListener implements BaseQuickAdapter.SpanSizeLookup, BaseQuickAdapter.OnItemClickListener,
        BannerClickListener, OnRefreshListener {

    public final JYBoutiquePavilionActivity activity;

    public PavilionListener(JYBoutiquePavilionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        JYBoutiquePavilionMultiItem item = activity.adapter.getData().get(position);
        return item.getItemType() == 2 ? 1 : 2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JYBoutiquePavilionMultiItem item = (JYBoutiquePavilionMultiItem) adapter.getData().get(position);
        if (item.getItemType() == 2 && item.getBoutiquePavilion() != null) {
            Intent intent = new Intent(activity, TextUtils.isEmpty(item.getBoutiquePavilion().getVideo())
                    ? JYBoutiquePavilionDetailActivity.class : JYBoutiquePavilionVideoPlayActivity.class);
            intent.putExtra("boutique_pavilion_detail_model", item.getBoutiquePavilion());
            activity.startActivity(intent);
        } else if (item.getItemType() == 3 && item.getAdvModel() != null) {
            openAd(item.getAdvModel());
        }
    }

    @Override
    public void onBannerClick(int position, View view) {
        NineOneCommonBanner banner = (NineOneCommonBanner) activity.headerBinding.c;
        if (position < banner.getData().size()) {
            openAd(banner.getData().get(position));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.loadBoutiqueList();
    }

    private void openAd(ADModel ad) {
        DeepLinkRouter.openLink(activity, ad.getAms_id(), "精品馆", ad.getType(), ad.getUrl_id(), ad.getUrl(), ad.getTitle());
    }
}
