package com.eldetra.app.jf.activity.newConfirmOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.fragment.ConfirmOrderTabBinding;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.eldetra.app.jf.view.CommonNextTextView;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Confirm order, opened as the cart's settle opens it (cart_ids), with the receiving address and the express
 * chosen on the pages it launches.
 */
@RunWith(RobolectricTestRunner.class)
public class NewConfirmOrderActivityTest {

    /**
     * Two cart items (2 x 68.00 and 5 x 25.00) are settled, an address from the history and the cheaper express
     * (2.1 kg: 6.00 + 2 x 2.00) chosen; submitting makes an unpaid order of 271.00 on the server, takes the items from
     * the cart and the stock, and opens the pay center with that order. Its 发货人 row opens the sender page to a
     * finger at phone size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void settlingTwoCartItemsMakesAnUnpaidOrderAndOpensThePayCenter() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("cart_ids", "1,2");
        assertEquals("261.00", text(page, R.id.confirm_order_tv_all_price));
        assertEquals("测试服饰店\t\t13800000001", text(page, R.id.confirm_order_tv_sender));
        Screens.touch(page.findViewById(R.id.confirm_order_ll_sender_container));
        Session.await("the sender page", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertEquals(JYSenderActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        View express = chooseAddressAndExpress(page);
        assertEquals("中通快递", text(express, R.id.express_name));
        assertEquals("¥10.00", text(express, R.id.tv_express_price));
        assertEquals("王小姐\t\t13900000009", text(page, R.id.confirm_order_tv_consignee_name));
        Session.await("the order price", () -> "￥271.00".equals(text(page, R.id.confirm_order_tv_all_price)));

        page.findViewById(R.id.confirm_order_tv_confirm).performClick();
        Intent[] started = new Intent[1];
        Session.await("the pay center", () -> (started[0] = shadowOf(page).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().endsWith("PayCenterWithChargeActivity"));
        Intent pay = started[0];
        assertEquals(JYNewPayCenterWithChargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("271.00", pay.getStringExtra("key_pay_price"));
        JsonObject user = StubServer.current().state().user("100001");
        JsonArray orders = user.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(pay.getStringExtra("key_order_id"), order.get("order_sn").getAsString());
        assertEquals("10", order.get("order_state").getAsString());
        assertEquals("1", order.get("address_id").getAsString());
        assertEquals(3, user.getAsJsonArray("cart").size());
        assertEquals(118, StubServer.current().state().find("goods", "id", "30001").get("stock").getAsInt());
    }

    /**
     * At phone size: a finger on 收货人地址 opens the address editor, whose area row reads its hint and whose 地址簿
     * opens the address book; with an address and the express chosen, the price rows read their titles beside their
     * prices (none reads null); the delivery tabs take a finger: 到店自提 shows the pickup address, 快递配送 the
     * receiving address again (ConfirmOrderClickListener.kt:71-108).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRowsReadTheirTitlesAndTheDeliveryTabsTakeAFinger() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("cart_ids", "1,2");
        assertFalse(Screens.texts(page).contains("null"));
        Screens.touch(page, "收货人地址");
        Session.await("the address editor", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        JYAddressEditorActivity editor = next(page, JYAddressEditorActivity.class);
        assertEquals("请选择省份城市", String.valueOf(((TextView) editor.findViewById(R.id.address_editor_tv_address_area)).getHint()));
        Screens.touch(editor, "地址簿");
        Session.await("the address book", () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent book = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(JYAddressReceiptActivity.class.getName(), book.getComponent().getClassName());
        rows(editor, R.id.address_editor_historical_recyclerView, 1).getChildAt(0).performClick();
        back(page, editor);
        page.findViewById(R.id.confirm_order_ll_express_container).performClick();
        NewExpressActivity express = next(page, NewExpressActivity.class);
        rows(express, R.id.express_recyclerView, 3).getChildAt(1).performClick();
        back(page, express);
        Session.await("the order price", () -> "￥271.00".equals(text(page, R.id.confirm_order_tv_all_price)));

        ConfirmOrderTabBinding rows = page.getFirstOrderTabFragment().getBinding();
        String[][] shown = {{"商品价钱", "￥261.00"}, {"运费 (中通快递)", "￥10.00"}, {"包装费用", "￥0.00"}};
        CommonNextTextView[] priced = {rows.getFirstActionText(), rows.getFifthActionText(), rows.getPackingPriceText()};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], priced[i].getTvText().getText().toString());
            assertEquals(shown[i][1], text(priced[i], R.id.content));
        }
        assertEquals("91优惠券", rows.getNineOneVoucherText().getTvText().getText().toString());
        assertEquals("活动优惠券", rows.getPromotionVoucherText().getTvText().getText().toString());
        assertEquals("修改尺寸", rows.getModifyDimensText().getTvText().getText().toString());
        assertFalse(Screens.texts(page).contains("null"));

        Screens.scrollAndTouch(Screens.withText(((Activity) page).getWindow().getDecorView(), "到店自提"));
        Session.await("the pickup address", () -> text(page, R.id.confirm_order_tv_consignee_name).equals("自提地址：杭州市四季青服装市场一楼服务台"));
        Screens.scrollAndTouch(Screens.withText(((Activity) page).getWindow().getDecorView(), "快递配送"));
        Session.await("the receiving address", () -> text(page, R.id.confirm_order_tv_consignee_name).equals("王小姐\t\t13900000009"));
    }

    /**
     * An item that went off sale after it was put in the cart: the server refuses the order (no order, cart and stock
     * as they were). Showing its message stops at the first commit's hidden toast colour (CommonUtils.kt:160, from
     * ApiResponse.isSuccessResponse), which the view model's handler turns into a network error.
     */
    @Test
    public void theServerRefusesGoodsOffSale() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("cart_ids", "1,4");
        chooseAddressAndExpress(page);
        int orders = StubServer.current().state().user("100001").getAsJsonArray("orders").size();

        page.findViewById(R.id.confirm_order_tv_confirm).performClick();
        Session.await("the refusal", () -> Boolean.TRUE.equals(page.getViewModel().getNetError().getValue()));
        JsonObject user = StubServer.current().state().user("100001");
        assertEquals(orders, user.getAsJsonArray("orders").size());
        assertEquals(5, user.getAsJsonArray("cart").size());
        assertEquals(120, StubServer.current().state().find("goods", "id", "30001").get("stock").getAsInt());
    }

    /**
     * On the confirm page of the same two cart items, a hang tag picked for the dresses on the order-services page
     * (水洗标, 2 x 0.20) and a paid packing on the gift-wrapping page (加厚快递袋, 1 x 1.00) are priced by the server
     * with the goods and the express: 261.00 + 10.00 + 0.40 + 1.00.
     */
    @Test
    public void hangTagsAndAPaidPackingArePricedWithTheOrder() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("cart_ids", "1,2");
        chooseAddressAndExpress(page);
        Session.await("the order price", () -> "￥271.00".equals(text(page, R.id.confirm_order_tv_all_price)));

        hangTag(page);
        Session.await("the price with the tags", () -> "￥271.40".equals(text(page, R.id.confirm_order_tv_all_price)));

        page.findViewById(R.id.packed).performClick();
        JYChooseGiftWrappingActivity wrapping = next(page, JYChooseGiftWrappingActivity.class);
        wrapping.findViewById(R.id.gift_wrapping_selected_fl_cash_container).performClick();
        View bag = rows(wrapping, R.id.gift_wrapping_selected_recyclerView, 3).getChildAt(1);
        assertEquals("加厚快递袋", text(bag, R.id.gift_wrapping_selected_adapter_tv_name));
        bag.findViewById(R.id.gift_wrapping_selected_adapter_iv_plus_sign).performClick();
        wrapping.findViewById(R.id.gift_wrapping_selected_btn_confirm).performClick();
        back(page, wrapping);
        Session.await("the price with the packing", () -> "￥272.40".equals(text(page, R.id.confirm_order_tv_all_price)));
    }

    /**
     * A paid gift on the gift-wrapping page (品牌礼盒, 1 x 5.00) is priced with the order and a paid packing
     * (加厚快递袋, 1 x 1.00): 261.00 + 10.00 + 1.00 + 5.00.
     */
    @Test
    public void aPaidGiftIsPricedWithTheOrder() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("cart_ids", "1,2");
        chooseAddressAndExpress(page);
        Session.await("the order price", () -> "￥271.00".equals(text(page, R.id.confirm_order_tv_all_price)));

        page.findViewById(R.id.packed).performClick();
        JYChooseGiftWrappingActivity wrapping = next(page, JYChooseGiftWrappingActivity.class);
        wrapping.findViewById(R.id.gift_wrapping_selected_fl_cash_container).performClick();
        RecyclerView cash = rows(wrapping, R.id.gift_wrapping_selected_recyclerView, 6);
        View bag = cash.getChildAt(1);
        View gift = cash.getChildAt(4);
        assertEquals("加厚快递袋", text(bag, R.id.gift_wrapping_selected_adapter_tv_name));
        assertEquals("品牌礼盒", text(gift, R.id.gift_wrapping_selected_adapter_tv_name));
        bag.findViewById(R.id.gift_wrapping_selected_adapter_iv_plus_sign).performClick();
        gift.findViewById(R.id.gift_wrapping_selected_adapter_iv_plus_sign).performClick();
        wrapping.findViewById(R.id.gift_wrapping_selected_btn_confirm).performClick();
        back(page, wrapping);
        Session.await("the price with the gift", () -> "￥277.00".equals(text(page, R.id.confirm_order_tv_all_price)));
    }

    /**
     * On goods shipped from the depot (as its ship button opens the page with depot_ids): the hang tag is
     * priced for the stored goods it names by their depot_id.
     */
    @Test
    public void aHangTagOnGoodsFromTheDepotIsPriced() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("depot_ids", "1,2");
        chooseAddressAndExpress(page);
        Session.await("the order price", () -> "￥223.00".equals(text(page, R.id.confirm_order_tv_all_price)));
        hangTag(page);
        Session.await("the price with the tag", () -> "￥223.40".equals(text(page, R.id.confirm_order_tv_all_price)));
    }

    /**
     * On goods ordered again (the order list's 重复下单 opens the page with their spec ids): the hang tag is
     * priced for the goods it names by their spec_id, 2 x 0.20 on 2 x 49.00 and the express (0.6 kg: 6.00).
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aHangTagOnGoodsOrderedAgainIsPriced() throws Exception {
        Session.buyer();
        ArbitraryFragmentActivity orders = Session.host(OrderTabFragment.class);
        Screens.tap(orders, "重复下单");
        NewConfirmOrderActivity page = Screens.started(orders, NewConfirmOrderActivity.class);
        Session.await("the settle answer", () -> page.getCurrentOrder() != null);
        chooseAddressAndExpress(page);
        Session.await("the order price", () -> "￥104.00".equals(text(page, R.id.confirm_order_tv_all_price)));
        hangTag(page);
        Session.await("the price with the tags", () -> "￥104.40".equals(text(page, R.id.confirm_order_tv_all_price)));
    }

    /**
     * On the order-services page the first goods' size change is cancelled and the second goods is given one;
     * deleting that change takes its row away and keeps the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aSizeChangeIsDeletedAfterAnotherGoodsCancelledItsChange() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity page = settle("cart_ids", "1,2");
        page.findViewById(R.id.modify_dimens).performClick();
        OrderServiceActivity services = next(page, OrderServiceActivity.class);
        Session.await("the order services", () -> services.getViewModel().getSetDataFlag().getValue() == 2);
        int first = -1, second = -1;
        for (int i = 0; i < services.getViewModel().getData().size(); i++) {
            if (services.getViewModel().getData().get(i).getType() != 7) continue;
            if (first < 0) first = i; else if (second < 0) second = i;
        }
        int count = services.getViewModel().getData().size();
        NewChangeSpecActivity cancelled = changeSize(services, first);
        cancelled.findViewById(R.id.new_change_spec_cancel_btn).performClick();
        back(services, cancelled);
        NewChangeSpecActivity change = changeSize(services, second);
        RecyclerView sizes = rows(change, R.id.new_change_spec_recyclerView, 1);
        sizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_change_spec_adapter_iv_choose).performClick();
        rows(change, R.id.new_change_spec_recyclerView, 1);
        ((TextView) sizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_change_spec_et_item_message)).setText("改短2cm");
        change.findViewById(R.id.new_change_spec_confirm_btn).performClick();
        back(services, change);
        assertEquals(4, services.getViewModel().getData().get(second + 1).getType());
        RecyclerView list = rows(services, R.id.container, count + 1);
        list.findViewHolderForAdapterPosition(second + 1).itemView.findViewById(R.id.iv_item_quality_size_goods_size_delete).performClick();
        assertEquals(count, services.getViewModel().getData().size());
    }

    /**
     * With a voucher of each of the two stores (杭派女装档口's and 广州男装批发's 店铺券), both go with the order; choosing
     * 不使用优惠券 for the first store on the goods list keeps the second store's voucher with it.
     */
    @Test
    public void changingOneStoresVoucherKeepsTheOtherStores() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        server.state().user("100001").getAsJsonArray("vouchers").add(JsonParser.parseString("{\"voucher_id\": \"6\", "
                + "\"type\": \"3\", \"title\": \"店铺券\", \"store_id\": \"2002\", \"price\": \"5.00\", \"limit\": \"50.00\", "
                + "\"start_time\": \"2024-03-01 00:00:00\", \"end_time\": \"2099-12-31 23:59:59\", \"state\": \"0\"}"));
        ActivityController<NewConfirmOrderActivity> opened = Robolectric.buildActivity(NewConfirmOrderActivity.class,
                new Intent().putExtra("cart_ids", "1,3")).setup();
        NewConfirmOrderActivity page = opened.get();
        Session.await("the settle answer", () -> page.getCurrentOrder() != null);
        assertEquals("[{\"id\":\"2\",\"store\":\"2001\"},{\"id\":\"6\",\"store\":\"2002\"}]",
                page.getViewModel().getOrderBean().store_voucher);

        View goodsRow = page.findViewById(R.id.refund_title);
        while (!goodsRow.hasOnClickListeners()) goodsRow = (View) goodsRow.getParent();
        goodsRow.performClick();
        OrderGoodsInfoActivity goods = next(page, OrderGoodsInfoActivity.class);
        rows(goods, R.id.confirm_order_goods_list_container, 2).getChildAt(0).findViewById(R.id.store_vouncher).performClick();
        // the dialog's second row is the 不使用优惠券 one (OrderModule.insertNoVouncher)
        RecyclerView vouchers = ShadowDialog.getLatestDialog().findViewById(R.id.voucher_dialog_recyclerView);
        Screens.settle("the store's vouchers", () -> vouchers.getAdapter().getItemCount() == 2);
        vouchers.scrollToPosition(1);
        vouchers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        vouchers.layout(0, 0, 1080, 2000);
        vouchers.findViewHolderForAdapterPosition(1).itemView.performClick();
        goods.finish();
        opened.pause().resume();
        assertEquals("[{\"id\":\"6\",\"store\":\"2002\"},{\"id\":\"\",\"store\":\"2001\"}]",
                page.getViewModel().getOrderBean().store_voucher);
    }

    /** The size-change page opened from the spec row at position on the order-services page. */
    private static NewChangeSpecActivity changeSize(OrderServiceActivity services, int position) throws Exception {
        rows(services, R.id.container, position + 1).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.quality_size_changespec).performClick();
        return next(services, NewChangeSpecActivity.class);
    }

    /** The first hang tag (水洗标) for the first goods on the order-services page (its third row). */
    private static void hangTag(NewConfirmOrderActivity page) throws Exception {
        page.findViewById(R.id.modify_dimens).performClick();
        OrderServiceActivity services = next(page, OrderServiceActivity.class);
        Session.await("the hang tags", () -> services.getViewModel().getSetDataFlag().getValue() == 2);
        ViewGroup tags = rows(services, R.id.container, 3).getChildAt(2).findViewById(R.id.quality_size_adapter_type_goods_flowTagLayout);
        assertEquals("水洗标", text(tags.getChildAt(0), R.id.select_flow_tv_content));
        tags.getChildAt(0).performClick();
        services.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(page, services);
    }

    /** The page as the cart's settle (cart_ids) or the depot's ship button (depot_ids) opens it with ids. */
    private static NewConfirmOrderActivity settle(String extra, String ids) throws Exception {
        NewConfirmOrderActivity page = Robolectric.buildActivity(NewConfirmOrderActivity.class,
                new Intent().putExtra(extra, ids)).setup().get();
        Session.await("the settle answer", () -> page.getCurrentOrder() != null);
        return page;
    }

    /** The first address of the editor's history, then the first express of the express page. */
    public static View chooseAddressAndExpress(NewConfirmOrderActivity page) throws Exception {
        page.findViewById(R.id.confirm_order_tv_consignee_name).performClick();
        JYAddressEditorActivity editor = next(page, JYAddressEditorActivity.class);
        rows(editor, R.id.address_editor_historical_recyclerView, 1).getChildAt(0).performClick();
        back(page, editor);

        page.findViewById(R.id.confirm_order_ll_express_container).performClick();
        NewExpressActivity express = next(page, NewExpressActivity.class);
        View first = rows(express, R.id.express_recyclerView, 3).getChildAt(1);
        first.performClick();
        back(page, express);
        return first;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished page's result back to the page that launched it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        ShadowActivity.IntentForResult launched = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(launched.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // the finished page lays its list out where it lies again (rows() laid it over the page)
        View root = from.findViewById(android.R.id.content).getRootView();
        View list = Screens.find(root, RecyclerView.class);
        if (list != null) {
            list.requestLayout();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list once it holds count rows, laid out on a page-sized area. */
    static RecyclerView rows(Activity page, int id, int count) throws Exception {
        RecyclerView list = page.findViewById(id);
        Session.await("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
