/*
 * Robolectric tests drive the buyer's after-sale pages at phone size against a stub server,
 * touching labelled controls and then checking what the server recorded. Each test starts from a
 * buyer session and opens either an order tab or the after-sales list. It follows each newly
 * started page through Screens.started and uses settle to wait until a view or server record
 * reaches the expected state. The orders and list helpers are shared by the tests, and
 * complaintForm holds the complaint path that two tests take before they diverge.
 */
package com.eldetra.app.jf.activity.saleService;

import static com.eldetra.app.jf.Screens.hiddenToast;
import static com.eldetra.app.jf.Screens.scrollAndTouch;
import static com.eldetra.app.jf.Screens.scrollTo;
import static com.eldetra.app.jf.Screens.settle;
import static com.eldetra.app.jf.Screens.started;
import static com.eldetra.app.jf.Screens.tap;
import static com.eldetra.app.jf.Screens.tapInDialog;
import static com.eldetra.app.jf.Screens.tapRow;
import static com.eldetra.app.jf.Screens.texts;
import static com.eldetra.app.jf.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.fragment.ChooseTsType;
import com.eldetra.app.jf.viewmodel.RefundModule;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.ComplainPushActivity;
import com.eldetra.app.jf.activity.ExpressListActivity;
import com.eldetra.app.jf.activity.JYNegotiationHistoryActivity;
import com.eldetra.app.jf.activity.JYRefundDetailActivity;
import com.eldetra.app.jf.activity.NewComplainPushActivity;
import com.eldetra.app.jf.activity.RefundInfoActivity;
import com.eldetra.app.jf.activity.SelectRefundGoodsActivity;
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.eldetra.app.jf.pay.dialog.TSGoodsDialog;
import com.eldetra.app.jf.widgets.ShareInfoHolder;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.cos.xml.model.CosXmlResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dispatch4.DispatchRunnable;
import stubserver.StubServer;

/**
 * After-sale from the order pages: a refund of a paid order's goods, the after-sales list, a refund's detail and
 * its return waybill, a complaint about a received order, its detail and withdrawal. On a phone, the named
 * controls of each page are touched as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AfterSaleTest {

    /**
     * Opens the order tabs hosted in a fragment activity, with the tab index passed as the "index"
     * argument; the tests use 2 for the tab holding the paid order and 4 for the one holding the
     * received order.
     */
    static ArbitraryFragmentActivity orders(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        return Session.host(OrderTabFragment.class, args);
    }

    /**
     * Reads one array of user 100001's record from the server state.
     */
    static JsonArray list(StubServer server, String key) {
        JsonObject user = server.state().user("100001");
        // A missing key yields an empty array rather than null, so a size check such as
        // complaints.size() == 1 simply keeps waiting before the first record exists instead of
        // throwing.
        return user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
    }

    /** Refunding a paid order's goods from its detail: the goods, the amount, a reason (first left out), submit. */
    @Test
    public void refundAPaidOrdersGoods() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity paid = orders(2);
        tapRow(paid.getWindow().getDecorView(), "商务长袖衬衫");
        // Tapping the goods row starts the order's detail, itself another fragment host, which
        // started picks up from the paid tab.
        ArbitraryFragmentActivity detail = started(paid, ArbitraryFragmentActivity.class);
        tap(detail, "退款");
        tapInDialog("直接退款");
        SelectRefundGoodsActivity goods = started(detail, SelectRefundGoodsActivity.class);
        // The checkbox is only inflated once the goods list loads; clicking it before then would
        // find null.
        settle("the goods to refund", () -> goods.findViewById(R.id.item_shop_checkbox) != null);
        goods.findViewById(R.id.item_shop_checkbox).performClick();
        tap(goods, "确定");
        RefundInfoActivity form = started(goods, RefundInfoActivity.class);
        // The amount fills in only after the selected goods arrive, so the test waits for 237.00
        // before reading the goods line.
        settle("the refund form", () -> texts(form).contains("237.00"));
        assertTrue(texts(form).contains("商务长袖衬衫\nM\nx3\n"));
        // the amount, once locked, opens to a finger on its pencil (modifyAmount)
        form.findViewById(R.id.refund_amount).setEnabled(false);
        touch(form.findViewById(R.id.modifyAmount));
        settle("the amount open", () -> form.findViewById(R.id.refund_amount).isEnabled());

        // no reason chosen: the form's check stops at its hidden toast colour, nothing is sent
        hiddenToast(assertThrows(StringIndexOutOfBoundsException.class, () -> tap(form, "确定")));
        // The stub data already holds one refund, so a count still at 1 shows the refused submit
        // sent nothing.
        assertEquals(1, list(server, "refunds").size());

        tap(form, "请选择");
        // The dialog from 直接退款 may still be the latest one, so the wait also requires the reason
        // text before tapping a row.
        settle("the reasons", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("商家缺货"));
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商家缺货");
        // two pictures uploaded, the first deleted with its cross: only the second goes with the refund
        for (String name : new String[] {"first", "second"}) {
            // Each result is fed straight to the form's upload-success handler, as a finished
            // upload would be, with a distinct access URL per picture.
            CosXmlResult uploaded = new CosXmlResult();
            uploaded.accessUrl = "https://cos.example/feedback_" + name + ".jpg";
            form.uploadPictureSuccessAfter(uploaded);
        }
        RecyclerView pictures = form.findViewById(R.id.flex);
        // Three children means two picture cells plus one more cell; child 0 is the first picture
        // here, unlike the complaint form.
        settle("the two pictures", () -> pictures.getChildCount() == 3);
        pictures.getChildAt(0).findViewById(R.id.img_delete).performClick();
        settle("the first picture gone", () -> pictures.getChildCount() == 2);
        tap(form, "确定");
        // Waiting on both conditions ensures the new refund is stored and the form has closed
        // before the new record, at index 1 after the existing one, is read.
        settle("the refund", () -> list(server, "refunds").size() == 2 && form.isFinishing());
        JsonObject refund = list(server, "refunds").get(1).getAsJsonObject();
        assertEquals("O202403020002", refund.get("order_sn").getAsString());
        assertEquals("237.00", refund.get("refund_price").getAsString());
        assertEquals("商家缺货", refund.get("refund_reason").getAsString());
        // refund_type 1 follows from choosing 直接退款 in the refund dialog.
        assertEquals("1", refund.get("refund_type").getAsString());
        // Only the kept picture's URL remains, as a single string, after the first was deleted.
        assertEquals("https://cos.example/feedback_second.jpg", refund.get("refund_images").getAsString());
    }

    /** The after-sales list as the Me tab opens it, a return's detail, its waybill (first without a number). */
    @Test
    public void returnWaybillOfARefund() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        // The after-sales list is built directly with distribution set to false, the extra the Me
        // tab passes.
        JYAfterSalesActivity afterSales = Robolectric.buildActivity(JYAfterSalesActivity.class,
                new Intent().putExtra("distribution", false)).setup().get();
        settle("the refunds", () -> texts(afterSales).contains("退款编号：R202403080001"));
        assertTrue(texts(afterSales).contains("法式收腰连衣裙\nS\n退款：¥ 89.00\n退款退货中\n"));
        tap(afterSales, "查看详情");
        JYRefundDetailActivity detail = started(afterSales, JYRefundDetailActivity.class);
        settle("the refund", () -> texts(detail).contains("尺码不合适"));
        assertTrue(texts(detail).contains("杭州市四季青服装市场\n杭派女装档口，13900000001\n"));
        touch(detail, "填写单号");
        EditorRefundLogisticsActivity waybill = started(detail, EditorRefundLogisticsActivity.class);

        // no number: the page's check stops at its hidden toast colour
        hiddenToast(assertThrows(StringIndexOutOfBoundsException.class, () -> tap(waybill, "提交")));

        // The express companies load asynchronously; the selector is clicked only after both are
        // there.
        settle("the waybill page's companies", () -> waybill.getExpressList().size() == 2);
        waybill.findViewById(R.id.activity_editor_refund_logistics_ll_select).performClick();
        // The same picker intent is built twice: the first copy checks that its back button
        // finishes it, the second is used to pick.
        Intent pick = shadowOf(waybill).getNextStartedActivity();
        ExpressListActivity left = Robolectric.buildActivity(ExpressListActivity.class, pick).setup().get();
        touch(left.findViewById(R.id.express_back));
        settle("the companies left by their back", left::isFinishing);
        ExpressListActivity companies = Robolectric.buildActivity(ExpressListActivity.class, pick).setup().get();
        ListView rows = companies.findViewById(R.id.country_lvcountry);
        settle("the express companies", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Rows are matched by their ShareInfoHolder title rather than position, so the pick does
        // not depend on list order.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("中通快递".equals(((ShareInfoHolder) rows.getAdapter().getItem(i)).title)) {
                rows.performItemClick(null, i, i);
            }
        }
        // Robolectric does not deliver results between separately built activities, so the list's
        // result code and intent are handed back to the waybill page by hand.
        shadowOf(waybill).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        EditText number = waybill.findViewById(R.id.activity_editor_refund_logistics_et_deliver);
        number.setText("ZT9900000001");
        View commit = waybill.findViewById(R.id.activity_editor_refund_logistics_btn_commit);
        // A layout check: the commit button must sit at or below the number field's bottom edge on
        // a 640dp-high screen.
        assertTrue("提交 below the waybill's number", commit.getTop() >= number.getBottom());
        touch(commit);

        // The refund detail opened here is this first stub refund; settle re-reads its
        // refund_state until the server moves it to 2.
        JsonObject refund = list(server, "refunds").get(0).getAsJsonObject();
        settle("the waybill", () -> "2".equals(refund.get("refund_state").getAsString()));
        assertEquals("ZT9900000001", refund.get("shipping_code").getAsString());
        assertEquals("1", refund.get("express_id").getAsString());
        // After submitting, the detail page is still open underneath, and its title-bar back is
        // expected to finish it.
        touch(detail.findViewById(R.id.iv_titleBar_left_img));
        settle("the refund's detail closed by its back", detail::isFinishing);
    }

    /** A refund's negotiation history names who wrote each entry, the shop's below the buyer's. */
    @Test
    public void negotiationHistoryNamesEachEntry() throws Exception {
        Session.buyer();
        JYAfterSalesActivity afterSales = Robolectric.buildActivity(JYAfterSalesActivity.class,
                new Intent().putExtra("distribution", false)).setup().get();
        tap(afterSales, "查看详情");
        JYRefundDetailActivity detail = started(afterSales, JYRefundDetailActivity.class);
        settle("the refund", () -> texts(detail).contains("尺码不合适"));
        tap(detail, "协商历史");
        JYNegotiationHistoryActivity history = started(detail, JYNegotiationHistoryActivity.class);
        // The shop's entry may lie below the fold, so the history is scrolled until that text is
        // on screen; the expected text then runs from the entry into the shop name.
        scrollTo(history.findViewById(android.R.id.content), "商家同意退货，请寄回商品");
        assertTrue(texts(history.findViewById(android.R.id.content)).contains("商家同意退货，请寄回商品\n杭派女装档口\n"));
    }

    /** The complaint form for a received order's warehouse, 漏发商品, from the order's 投诉. */
    static ComplainPushActivity complaintForm(ArbitraryFragmentActivity received) throws Exception {
        // 投诉 may be off-screen on a 640dp phone, so it is scrolled into view before the tap.
        scrollTo(received.getWindow().getDecorView(), "投诉");
        tap(received, "投诉");
        NewComplainPushActivity types = started(received, NewComplainPushActivity.class);
        settle("the order", () -> texts(types).contains("O202403040004"));
        ChooseTsType subjects = (ChooseTsType) types.getSupportFragmentManager().findFragmentById(R.id.c_ts_type);
        // Tapping 仓库 before the view model holds its sub-reasons would open no reason list, hence
        // the wait on getSubObjects.
        settle("the sub-reasons", () -> ((RefundModule) subjects.getViewModel().getValue()).getSubObjects() != null);
        tapRow(types.findViewById(android.R.id.content), "仓库");
        settle("the reasons", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("漏发商品"));
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "漏发商品");
        ComplainPushActivity push = started(types, ComplainPushActivity.class);
        // The type page's reason dialog is kept so the next wait can require a different, newer
        // dialog opened from the form's goods_status row.
        Dialog typeReasons = ShadowDialog.getLatestDialog();
        scrollAndTouch(push.findViewById(R.id.goods_status));
        // Both the new dialog and its 漏发商品 row must be present; otherwise tapRow could hit the old
        // dialog.
        settle("the reasons on the form", () -> ShadowDialog.getLatestDialog() != typeReasons
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("漏发商品"));
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "漏发商品");
        return push;
    }

    /** Complaining about a received order's warehouse with a text of one's own, then its detail and withdrawal. */
    @Test
    public void complainAboutAnOrderThenWithdraw() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity received = orders(4);
        ComplainPushActivity push = complaintForm(received);
        ((EditText) push.findViewById(R.id.ed_content)).setText("少发了一件T恤");
        // set_pass submits the complaint; it only reaches the server here because a reason and a
        // text have both been given.
        push.findViewById(R.id.set_pass).performClick();
        settle("the complaint", () -> list(server, "complaints").size() == 1 && push.isFinishing());
        JsonObject complaint = list(server, "complaints").get(0).getAsJsonObject();
        assertEquals("漏发商品", complaint.get("subject").getAsString());
        // The accused type is the 仓库 row picked on the type page, carried through to the saved
        // complaint.
        assertEquals("仓库", complaint.get("accused_type").getAsString());

        // The order tab is opened afresh so its row shows 查看投诉 for the complaint just stored.
        ArbitraryFragmentActivity again = orders(4);
        scrollTo(again.getWindow().getDecorView(), "查看投诉");
        tap(again, "查看投诉");
        JYComplainDetailActivity detail = started(again, JYComplainDetailActivity.class);
        settle("the complaint's detail", () -> texts(detail).contains("少发了一件T恤"));
        // the goods row opens the order's goods (the sheet's own height, screen - 900 px, is below 0 on a 640 px screen)
        touch(detail.findViewById(R.id.goods_image_ll));
        // The sheet is a fragment, so the wait looks through the detail's fragments for a
        // TSGoodsDialog with both goods, the second being 宽松印花T恤.
        settle("the complained goods", () -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof TSGoodsDialog && ((TSGoodsDialog) f).getItems().size() == 2
                        && "宽松印花T恤".equals(((TSGoodsDialog) f).getItems().get(1).getGoodsPar().getGoodsName())));
        tap(detail, "撤销投诉");
        tapInDialog("确定");
        // Withdrawal is seen through the stored complaint's state becoming "2", re-read from the
        // object fetched above.
        settle("the withdrawal", () -> "2".equals(complaint.get("state").getAsString()));
    }

    /** Two pictures uploaded to a complaint (the newest shows first), the first deleted with its cross: only the second is sent. */
    @Test
    public void aComplaintSendsOnlyThePicturesKept() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        ComplainPushActivity push = complaintForm(orders(4));
        ((EditText) push.findViewById(R.id.ed_content)).setText("少发了一件T恤");
        for (String name : new String[] {"first", "second"}) {
            CosXmlResult uploaded = new CosXmlResult();
            uploaded.accessUrl = "https://cos.example/feedback_" + name + ".jpg";
            // Each result is handed to the form through a DispatchRunnable in the order first,
            // then second.
            new DispatchRunnable(8, push, uploaded).run();
        }
        RecyclerView pictures = push.findViewById(R.id.flex);
        settle("the two pictures", () -> pictures.getChildCount() == 3);
        // Here the newest picture shows first, so child 1 is the first upload and deleting it
        // keeps only the second.
        pictures.getChildAt(1).findViewById(R.id.img_delete).performClick();
        push.findViewById(R.id.set_pass).performClick();
        settle("the complaint", () -> list(server, "complaints").size() == 1 && push.isFinishing());
        // Only the kept picture's URL is sent as images, the same outcome as in the refund test,
        // although the delete index differs.
        assertEquals("https://cos.example/feedback_second.jpg", list(server, "complaints").get(0).getAsJsonObject().get("images").getAsString());
    }

    /** A second complaint page counts its order's goods once, not on top of the order the page before showed. */
    @Test
    public void aSecondComplaintCountsTheOrdersGoodsOnce() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity received = orders(4);
        scrollTo(received.getWindow().getDecorView(), "投诉");
        // The complaint page is opened twice from the same tab; each time it must read 2件商品, a
        // count that would grow if the second page added its goods onto the first page's.
        for (int i = 0; i < 2; i++) {
            tap(received, "投诉");
            NewComplainPushActivity types = started(received, NewComplainPushActivity.class);
            settle("the order", () -> texts(types).contains("O202403040004"));
            // O202403040004 holds one goods line of 2 (stubs/server/data.json)
            assertTrue(texts(types).contains("2件商品"));
        }
    }
}
