package refresh;

import androidx.annotation.NonNull;

import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.eldetra.app.jf.fragment.FineGoodsFragment;
import com.eldetra.app.jf.fragment.VRCateGoryStoreListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh and load-more of several pages, told apart by kind; c is the page.
 * Kind 9: the auction detail page reloads its detail. Kind 12: the fine goods page loads its
 * first page again on refresh and the next page on load-more. Kind 15: the VR category store list
 * does the same from page 0.
 */
public final class PageRefreshListener implements OnRefreshLoadMoreListener {

    public final int kind;
    public final Object c;

    public PageRefreshListener(Object target, int kind) {
        this.kind = kind;
        this.c = target;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 9:
                ((JYAuctionDetailActivity) this.c).loadDetail();
                return;
            case 15:
                VRCateGoryStoreListFragment storeList = (VRCateGoryStoreListFragment) this.c;
                storeList.setPage(0);
                storeList.loadStoreList();
                return;
            default:
                FineGoodsFragment fragment = (FineGoodsFragment) this.c;
                fragment.setPageIndex(1);
                fragment.loadGoods();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (this.kind == 12) {
            FineGoodsFragment fragment = (FineGoodsFragment) this.c;
            fragment.setPageIndex(fragment.getPageIndex() + 1);
            fragment.loadGoods();
        } else if (this.kind == 15) {
            VRCateGoryStoreListFragment storeList = (VRCateGoryStoreListFragment) this.c;
            storeList.setPage(storeList.getPage() + 1);
            storeList.loadStoreList();
        }
    }
}
