package com.eldetra.app.jf.activity.order;

import static com.eldetra.app.jf.Screens.scroll;
import static com.eldetra.app.jf.Screens.scrollAndTouch;
import static com.eldetra.app.jf.Screens.scrollTo;
import static com.eldetra.app.jf.Screens.settle;
import static com.eldetra.app.jf.Screens.settleToHiddenToast;
import static com.eldetra.app.jf.Screens.started;
import static com.eldetra.app.jf.Screens.tap;
import static com.eldetra.app.jf.Screens.tapInDialog;
import static com.eldetra.app.jf.Screens.tapRow;
import static com.eldetra.app.jf.Screens.texts;
import static com.eldetra.app.jf.Screens.touch;
import static com.eldetra.app.jf.Screens.touched;
import static com.eldetra.app.jf.Screens.touchAt;
import static com.eldetra.app.jf.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.ExpressListActivity;
import com.eldetra.app.jf.activity.JYBatchEvaluteActivity;
import com.eldetra.app.jf.activity.JYLogisticsDetailActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.eldetra.app.jf.fragment.ExpressDeliverFragment;
import com.eldetra.app.jf.fragment.accountdistribution.distribution.OrderDistributionTabFragment;
import com.eldetra.app.jf.fragment.order.OrderTabFragment;
import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity;
import com.eldetra.app.jf.widgets.newcalendar.MonthView;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The order pages as the Me tab opens them (OrderTabFragment in ArbitraryFragmentActivity): the list by status and
 * search, an order's detail, its logistics and the express query (the host's bar: back on the query,
 * none on the list), evaluating a received order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersTest {

    /** The Me tab's order buttons open the list at index 1..4 (NewTabAccountFragment.navigateOrderTab). */
    static ArbitraryFragmentActivity orders(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        return Session.host(OrderTabFragment.class, args);
    }

    static JsonObject order(StubServer server, int n) {
        return server.state().user("100001").getAsJsonArray("orders").get(n).getAsJsonObject();
    }

    /** The unpaid orders, searching all orders by keyword (a hit and a miss), cancelling an unpaid order. */
    @Test
    public void ordersByStatusSearchAndCancel() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity unpaid = orders(1);
        settle("the unpaid orders", () -> texts(unpaid).contains("订单号：O202403010001"));
        assertTrue(texts(unpaid).contains("儿童卫衣\n110\nx2"));
        assertFalse(texts(unpaid).contains("O202403020002"));

        ArbitraryFragmentActivity all = Session.host(OrderTabFragment.class);
        for (String[] search : new String[][]{{"衬衫", "订单号：O202403020002"}, {"羽绒服", "暂无订单喔~"}}) {
            all.findViewById(R.id.my_order_ll_search).performClick();
            GroupBuyingSearchActivity page = started(all, GroupBuyingSearchActivity.class);
            EditText keyword = page.findViewById(R.id.order_search_et_search);
            keyword.setText(search[0]);
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ArbitraryFragmentActivity found = started(page, ArbitraryFragmentActivity.class);
            settle(search[0], () -> texts(found).contains(search[1]));
            assertFalse(texts(found).contains("O202403010001"));
        }

        // cancelling changes the server's order, then its success toast stops at the hidden colour
        tap(unpaid, "取消订单");
        tapInDialog("确定");
        settleToHiddenToast("the cancelled order", () -> "0".equals(order(server, 0).get("order_state").getAsString()));
    }

    /**
     * From the rows' buttons, receiving a shipped order, ordering a paid one again,
     * deleting a cancelled one.
     */
    @Test
    public void receiveDeleteAndOrderAgain() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity shipped = orders(3);
        tap(shipped, "确认收货");
        tapInDialog("确定");
        settleToHiddenToast("the received order", () -> "40".equals(order(server, 2).get("order_state").getAsString()));

        ArbitraryFragmentActivity all = Session.host(OrderTabFragment.class);
        tap(all, "重复下单");
        NewConfirmOrderActivity again = started(all, NewConfirmOrderActivity.class);
        settle("the goods ordered again", () -> texts(again).contains("碎花吊带裙"));
        assertTrue(texts(again).contains("98.00"));

        View closed = withText(all.getWindow().getDecorView(), "交易关闭");
        while (!(closed instanceof RecyclerView)) {
            closed = (View) closed.getParent();
        }
        scrollTo(closed, "删除订单");
        tap(all, "删除订单");
        tapInDialog("确定");
        settleToHiddenToast("the deleted order", () -> order(server, 5).has("recycled"));
    }

    /**
     * The detail pages of a shipped and of a paid order, opened from their rows, at phone size; the shipped one
     * scrolls to its lowest control (联系客服 opens the service chat) and its back closes it; urging the paid one's
     * shipment from its bottom bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderDetailShowsPricesAddressesAndParcel() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity shipped = orders(3);
        tapRow(shipped.getWindow().getDecorView(), "法式收腰连衣裙");
        ArbitraryFragmentActivity detail = started(shipped, ArbitraryFragmentActivity.class);
        settle("the shipped order", () -> texts(detail).contains("¥ 89.00"));
        String shown = texts(detail);
        for (String line : new String[]{"待收货", "温馨提示", "收货人 : 王小姐", "13900000009", "浙江省 杭州市 西湖区 文三路100号",
                "测试服饰店  13800000001", "(中通快递)ZT7300000003", "x1", "¥ 89.00"}) {
            assertTrue(line + " in\n" + shown, shown.contains(line + "\n"));
        }
        scrollAndTouch(detail.findViewById(R.id.order_detail_ll_contact));
        settle("the service chat", () -> shadowOf(detail).getNextStartedActivity() != null);
        // BaseActivity drops a touch within 300 ms of the last on the app's clock, which runs with the looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        touch(detail.findViewById(R.id.order_detail_img_back));
        settle("the detail closed", detail::isFinishing);

        ArbitraryFragmentActivity paid = orders(2);
        tapRow(paid.getWindow().getDecorView(), "商务长袖衬衫");
        ArbitraryFragmentActivity second = started(paid, ArbitraryFragmentActivity.class);
        settle("the paid order", () -> texts(second).contains("¥ 237.00"));
        assertTrue(texts(second).contains("待发货\n"));
        assertTrue(texts(second).contains("暂无单号\n"));

        // urging the shipment (kefu host) is kept in the order's log
        touch(second, "催发货");
        settle("the urge", () -> order(server, 1).has("logs"));
        assertEquals("买家催发货", order(server, 1).getAsJsonArray("logs").get(0).getAsJsonObject().get("des").getAsString());
    }

    /** An order's parcel from its row (tracking newest first), the express query by number and an unknown one. */
    @Test
    public void logisticsOfAnOrderAndByNumber() throws Exception {
        StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity shipped = orders(3);
        // the order list hides the host's bar (it has its own title)
        assertEquals(View.GONE, shipped.findViewById(R.id.base_fragment_bar).getVisibility());
        tap(shipped, "查看物流");
        JYLogisticsDetailActivity parcels = started(shipped, JYLogisticsDetailActivity.class);
        settle("the parcel", () -> texts(parcels).contains("【杭州】快件已揽收"));
        String shown = texts(parcels);
        assertTrue(shown, shown.contains("包裹1\n中通快递\nZT7300000003\n"));
        assertTrue(shown.indexOf("快件已发往 杭州转运中心") < shown.indexOf("快件已揽收"));

        for (String[] query : new String[][]{{"SF1400000004", "【杭州】快件已签收，签收人：王小姐"}, {"YT0000000009", "暂无物流信息哦～"}}) {
            ArbitraryFragmentActivity page = Session.host(ExpressDeliverFragment.class);
            ((EditText) page.findViewById(R.id.et_express_ordersn)).setText(query[0]);
            page.findViewById(R.id.express_check).performClick();
            JYLogisticsDetailActivity tracking = started(page, JYLogisticsDetailActivity.class);
            settle(query[0], () -> texts(tracking).contains(query[1]));
            // the host's bar shows the page's title and its back icon, which closes the page
            Toolbar bar = page.findViewById(R.id.base_fragment_bar);
            assertEquals("快递查询", bar.getTitle());
            ImageButton back = (ImageButton) bar.getChildAt(0);
            assertSame(bar.getNavigationIcon(), back.getDrawable());
            back.performClick();
            assertTrue(page.isFinishing());
        }
    }

    /**
     * At phone size: an evaluated order's row (O202403050005) offers its parcel on the middle button, which
     * OrderFragment.java:1627-1634 opens for it; NewMultiOrderListAdapter.java:690-699 left that button as the layout or
     * a reused row had it (empty, or gone).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anEvaluatedOrdersRowOpensItsParcel() throws Exception {
        StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity all = Session.host(OrderTabFragment.class);
        View root = all.getWindow().getDecorView();
        ArrayList<View> parcel = new ArrayList<>();
        settle("the evaluated order's 查看物流", () -> {
            root.findViewsWithText(parcel, "查看物流", View.FIND_VIEWS_WITH_TEXT);
            parcel.removeIf(button -> button.getId() != R.id.item_bottom_button_middle);
            return !parcel.isEmpty() || scroll(root);
        });
        parcel.get(0).requestRectangleOnScreen(new Rect(0, 0, parcel.get(0).getWidth(), parcel.get(0).getHeight()), true);
        Intent opened = touched(all, parcel.get(0));
        assertEquals(JYLogisticsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("O202403050005", opened.getStringExtra("pay_id"));
    }

    /** Adds a line of one of each goods to the order to evaluate (O202403040004). */
    static void addLines(StubServer server, String... goods) {
        for (String id : goods) {
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", id);
            line.addProperty("spec_id", id + "-1");
            line.addProperty("num", 1);
            order(server, 3).getAsJsonArray("goods").add(line);
        }
    }

    /** The evaluation page of the order to evaluate (O202403040004), from its 评价 on 待评价. */
    static NewOrderEvaluateActivity evaluating() throws Exception {
        ArbitraryFragmentActivity toEvaluate = orders(4);
        scrollTo(toEvaluate.getWindow().getDecorView(), "评价");
        tap(toEvaluate, "评价");
        NewOrderEvaluateActivity page = started(toEvaluate, NewOrderEvaluateActivity.class);
        settle("the goods to evaluate", () -> page.findViewById(R.id.et_add_item_evaluate) != null);
        return page;
    }

    /** Chooses pictures for a goods line with its grid's add tile and the picker, and waits for their uploads. */
    static void pick(NewOrderEvaluateActivity page, RecyclerView grid, File... pictures) throws Exception {
        settle("the add tile", () -> grid.getChildCount() > 0);
        Screens.forgetPickerOpening();
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_feedback_content).performClick();
        Screens.forgetPickerOpening();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File picture : pictures) {
            picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getAbsolutePath()));
        }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        settle("the uploads", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pictures the evaluation of O202403040004 sends for its goods line, each as the server keeps it. */
    static List<byte[]> sentPictures(StubServer server, int line) throws IOException {
        List<byte[]> sent = new ArrayList<>();
        String images = order(server, 3).getAsJsonArray("evaluation").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(line).getAsJsonObject().get("images").getAsString();
        for (String key : images.isEmpty() ? new String[0] : images.split(",")) {
            sent.add(Screens.stored(server, key));
        }
        return sent;
    }

    /** Evaluating a received order with a rating and text of one's own; the server keeps them. */
    @Test
    public void evaluateAReceivedOrder() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        NewOrderEvaluateActivity page = evaluating();
        ((RatingBar) page.findViewById(R.id.evalute_good)).setRating(4);
        ((EditText) page.findViewById(R.id.et_add_item_evaluate)).setText("版型很好，面料偏薄");
        page.findViewById(R.id.tv_titleBar_right_text).performClick();

        // the server keeps the evaluation; the page's success toast stops at the hidden colour
        settleToHiddenToast("the evaluation", () -> order(server, 3).has("evaluation"));
        assertEquals("1", order(server, 3).get("evaluation_state").getAsString());
        JsonObject goods = order(server, 3).getAsJsonArray("evaluation").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("4", goods.get("score").getAsString());
        assertEquals("版型很好，面料偏薄", goods.get("des").getAsString());
    }

    /**
     * At phone size, an order of five lines: the two pictures chosen for the first line still show in its grid when the
     * list has been scrolled to its end and back (the row bound anew).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theChosenPicturesShowAgainWhenTheLineComesBack() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        addLines(server, "30005", "30008", "30009", "30011");
        NewOrderEvaluateActivity page = evaluating();
        RecyclerView lines = page.findViewById(R.id.quality_size_recycler);
        RecyclerView grid = lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_order_evaluate_bottom_rv);
        pick(page, grid, Screens.picture("front", 4, 3), Screens.picture("back", 4, 3));
        settle("the list's end", () -> {
            lines.scrollBy(0, 200);
            return !lines.canScrollVertically(1);
        });
        settle("the list's top", () -> {
            lines.scrollBy(0, -200);
            return !lines.canScrollVertically(-1);
        });
        settle("the first line", () -> lines.findViewHolderForAdapterPosition(1) != null);
        RecyclerView shown = lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_order_evaluate_bottom_rv);
        assertEquals(3, shown.getAdapter().getItemCount());
    }

    /**
     * Two pictures chosen for the goods line, a large one first, so the small one's upload finishes first; the large
     * one is deleted with its cross: the evaluation sends the small one's upload.
     */
    @Test
    public void aDeletedPictureTakesItsOwnUploadAway() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        NewOrderEvaluateActivity page = evaluating();
        RecyclerView grid = page.findViewById(R.id.item_order_evaluate_bottom_rv);
        File small = Screens.picture("small", 4, 3);
        pick(page, grid, Screens.picture("large", 2000, 1500), small);
        settle("the two pictures", () -> grid.getChildCount() == 3);
        grid.getChildAt(0).findViewById(R.id.img_delete).performClick();
        page.findViewById(R.id.tv_titleBar_right_text).performClick();
        settleToHiddenToast("the evaluation", () -> order(server, 3).has("evaluation"));
        List<byte[]> sent = sentPictures(server, 0);
        assertEquals(1, sent.size());
        assertArrayEquals(Files.readAllBytes(small.toPath()), sent.get(0));
    }

    /**
     * Two goods lines with a picture each, then the first line's picture deleted with its cross: the first line sends no
     * picture, the second its own.
     */
    @Test
    public void deletingOneLinesPictureKeepsTheNextLines() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        addLines(server, "30005");
        NewOrderEvaluateActivity page = evaluating();
        RecyclerView lines = page.findViewById(R.id.quality_size_recycler);
        settle("the second line", () -> lines.findViewHolderForAdapterPosition(2) != null);
        RecyclerView first = lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_order_evaluate_bottom_rv);
        RecyclerView next = lines.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_order_evaluate_bottom_rv);
        pick(page, first, Screens.picture("first", 4, 3));
        File second = Screens.picture("second", 4, 3);
        pick(page, next, second);
        settle("the first line's picture", () -> first.getChildCount() == 2);
        first.getChildAt(0).findViewById(R.id.img_delete).performClick();
        page.findViewById(R.id.tv_titleBar_right_text).performClick();
        settleToHiddenToast("the evaluation", () -> order(server, 3).has("evaluation"));
        assertEquals(0, sentPictures(server, 0).size());
        assertEquals(1, sentPictures(server, 1).size());
        assertArrayEquals(Files.readAllBytes(second.toPath()), sentPictures(server, 1).get(0));
    }

    /** The order number of the first order the list shows. */
    static String firstOrder(ArbitraryFragmentActivity list) {
        String shown = texts(list);
        int at = shown.indexOf("订单号：");
        return at < 0 ? "" : shown.substring(at + 4, at + 17);
    }

    /**
     * At phone size: on 待收货 the sort bar shows and a finger on 发货时间 lists the orders by their shipping time
     * (the paid order that the shop ships later comes first); on 待评价 the sort buttons hide with their bar, and the
     * bottom bar's select-all and batch button take a finger: all its orders go to the batch evaluation.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sortByShippingTimeAndBatchEvaluate() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        order(server, 1).addProperty("order_state", "30");
        order(server, 1).addProperty("send_time", "2024-03-08 09:00:00");
        ArbitraryFragmentActivity toReceive = orders(3);
        settle("the orders by time of ordering", () -> "O202403030003".equals(firstOrder(toReceive)));
        CompoundButton bySending = toReceive.findViewById(R.id.order_fragment_tv_send_sort);
        touch(bySending);
        settle("the orders by time of shipping", () -> "O202403020002".equals(firstOrder(toReceive)));
        assertTrue(bySending.isChecked());
        assertFalse(((CompoundButton) toReceive.findViewById(R.id.order_fragment_tv_default)).isChecked());

        ArbitraryFragmentActivity toEvaluate = orders(4);
        settle("the orders to evaluate", () -> "O202403040004".equals(firstOrder(toEvaluate)));
        assertFalse(toEvaluate.findViewById(R.id.order_fragment_tv_default).isShown());
        assertFalse(toEvaluate.findViewById(R.id.order_fragment_tv_send_sort).isShown());
        touch(toEvaluate.findViewById(R.id.ll_totalcheck));
        settle("all selected", () -> ((CompoundButton) toEvaluate.findViewById(R.id.item_order_checkbox)).isChecked());
        Intent batch = touched(toEvaluate, toEvaluate.findViewById(R.id.img_batch_comment));
        assertEquals(JYBatchEvaluteActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals("1", batch.getStringExtra("ordersize"));
    }

    /**
     * At phone size: on 待收货 the batch-receive icon shows (a 24dp placeholder, OrderFragment.java:937 listens on
     * it) and a finger on it asks whether to receive all (batchReceiveDialog).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchReceiveAsksFirst() throws Exception {
        StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity toReceive = orders(3);
        settle("the orders to receive", () -> "O202403030003".equals(firstOrder(toReceive)));
        View batch = toReceive.findViewById(R.id.img_batch_receive);
        assertNotNull(batch.getBackground());
        touch(batch);
        settle("the question", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否批量确认收货"));
    }

    /**
     * At phone size: the express query's company row reads 物流选择 (its hint) and a finger on it opens the
     * express companies (ExpressDeliverClickListener action 0).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theExpressQuerysCompanyRowOpensTheCompanies() throws Exception {
        StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity page = Session.host(ExpressDeliverFragment.class);
        TextView company = page.findViewById(R.id.et_express_company);
        assertEquals("物流选择", String.valueOf(company.getHint()));
        touch(company);
        settle("the companies", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertEquals(ExpressListActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * At phone size: the distribution orders' search (the title bar's right icon) reads 起始日期 and 结束日期 on its
     * date rows; a finger on 起始日期 opens the date picker.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theDistributionOrderSearchsDatesTakeAFinger() throws Exception {
        StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity list = Session.host(OrderDistributionTabFragment.class);
        touch(list.findViewById(R.id.iv_titleBar_right_img));
        ArbitraryFragmentActivity search = started(list, ArbitraryFragmentActivity.class);
        TextView start = search.findViewById(R.id.tv_search_order_start_time);
        assertEquals("结束日期", String.valueOf(((TextView) search.findViewById(R.id.tv_search_order_end_time)).getHint()));
        assertEquals("起始日期", String.valueOf(start.getHint()));
        scrollAndTouch(start);
        settle("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** Touches day of the month that view shows, at its place in the week grid (Sunday first), as a finger does. */
    static void touchDay(MonthView month, int firstWeekday, int day) {
        int cell = firstWeekday + day - 1;
        int[] at = new int[2];
        month.getLocationInWindow(at);
        float x = at[0] + month.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = at[1] + month.getPaddingTop() + month.getResources().getDisplayMetrics().density * 44 * (cell / 7 + 0.5f);
        touchAt(month.getRootView(), x, y);
    }

    /**
     * At phone size: the list's 筛选 opens the order filter; a finger on its dates opens the calendar, picks
     * 2024-03-02 to 2024-03-04 and takes them, 确定 searches: the list asks for the orders of those days.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void filterOrdersByDates() throws Exception {
        StubServer.forTest();
        Session.buyer();
        ArbitraryFragmentActivity all = Session.host(OrderTabFragment.class);
        touch(all.findViewById(R.id.my_order_ll_filter));
        settle("the filter", () -> ShadowDialog.getLatestDialog() != null);
        Dialog filter = ShadowDialog.getLatestDialog();
        LinearLayout dates = filter.findViewById(R.id.order_search_dialog_timeGroup);
        assertEquals("起始日期", ((TextView) dates.getChildAt(0)).getHint().toString());
        touch(dates);
        settle("the calendar", () -> ShadowDialog.getLatestDialog() != filter);
        Dialog calendar = ShadowDialog.getLatestDialog();
        RecyclerView months = calendar.findViewById(R.id.calendar_view);
        // March 2024 is the 99th month from January 2016; its 1st is a Friday
        months.scrollToPosition((2024 - 2016) * 12 + 2);
        View[] march = new View[1];
        settle("March 2024", () -> (march[0] = months.getLayoutManager().findViewByPosition(98)) != null
                && march[0].getHeight() > 0);
        // each month's title has its own room above the month's days
        int titleRoom = months.getLayoutManager().getTopDecorationHeight(march[0]);
        assertTrue(titleRoom > 0);
        touchDay((MonthView) march[0], 5, 2);
        touchDay((MonthView) march[0], 5, 4);
        touch(calendar.findViewById(R.id.btn_dialog_calendar_copy));
        settle("the picked dates", () -> "2024-03-04".equals(((TextView) dates.getChildAt(2)).getText().toString()));
        assertEquals("2024-03-02", ((TextView) dates.getChildAt(0)).getText().toString());
        // opened again, the calendar keeps one title room above each month; its close icon shuts it
        touch(dates);
        settle("the calendar again", () -> calendar.isShowing() && months.getChildCount() > 0
                && months.getChildAt(0).getHeight() > 0);
        assertEquals(titleRoom, months.getLayoutManager().getTopDecorationHeight(months.getChildAt(0)));
        touch(calendar.findViewById(R.id.img_calendar_dialog_close));
        settle("the calendar closed", () -> !calendar.isShowing());

        touch(filter.findViewById(R.id.order_search_dialog_btn_confirm));
        ArbitraryFragmentActivity found = started(all, ArbitraryFragmentActivity.class);
        settle("the orders of those days", () -> "O202403040004".equals(firstOrder(found)));
        // a finger scrolls through the whole list: the orders of 2, 3 and 4 March, none before or after
        RecyclerView list = found.findViewById(R.id.order_fragment_rv);
        StringBuilder seen = new StringBuilder(texts(found));
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 200);
            settle("the next rows", () -> true);
            seen.append(texts(found));
        }
        for (String sn : new String[]{"O202403020002", "O202403030003", "O202403040004"}) {
            assertTrue(sn, seen.toString().contains(sn));
        }
        assertFalse(seen.toString().contains("O202403010001"));
        assertFalse(seen.toString().contains("O202403050005"));
        assertTrue(all.isFinishing());
    }
}
