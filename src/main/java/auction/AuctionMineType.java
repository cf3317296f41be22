package auction;

import com.eldetra.app.jf.activity.newProductChannel.adapter.JYNewProductChannelHomeAdapter;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.bean.NewProductGoodsModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import api.NewProductChannelRepository;
import app.util.ApiResponseCallback;

/**
 * The category tabs of the channel home's three-day (kind 0) and seven-day (kind 1) sections: tab
 * 0 is "全部" (no category), tab n the (n - 1)th category; picking a tab loads the section's first
 * page for that category and puts it in place of the goods shown under the tabs.
 */
public final class AuctionMineType extends ApiResponseCallback implements TabLayout.OnTabSelectedListener {
    public final JYNewProductChannelHomeAdapter adapter;
    public final JYNewProductChannelMultiItem item;
    public final int kind;

    public AuctionMineType(JYNewProductChannelHomeAdapter adapter, JYNewProductChannelMultiItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String keyword = "";
        if (position > 0 && item.getCateList() != null && position - 1 < item.getCateList().size()) {
            keyword = item.getCateList().get(position - 1).getName();
        }
        if (kind == 0) {
            NewProductChannelRepository.loadThreeDayNewProducts(keyword, 1, this);
        } else {
            NewProductChannelRepository.loadSevenDayHotProducts(keyword, 1, this);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** The goods between the tab row and the section's "more" row are replaced, 10 or 38 at most. */
    @Override
    public void handleData(ApiResponse response) {
        int start = adapter.getData().indexOf(item) + 1;
        if (start == 0) {
            return;
        }
        while (start < adapter.getData().size() && adapter.getData().get(start).getItemType() != 6) {
            adapter.remove(start);
        }
        List<JYNewProductChannelMultiItem> list = new ArrayList<>();
        if (response.getData() instanceof List && !((List<?>) response.getData()).isEmpty()) {
            List<?> goods = (List<?>) response.getData();
            int count = Math.min(goods.size(), kind == 0 ? 10 : 38);
            for (int i = 0; i < count; i++) {
                JYNewProductChannelMultiItem goodsItem = new JYNewProductChannelMultiItem(
                        (NewProductGoodsModel.NewProductGoodsDetail) goods.get(i), 5, item.getTitleName());
                goodsItem.setMultiItemPosition(i);
                list.add(goodsItem);
            }
        } else {
            list.add(new JYNewProductChannelMultiItem(7));
        }
        adapter.addData(start, list);
    }
}
