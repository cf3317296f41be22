package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.JYMemberGoodsBean;
import com.eldetra.app.jf.bean.PayForVipInfo;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.main.search.SearchTest;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.dialog.PayForVipDialog;
import stubserver.StubServer;

/** The PLUS membership, bought through the PLUS centre's price dialog; its member page for members. */
@RunWith(RobolectricTestRunner.class)
public class JYMemberActivityTest {

    /** The Me tab's PLUS button, signed in as the buyer (made a member for 30 days); returns the screen it opened. */
    private static Intent plusButton(boolean member) throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        if (member) {
            server.state().grantPlus("100001", 30);
        }
        JFActivity main = Robolectric.buildActivity(JFActivity.class, new Intent()).setup().get();
        ((JYTabLayout) main.findViewById(R.id.main_new_tabLayout)).setCurrentItem(4);
        View plus = main.findViewById(R.id.tab_account_iv_vip_plus_btn);
        Session.await("the PLUS bar", plus::isShown);
        plus.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
    }

    /** A non-member reaches the PLUS centre, picks the year card and agrees; the pay center asks its price. */
    @Test
    public void nonMemberBuysPlusUpToThePayCenter() throws Exception {
        StubServer server = StubServer.forTest();
        Intent opened = plusButton(false);
        assertEquals(JYWebH5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, opened.getIntExtra("pageType", -1));
        JYWebH5Activity centre = Robolectric.buildActivity(JYWebH5Activity.class, opened).setup().get();

        // the centre's page (not a member, the types on sale) calls the bridge's plus_pay
        String page = WebPages.page(centre);
        assertTrue(page, page.contains("测试店主 未开通PLUS会员") && page.contains("年卡 ¥168.00"));
        WebPages.follow(centre, page, "立即开通");
        Session.await("the price dialog", () -> centre.popupMenu != null && centre.popupMenu.isShowing()
                && centre.popupMenu.vipPriceAdapter.getData().size() == 2);
        PayForVipDialog prices = centre.popupMenu;
        RecyclerView cards = (RecyclerView) prices.binding.i;
        laidOut(cards);
        assertEquals("月卡", ((TextView) cards.getChildAt(0).findViewById(R.id.adapter_dialog_pay_for_vip_tv_title)).getText().toString());
        cards.getChildAt(1).performClick();
        assertTrue(((PayForVipInfo.VipPriceInfo) prices.vipPriceAdapter.getData().get(1)).isSelect());
        assertTrue(((TextView) prices.binding.e).getText().toString().startsWith("有效期至"));

        // confirming before agreeing stops at the reminder toast (CommonUtils.showToast's hidden empty colour)
        try {
            prices.findViewById(R.id.dialog_pay_for_vip_btn_confirm).performClick();
            throw new AssertionError("the agreement toast passed");
        } catch (StringIndexOutOfBoundsException stop) {
            assertTrue(prices.isShowing());
        }
        CheckedTextView agreement = (CheckedTextView) prices.binding.d;
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertTrue(agreement.isChecked());
        prices.findViewById(R.id.dialog_pay_for_vip_btn_confirm).performClick();

        Intent pay = shadowOf(centre).getNextStartedActivity();
        assertEquals(JYNewPayCenterWithChargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(111, pay.getIntExtra("intent_from_where", -1));
        PayForVipInfo.VipPriceInfo chosen = (PayForVipInfo.VipPriceInfo) pay.getSerializableExtra("key_vip_plus_model");
        assertEquals("2", chosen.getId());
        assertEquals("168.00", chosen.getPrice());
        // nothing is paid: the buyer is no member
        assertEquals("0", server.state().user("100001").getAsJsonObject("plus_back").get("is_plus").getAsString());
    }

    /**
     * Past the gate: a member (made by the server) opens the member page with member prices, sorted by price; on a
     * phone, the goods show in the page's refresh layout, and the member goods search's results in theirs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void memberSeesTheMemberGoods() throws Exception {
        Intent opened = plusButton(true);
        assertEquals(JYMemberActivity.class.getName(), opened.getComponent().getClassName());
        JYMemberActivity page = Robolectric.buildActivity(JYMemberActivity.class, opened).setup().get();
        Session.await("the member goods", () -> page.goodsAdapter.getData().size() == 4 && page.filterPopup != null
                && page.topGoodsAdapter.getData().size() == 8);
        assertEquals(View.GONE, page.findViewById(R.id.rl_open_service).getVisibility());
        RecyclerView goods = page.findViewById(R.id.container);
        Screens.settle("the member goods on the screen", () -> goods.getChildCount() > 0 && goods.getChildAt(0).getHeight() > 0
                && goods.getChildAt(0).getGlobalVisibleRect(new Rect()));
        assertFalse(Screens.texts(page).contains("SmartRefreshLayout"));
        // best sellers first, each at its member price beside the usual one
        assertEquals(List.of("30002", "30001", "30007", "30005"), ids(page.goodsAdapter.getData()));
        assertEquals("21.00", page.goodsAdapter.getData().get(0).getGoods().getMin_price());
        assertEquals("25.00", page.goodsAdapter.getData().get(0).getGoods().getMin_old_price());
        // the categories filter: all, women, men
        assertEquals(3, page.filterPopup.adapter.getData().size());

        page.findViewById(R.id.ll_price).performClick();
        Session.await("dearest first", () -> ids(page.goodsAdapter.getData()).equals(List.of("30005", "30001", "30007", "30002")));
        page.findViewById(R.id.ll_price).performClick();
        Session.await("cheapest first", () -> ids(page.goodsAdapter.getData()).equals(List.of("30002", "30007", "30001", "30005")));
        // at phone size each sort tab lies apart from the others and from back: a finger on 最新 sorts by time
        Screens.touch(page.findViewById(R.id.tv_latest));
        Session.await("newest first", () -> "time".equals(page.getSortOrder()) && !page.loading && page.goodsAdapter.getData().size() == 4);

        // the member goods search: only member goods, at their member prices
        page.findViewById(R.id.search).performClick();
        JYSearchActivityV2 search = Robolectric.buildActivity(JYSearchActivityV2.class, shadowOf(page).getNextStartedActivity()).setup().get();
        SearchTest.search(search, "连衣裙");
        JYVipGoodsSearchResultActivity found = Robolectric.buildActivity(JYVipGoodsSearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        Session.await("the member dresses", () -> ids(found.adapter.getData()).equals(List.of("30001", "30005")));
        RecyclerView dresses = found.findViewById(R.id.container);
        Screens.settle("the member dresses on the screen", () -> dresses.getChildCount() == 2 && dresses.getChildAt(0).getHeight() > 0);
        assertFalse(Screens.texts(found).contains("SmartRefreshLayout"));
        assertEquals("59.00", found.adapter.getData().get(0).getGoods().getMin_price());
        assertEquals("68.00", found.adapter.getData().get(0).getGoods().getMin_old_price());

        // back, touched as a finger does, closes the member page
        Screens.touch(page.findViewById(R.id.ic_back));
        Session.await("the member page closed", page::isFinishing);
    }

    /** 价格 tapped while 最新's goods are still on their way: the goods come in the order picked last. */
    @Test
    public void theSortPickedLastIsTheOneShown() throws Exception {
        JYMemberActivity page = Robolectric.buildActivity(JYMemberActivity.class, plusButton(true)).setup().get();
        Session.await("the member goods", () -> !page.loading && page.goodsAdapter.getData().size() == 4);
        page.findViewById(R.id.tv_latest).performClick();
        page.findViewById(R.id.ll_price).performClick();
        Session.await("dearest first", () -> !page.loading && ids(page.goodsAdapter.getData()).equals(List.of("30005", "30001", "30007", "30002")));
    }

    private static List<String> ids(List<JYMemberGoodsBean> goods) {
        List<String> ids = new ArrayList<>();
        for (JYMemberGoodsBean g : goods) {
            ids.add(g.getGoods().getGoods_id());
        }
        return ids;
    }
}
