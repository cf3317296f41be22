package com.eldetra.app.jf.groupbuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.postalPackageGroup.view.HorizontalProgressView;
import com.eldetra.app.jf.bean.GroupBuyingGoods;
import com.eldetra.app.jf.bean.GroupBuyingGoodsBean;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.DeepLinkRouter;

/**
 * Group buying, opened by its link: the goods on, coming and over with their group progress, a status tab, a
 * goods' page, and the search with its price order; at phone size a finger on the search's back closes it, and on the
 * results' price tab sorts them up, then down, and on the search box goes back to the search with the words. The
 * search page shows only the controls of its mode: the goods search (PType 0) none of the orders' title row and filter
 * rows, the orders' search (PType 3) these without the group title row.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingMainActivityTest {

    /** The orders' title row (back, words) and its six filter rows, shown only in the orders' search. */
    static final int[] ORDER_CONTROLS = {R.id.order_search_iv_back, R.id.order_search_et_search,
            R.id.order_search_ll_searchText, R.id.order_search_ll_shop_name, R.id.order_search_ll_mark,
            R.id.order_search_ll_receiver_name, R.id.order_search_ll_receiver_phone, R.id.order_search_ll_shippingCode};

    /** The group title row: back, words and their clear mark. */
    static final int[] GROUP_TITLE_CONTROLS = {R.id.group_buying_search_title_bar_iv_back,
            R.id.group_buying_search_title_bar_et_search, R.id.group_buying_search_iv_clear_text};

    @Test
    public void listsGroupGoodsWithTheirProgressAndSearchesThem() throws Exception {
        Session.buyer();
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(from, "", "", "byp", "", "", "");
        GroupBuyingMainActivity page = Robolectric.buildActivity(GroupBuyingMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Session.await("the group goods", () -> page.adapter.getData().size() == 4);
        assertEquals(List.of("碎花雪纺连衣裙", "法式收腰连衣裙", "纯棉圆领T恤", "修身牛津纺衬衫"), names(page.adapter.getData()));
        RecyclerView list = page.findViewById(R.id.group_buying_rc_list);
        layOut(list);
        View on = list.getChildAt(0);
        assertEquals("50人团", text(on, R.id.group_buying_adapter_tv_group_buy_num));
        assertEquals("参与拼团", text(on, R.id.group_buying_adapter_btn_buy));
        // 32 of 50 joined
        assertEquals(64f, ((HorizontalProgressView) on.findViewById(R.id.group_buying_adapter_progress_during_activity)).endProgress, 0.01f);
        assertEquals("即将开始", text(list.getChildAt(2), R.id.group_buying_adapter_btn_buy));
        assertEquals("已结束", text(list.getChildAt(3), R.id.group_buying_adapter_btn_buy));

        // the tab of the goods on
        ((ViewGroup) page.findViewById(R.id.group_buying_lottieTabLayout)).getChildAt(1).performClick();
        Session.await("the goods on", () -> page.adapter.getData().size() == 2);
        assertEquals(List.of("碎花雪纺连衣裙", "法式收腰连衣裙"), names(page.adapter.getData()));
        // the type filters colour their tabs with the first commit's hidden colours (GroupBuyingTabClickListener.kt:46)
        assertThrows(StringIndexOutOfBoundsException.class, () -> page.findViewById(R.id.group_buying_ll_discount).performClick());

        layOut(list);
        list.getChildAt(1).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals("30005", goods.getStringExtra("goodsId"));

        page.findViewById(R.id.group_buying_title_bar_tv_search).performClick();
        Intent searching = shadowOf(page).getNextStartedActivityForResult().intent;
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        GroupBuyingSearchActivity left = Robolectric.buildActivity(GroupBuyingSearchActivity.class, searching).setup().get();
        for (int id : ORDER_CONTROLS) {
            assertFalse(left.getResources().getResourceEntryName(id), left.findViewById(id).isShown());
        }
        Screens.touch(left.findViewById(R.id.group_buying_search_title_bar_iv_back));
        Screens.settle("the search closed", left::isFinishing);
        GroupBuyingSearchActivity search = Robolectric.buildActivity(GroupBuyingSearchActivity.class, searching).setup().get();
        EditText words = search.findViewById(R.id.group_buying_search_title_bar_et_search);
        words.setText("连衣裙");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GroupBuyingSearchResultActivity result = Robolectric.buildActivity(GroupBuyingSearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        Session.await("the dresses", () -> result.goodsAdapter.getData().size() == 2);
        // the results lie in their refresh layout
        assertFalse(Screens.texts(result).contains("SmartRefreshLayout"));
        Screens.touch(result.findViewById(R.id.group_buying_search_result_tv_price));
        Session.await("the dresses by price", () -> "asc".equals(result.sortOrder) && result.goodsAdapter.getData().size() == 2);
        assertEquals("58.00", ((GroupBuyingGoodsBean) result.goodsAdapter.getData().get(0)).getPrice());
        assertEquals("法式收腰连衣裙", ((GroupBuyingGoodsBean) result.goodsAdapter.getData().get(1)).getGoods_name());
        Screens.touch(result.findViewById(R.id.group_buying_search_result_tv_price));
        Session.await("the dearest dress first", () -> "79.00".equals(((GroupBuyingGoodsBean) result.goodsAdapter.getData().get(0)).getPrice()));
        Intent again = Screens.touched(result, result.findViewById(R.id.group_buying_search_result_ll_search_text));
        assertEquals("连衣裙", again.getStringExtra("search_text"));
        assertTrue(result.isFinishing());
    }

    /**
     * The orders' search box opens the search in the orders' mode (PType 3): its title row and filter rows
     * show, the group title row does not, and a finger on its back closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ordersSearchShowsItsOwnRows() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity orders = Session.host(OrderTabFragment.class);
        orders.findViewById(R.id.my_order_ll_search).performClick();
        GroupBuyingSearchActivity search = Screens.started(orders, GroupBuyingSearchActivity.class);
        for (int id : ORDER_CONTROLS) {
            assertTrue(search.getResources().getResourceEntryName(id), search.findViewById(id).isShown());
        }
        for (int id : GROUP_TITLE_CONTROLS) {
            assertFalse(search.getResources().getResourceEntryName(id), search.findViewById(id).isShown());
        }
        Screens.touch(search.findViewById(R.id.order_search_iv_back));
        Screens.settle("the search closed", search::isFinishing);
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(List<?> goods) {
        List<String> names = new ArrayList<>();
        for (Object g : goods) {
            names.add(((GroupBuyingGoods) g).getGoodsName());
        }
        return names;
    }
}
