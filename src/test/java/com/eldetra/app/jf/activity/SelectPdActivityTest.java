package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.bean.GoodsListItem;
import com.eldetra.app.jf.bean.GoodsPlatformItem;
import com.eldetra.app.jf.fragment.SelectPdFragment;
import com.eldetra.app.jf.fragment.SelectedPdActivity;
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.product.GoodsDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The puhuo page lists the goods the user took for their own shops; select-all counts them for removal. */
@RunWith(RobolectricTestRunner.class)
public class SelectPdActivityTest {

    /** The page as the account menu opens it (铺货单, or 铺货店铺 with phStore) and its list fragment. */
    private static SelectPdFragment open(boolean shops) {
        SelectPdActivity page = Robolectric.buildActivity(SelectPdActivity.class,
                shops ? new Intent().putExtra("phStore", true) : new Intent()).setup().get();
        return (SelectPdFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static RecyclerView rows(SelectPdFragment list) {
        RecyclerView rows = list.requireView().findViewById(R.id.recycler);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, 2000);
        return rows;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsTheUsersPuhuoGoodsAndSelectsThemAll() throws Exception {
        Session.buyer();
        SelectPdFragment list = open(false);
        SelectPdActivity page = (SelectPdActivity) list.requireActivity();
        Session.await("the puhuo list", () -> list.getAdapter().getData().size() == 2);
        // the rows show on the page, in its refresh layout, and the bar below them answers a finger
        Screens.settle("the rows on the page", () -> Screens.texts(page).contains("商品ID：30001"));
        assertFalse(Screens.texts(page).contains("SmartRefreshLayout"));

        Screens.touch(page.findViewById(R.id.shop_select));
        Screens.settle("both selected", () -> Screens.texts(page).contains("已选(2)"));
        assertTrue(page.findViewById(R.id.set_pass).isEnabled());
        // 已铺货商品 above the list opens the goods already put on the shops
        assertEquals(SelectedPdActivity.class.getName(), Screens.touched(page, "已铺货商品").getComponent().getClassName());
    }

    /** A goods on no shop yet is taken off the list (server too); one already on a platform offers no removal. */
    @Test
    public void removesAGoodsNotYetOnAShop() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        SelectPdFragment list = open(false);
        Session.await("the puhuo list", () -> list.getAdapter().getData().size() == 2);
        RecyclerView rows = rows(list);
        // newest first: 30003 on no platform, 30001 on 淘宝
        assertEquals("未铺货", ((TextView) rows.getChildAt(0).findViewById(R.id.state)).getText().toString());
        assertEquals("已铺货", ((TextView) rows.getChildAt(1).findViewById(R.id.state)).getText().toString());

        int shown = ShadowDialog.getShownDialogs().size();
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), "确认").performClick();
        Session.await("the list without 30003", () -> list.getAdapter().getData().size() == 1);
        assertEquals("30001", ((GoodsListItem) list.getAdapter().getData().get(0)).getGoods_id());
        assertEquals(1, server.state().user("100001").getAsJsonArray("puhuo").size());
    }

    /** After all are selected and one goods is removed, the count follows the rows the new list shows as selected. */
    @Test
    public void removingAGoodsAfterSelectingAllCountsTheNewList() throws Exception {
        Session.buyer();
        SelectPdFragment list = open(false);
        SelectPdActivity page = (SelectPdActivity) list.requireActivity();
        Session.await("the puhuo list", () -> list.getAdapter().getData().size() == 2);
        page.findViewById(R.id.shop_select).performClick();
        Screens.settle("both selected", () -> Screens.texts(page).contains("已选(2)"));

        rows(list).getChildAt(0).findViewById(R.id.delete).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        Session.await("the list without 30003", () -> list.getAdapter().getData().size() == 1);
        // the reloaded row comes unselected, so nothing is selected any more
        assertTrue(Screens.texts(page).contains("已选(0)"));
    }

    /** The puhuo shops page lists the user's authorised shops, the one past its expiry marked so. */
    @Test
    public void listsTheAuthorisedShops() throws Exception {
        Session.buyer();
        SelectPdFragment list = open(true);
        Session.await("the shops", () -> list.adapterPHS.getData().size() == 2);
        RecyclerView rows = rows(list);
        assertEquals("测试服饰店淘宝店", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("正常", ((TextView) rows.getChildAt(0).findViewById(R.id.state)).getText().toString());
        assertEquals("已到期", ((TextView) rows.getChildAt(1).findViewById(R.id.state)).getText().toString());
    }

    /** From the goods page: its puhuo dialog offers the platforms the goods is not on yet (30001 is on 淘宝); its close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theGoodsPagesPuhuoOffersThePlatformsNotUsedYet() throws Exception {
        Session.buyer();
        GoodsDetailActivity goods = GoodsDetailActivityTest.open("30001");
        goods.findViewById(R.id.ph_view).findViewById(R.id.root_puhuo).performClick();
        FragmentManager shown = goods.getSupportFragmentManager();
        Session.await("the platforms", () -> shown.findFragmentByTag("ProductDistributionDialog") != null
                && ((ProductDistributionDialog) shown.findFragmentByTag("ProductDistributionDialog")).binding.recycler.getAdapter() != null);
        ProductDistributionDialog dialog = (ProductDistributionDialog) shown.findFragmentByTag("ProductDistributionDialog");
        List<String> names = new ArrayList<>();
        for (Object platform : ((BaseQuickAdapter<?, ?>) dialog.binding.recycler.getAdapter()).getData()) {
            names.add(((GoodsPlatformItem) platform).getName());
        }
        assertEquals(List.of("拼多多", "抖音", "快手"), names);
        // on its light panel, its close, drawn as a placeholder, closes it touched as a finger does
        assertEquals(Color.WHITE, ((ColorDrawable) dialog.binding.getRoot().getBackground()).getColor());
        assertTrue(dialog.binding.btnClose.getBackground() != null);
        Screens.touch(dialog.binding.btnClose);
        Screens.settle("the platforms closed", () -> shown.findFragmentByTag("ProductDistributionDialog") == null);
    }

    /** 妙手 chosen before the platform (拼多多), then 确定: the goods go through MS (server side too), MS's page opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void msChosenBeforeThePlatformSendsThroughMs() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        GoodsDetailActivity goods = GoodsDetailActivityTest.open("30001");
        goods.findViewById(R.id.ph_view).findViewById(R.id.root_puhuo).performClick();
        FragmentManager shown = goods.getSupportFragmentManager();
        Screens.settle("the platforms", () -> shown.findFragmentByTag("ProductDistributionDialog") != null
                && ((ProductDistributionDialog) shown.findFragmentByTag("ProductDistributionDialog")).binding.recycler.getChildCount() > 0);
        ProductDistributionDialog dialog = (ProductDistributionDialog) shown.findFragmentByTag("ProductDistributionDialog");
        Screens.touch(dialog.binding.magical.findViewById(R.id.magical_tv_title));
        View pdd = dialog.binding.recycler.getChildAt(0);
        assertEquals("拼多多", ((TextView) pdd.findViewById(R.id.select_goods_dialog_tv_spec_detail)).getText().toString().trim());
        Screens.touch(pdd);
        Intent web = Screens.touched(goods, dialog.binding.setPass);
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").contains("act=miaoshou&platform=2"));
        assertTrue(server.state().user("100001").getAsJsonArray("puhuo").toString().contains("拼多多"));
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
