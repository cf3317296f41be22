/*
 * Opens the wholesale market through DeepLinkRouter with the "bazaar" link. It then follows each
 * started intent, taken from the application's shadow by `next`, into a store's detail, the search
 * page and the search results. The screen qualifiers switch between a very tall screen, where the
 * lists lay out every row as a child, and a phone's size for the store page, whose icons are
 * touched as a finger does. `row` and `texts` find list rows by the text they show.
 */
package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity;
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketStoreDetailActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.JYP3MDemandBean;
import com.eldetra.app.jf.bean.JYPhase3Bean;
import com.eldetra.app.jf.fragment.JYP3MSearchResultDemandFragment;
import com.eldetra.app.jf.fragment.JYP3MSearchResultStoreFragment;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.DeepLinkRouter;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.net.HomeService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.tencent.mmkv.MMKV;

/**
 * The wholesale market, opened by its link: the front page lists the market's adverts and its stores by class;
 * a store opens its detail (dial; 发布求购 opens the demand form; its back, touched, closes it); the search finds stores and purchase demands, and the
 * demand type filter narrows them.
 */
@RunWith(RobolectricTestRunner.class)
public class JYPhase3MarketActivityTest {

    @Test
    public void browsesTheMarketOpensAStoreAndSearchesBoth() throws Exception {
        Session.buyer();
        // the app config as the main page keeps it (the search page reads it)
        MMKV.mmkvWithID("app_preference").encode("sp_main_config", GsonUtils.toJson(RetrofitHelper.INSTANCE.getService()
                .create(HomeService.class).requestAppConfig(3).blockingFirst().getData()));
        // At 3000dp high the market list lays out all its rows, and `row` can only find rows that
        // are laid out.
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        // The link is opened from a bare Activity with only "bazaar" set. The started intent is
        // recorded on the application and picked up by `next`.
        DeepLinkRouter.openLink(Robolectric.buildActivity(Activity.class).setup().get(), "", "", "bazaar", "", "", "");
        JYPhase3MarketActivity market = Robolectric.buildActivity(JYPhase3MarketActivity.class, next()).setup().get();
        Session.await("the market", () -> market.mAdapter.getData().size() > 1);
        List<String> stores = new ArrayList<>();
        for (JYPhase3Bean item : market.mAdapter.getData()) {
            // Type 18 marks store cells. A filler cell in that type has a null title, which is why
            // the expected list holds a null.
            if (item.getItemType() == 18) {
                stores.add(item.getGrid2MerchantsModel().getTitle());
            }
        }
        // 女装 with a filler beside its third store, then 男装
        assertEquals(java.util.Arrays.asList("佳丽女装批发", "雅韵雪纺", "小林针织", null, "诚品男装衬衫", "男装裤业批发"), stores);
        RecyclerView list = market.findViewById(R.id.container);
        // Found by its text rather than its position, because the headers and adverts come before
        // the stores.
        View store = row(list, "佳丽女装批发");
        store.performClick();
        Intent detail = next();
        assertEquals("8101", detail.getStringExtra("storeId"));
        // the store page on a phone's screen
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        // The store page is built after the switch to phone size, so its views are laid out at
        // 360x640.
        JYThreeMarketStoreDetailActivity page = Robolectric.buildActivity(JYThreeMarketStoreDetailActivity.class, detail).setup().get();
        TextView phone = page.findViewById(R.id.three_market_store_detail_tv_telephone);
        Session.await("the store", () -> phone.getText().toString().equals("电话：13911110001"));
        assertEquals("佳丽女装批发", ((TextView) page.findViewById(R.id.three_market_store_detail_tv_name)).getText().toString());
        assertEquals("地址：常熟服装城东区3楼301", ((TextView) page.findViewById(R.id.three_market_store_detail_tv_address)).getText().toString());
        // the phone's dialer
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        // A dialer is registered with an ACTION_DIAL filter for the tel scheme in the default
        // category, so a tel: dial intent has an activity that matches it.
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        // the phone and online icons, touched as a finger does, dial the store and open the customer service
        assertEquals("tel:13911110001", Screens.touched(page, page.findViewById(R.id.three_market_store_detail_iv_telephone))
                .getData().toString());
        assertEquals(JYWebH5Activity.class.getName(), Screens.touched(page,
                page.findViewById(R.id.three_market_store_detail_iv_on_line)).getComponent().getClassName());
        // 发布求购, touched, opens the demand form
        assertEquals(JYThreeMarketPostDemandActivity.class.getName(),
                Screens.touched(page, "发布求购").getComponent().getClassName());
        // its back, touched as a finger does, closes it
        Screens.touch(page.findViewById(R.id.iv_titleBar_left_img));
        // After the store page finishes, the tall screen is restored so the search results lay out
        // every row.
        Session.await("the store closes", page::isFinishing);
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");

        market.findViewById(R.id.search).performClick();
        JYSearchActivityV2 search = Robolectric.buildActivity(JYSearchActivityV2.class, next()).setup().get();
        EditText words = search.findViewById(R.id.search_v2_et_search_text);
        words.setText("衬衫");
        // Sending IME_ACTION_SEARCH to the field runs the search as the keyboard's search key
        // would. The results page is then taken from the search activity's own shadow.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JYPhase3MarketSearchResultActivity result = Robolectric.buildActivity(JYPhase3MarketSearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The store tab is the first fragment. Its adapter can still be null before the results
        // arrive, so the wait checks for null first.
        JYP3MSearchResultStoreFragment storeTab = (JYP3MSearchResultStoreFragment) result.getSupportFragmentManager().getFragments().get(0);
        Session.await("the stores found", () -> storeTab.getAdapter() != null && storeTab.getAdapter().getData().size() == 2);
        assertEquals("雅韵雪纺", storeTab.getAdapter().getData().get(0).getGrid2MerchantsModel().getTitle());
        assertEquals("诚品男装衬衫", storeTab.getAdapter().getData().get(1).getGrid2MerchantsModel().getTitle());

        ((ViewGroup) result.findViewById(R.id.search_result_lottieTabLayout)).getChildAt(1).performClick();
        // The demand tab becomes the second fragment after its tab in the layout is clicked.
        JYP3MSearchResultDemandFragment demandTab = (JYP3MSearchResultDemandFragment) result.getSupportFragmentManager().getFragments().get(1);
        Session.await("the demands found", () -> demandTab.mAdapter.getData().size() == 1);
        JYP3MDemandBean demand = demandTab.mAdapter.getData().get(0);
        assertEquals("男士衬衫长期采购", demand.getTitle());
        // another user's contact is hidden until the market's service is asked
        assertEquals("138****0001", demand.getMobile());
        // only demands for processing: none of them is about shirts
        demandTab.getView().findViewById(R.id.tv_filter_daijiagong).performClick();
        // The empty view turns visible once the filtered answer has loaded with no demands, and
        // only then is the count checked.
        Session.await("the filtered demands", () -> demandTab.mAdapter.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(0, demandTab.mAdapter.getData().size());
    }

    /**
     * Reads from the application's shadow, which records activities started from any context,
     * including the bare one used for the link.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The list's row that shows text. */
    static View row(RecyclerView list, String text) {
        // Only the list's laid-out children are searched, top to bottom, and the first row whose
        // texts contain the text exactly is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // On a miss, all laid-out texts, the child count and the list's height go into the error,
        // so it shows how much of the list was laid out.
        List<String> all = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.addAll(texts(list.getChildAt(i)));
        }
        throw new AssertionError("no row shows " + text + " in " + all + " of " + list.getChildCount() + " h=" + list.getHeight());
    }

    /**
     * Collects the texts depth first, each view's own text before its children's. For example, a
     * row holding a name and an address text view gives [name, address].
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
