package com.eldetra.app.jf.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.net.HomeService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Pay center, opened for an unpaid order with the extras the confirm page puts in (ConfirmOrderObserver), after
 * the main page has kept the app config (AppConfigResponseHandler: MMKV app_preference sp_main_config).
 */
@RunWith(RobolectricTestRunner.class)
public class JYNewPayCenterWithChargeActivityTest {

    /**
     * The page shows the order's 90.00 and the config's pay ways with the balance (350.00). Paying by Alipay (确定 touched on a phone)
     * asks the server, which answers unpaid: showing that answer stops at the first commit's hidden toast colour
     * (CommonUtils.kt:160, from ApiResponse.isSuccessResponse), and the order stays unpaid.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void payingAnOrderByAlipayIsAnsweredUnpaid() throws Exception {
        Session.buyer();
        JYNewPayCenterWithChargeActivity page = openForTheOrder(3);
        RecyclerView ways = page.findViewById(R.id.pay_center_recyclerview);
        assertEquals("¥90.00", ((TextView) page.findViewById(R.id.pay_center_tv_left_need_pay)).getText().toString());
        assertEquals("余额(350.00)", name(ways, 0));
        assertEquals("支付宝支付", name(ways, 1));

        Throwable[] stop = new Throwable[1];
        RxJavaPlugins.setErrorHandler(e -> stop[0] = e.getCause());
        try {
            ways.getChildAt(1).performClick();
            Screens.touch(page.findViewById(R.id.pay_center_btn_confirm));
            Session.await("the pay answer", () -> stop[0] != null);
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(String.valueOf(stop[0]), stop[0] instanceof StringIndexOutOfBoundsException && Arrays.stream(
                stop[0].getStackTrace()).anyMatch(f -> "app.util.CommonUtils.showToast".equals(f.getClassName() + "." + f.getMethodName())));
        assertEquals("10", StubServer.current().state().user("100001").getAsJsonArray("orders").get(0)
                .getAsJsonObject().get("order_state").getAsString());
    }

    /**
     * With 银联微信 first among the pay ways, 微信支付 picked, then 银联微信 tapped (its row leaves the list), a tap
     * on 支付宝支付 moves the mark from 微信支付 (PayItemClickListener.java:52).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPickAfterTheUnionRowLeaves() throws Exception {
        Session.buyer();
        JsonObject config = StubServer.current().state().object("config");
        JsonObject union = config.getAsJsonArray("pay_type").get(2).getAsJsonObject().deepCopy();
        union.addProperty("name", "银联微信");
        union.addProperty("type", "wxpay_union_chinaums");
        JsonArray types = new JsonArray();
        types.add(union);
        types.addAll(config.getAsJsonArray("pay_type"));
        config.add("pay_type", types);
        JYNewPayCenterWithChargeActivity page = openForTheOrder(4);
        RecyclerView ways = page.findViewById(R.id.pay_center_recyclerview);
        Screens.tapRow(ways, "微信支付");
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle("the union row gone", () -> ways.getChildCount() == 3);
        Screens.tapRow(ways, "支付宝支付");
        assertEquals("alipay", page.selectedPayCenterModel.getPayType());
        assertFalse(page.payItems.get(2).isClicked());
    }

    /** Keeps the app config as the main page does and opens the pay center for the unpaid order, its pay ways laid out. */
    private static JYNewPayCenterWithChargeActivity openForTheOrder(int payWays) throws Exception {
        MMKV.mmkvWithID("app_preference").encode("sp_main_config", GsonUtils.toJson(RetrofitHelper.INSTANCE.getService()
                .create(HomeService.class).requestAppConfig(3).blockingFirst().getData()));
        JYNewPayCenterWithChargeActivity page = Robolectric.buildActivity(JYNewPayCenterWithChargeActivity.class,
                new Intent().putExtra("intent_from_where", -1).putExtra("key_pay_price", "90.00")
                        .putExtra("key_order_id", "O202403010001").putExtra("key_course_id", "")
                        .putExtra("is_quality_store", 0).putExtra("key_from", "order")).setup().get();
        RecyclerView ways = page.findViewById(R.id.pay_center_recyclerview);
        Session.await("the pay ways", () -> ways.getAdapter() != null && ways.getAdapter().getItemCount() == payWays);
        Screens.settle("the pay ways laid out", () -> ways.getChildCount() == payWays);
        return page;
    }

    private static String name(RecyclerView ways, int row) {
        return ((TextView) ways.getChildAt(row).findViewById(R.id.adapter_tv_item_new_pay_way_name)).getText().toString();
    }
}
