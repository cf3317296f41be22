/*
 * One object serves the search result list as its span lookup, item click, load-more and
 * pull-to-refresh listener. Every callback reads or writes fields of the result activity. Paging
 * state lives on the activity: refresh sets pageIndex to 1 before loadData, while load-more calls
 * loadData unchanged and is skipped while requesting is true.
 */
package listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.bean.JYBoutiquePavilionMultiItem;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionVideoPlayActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionSearchResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The boutique pavilion search results: products take one of the two columns, other rows the
 * whole row; a product opens its pavilion; pulling down reloads from page 1 and reaching the end
 * loads the next page unless a request is running.
 */
public final class PavilionSearchListener implements BaseQuickAdapter.SpanSizeLookup,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    public final JYBoutiquePavilionSearchResultActivity activity;

    public PavilionSearchListener(JYBoutiquePavilionSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // position indexes the adapter's data list directly: item type 2 returns one span and
        // every other type returns two.
        JYBoutiquePavilionMultiItem item = activity.adapter.getData().get(position);
        return item.getItemType() == 2 ? 1 : 2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JYBoutiquePavilionMultiItem item = (JYBoutiquePavilionMultiItem) adapter.getData().get(position);
        // Any row that has a pavilion opens it, whatever its item type. A non-empty video string
        // leads to the video page, and a null or empty one leads to the detail page; the pavilion
        // object is passed under the detail-model key.
        if (item.getBoutiquePavilion() != null) {
            Intent intent = new Intent(activity, TextUtils.isEmpty(item.getBoutiquePavilion().getVideo())
                    ? JYBoutiquePavilionDetailActivity.class : JYBoutiquePavilionVideoPlayActivity.class);
            intent.putExtra("boutique_pavilion_detail_model", item.getBoutiquePavilion());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipping the call while requesting is true stops repeated end-of-list events from
        // starting a second load before the first one has finished.
        if (!activity.requesting) {
            activity.loadData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is reset before loadData so that the pull-down reload starts again from page 1
        // instead of continuing from the current page.
        activity.pageIndex = 1;
        activity.loadData();
    }
}
