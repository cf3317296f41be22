/*
 * Reacts to a category tab being picked on the seven-day or three-day page. It writes the chosen
 * category id and a reset page number into that page, shows the page's loading dialog and asks
 * NewProductChannelRepository for the list. The matching callback, OnShopCarIntentListener or
 * ProductListCallback, then receives the response. The activity is held as Object and cast by
 * kind, so kind must match the page passed in.
 */
package channel;

import api.NewProductChannelRepository;

import com.eldetra.app.jf.activity.newProductChannel.activity.JYSevenDaysHotProductActivity;
import com.eldetra.app.jf.activity.newProductChannel.activity.JYThreeDaysNewProductActivity;
import com.eldetra.app.jf.bean.NewProductHeaderModel;
import com.google.android.material.tabs.TabLayout;

/**
 * The category tabs of the seven-day (kind 0) and three-day (other kinds) pages: tab 0 is "全部" (no category), tab n
 * the (n - 1)th cat_list entry; picking a tab loads the list again from the first page for that category.
 */
public final class BrandDrawerState implements TabLayout.OnTabSelectedListener {
    public final Object activity;
    public final NewProductHeaderModel model;
    public final int kind;

    public BrandDrawerState(Object activity, NewProductHeaderModel model, int kind) {
        this.activity = activity;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String keyword = "";
        // Example: with a cat_list of three entries, tab 2 gives entry 1's catid. Tab 0, a null
        // list, or a tab past the list's end leaves keyword as "", and the request is then sent
        // with no category.
        if (position > 0 && model.getCat_list() != null && position - 1 < model.getCat_list().size()) {
            keyword = String.valueOf(model.getCat_list().get(position - 1).getCatid());
        }
        if (kind == 0) {
            JYSevenDaysHotProductActivity page = (JYSevenDaysHotProductActivity) activity;
            page.keyword = keyword;
            // INITIAL_PAGE + 1 is the same first page a pull refresh uses, so after a tab change
            // load-more counts on from there.
            page.page = JYSevenDaysHotProductActivity.INITIAL_PAGE + 1;
            page.showLoadingDialog();
            NewProductChannelRepository.loadSevenDayHotProducts(page.keyword, page.page, new OnShopCarIntentListener(page));
        } else {
            JYThreeDaysNewProductActivity page = (JYThreeDaysNewProductActivity) activity;
            page.keyword = keyword;
            page.page = JYThreeDaysNewProductActivity.INITIAL_PAGE + 1;
            page.showLoadingDialog();
            NewProductChannelRepository.loadThreeDayNewProducts(page.keyword, page.page, new ProductListCallback(page));
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again does not reload the list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
