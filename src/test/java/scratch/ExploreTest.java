package scratch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.newConfirmOrder.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() != 0 ? " (hidden)" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle(); }
    }
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).peekNextStartedActivityForResult() != null ? shadowOf(from).peekNextStartedActivityForResult().intent : shadowOf(from).peekNextStartedActivity();
        System.out.println("NEXT: " + next + " extras " + (next == null ? null : next.getExtras()));
        return Robolectric.buildActivity(type, next).setup().get();
    }
    static RecyclerView lay(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }
    @Test
    public void book() throws Exception {
        Session.buyer();
        Activity set = Robolectric.buildActivity(com.eldetra.app.jf.activity.JYSettingActivity.class).setup().get();
        set.findViewById(R.id.setting_tv_receive_address).performClick();
        Activity list = follow(set, JYAddressReceiptActivity.class);
        idle();
        dump(list.findViewById(android.R.id.content), "L ");
        try {
            RecyclerView rv = lay(list, R.id.address_receipt_recyclerView);
            System.out.println("rows " + rv.getAdapter().getItemCount());
            rv.getChildAt(0).findViewById(R.id.address_receipt_adapter_tv_address_editor).performClick();
            Activity ed = follow(list, JYAddressEditorActivity.class);
            idle();
            dump(ed.findViewById(android.R.id.content), "ED ");
            ed.findViewById(R.id.address_editor_tv_address_area).performClick();
            idle();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("dialog " + d + " showing " + (d == null ? null : d.isShowing()));
            for (int level = 0; level < 4 && d != null && d.isShowing(); level++) {
                RecyclerView c = d.findViewById(R.id.dialog_address_content_rv);
                c.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                c.layout(0, 0, 1000, 3000);
                System.out.println("level " + level + " items " + c.getAdapter().getItemCount() + " children " + c.getChildCount());
                c.getChildAt(0).performClick();
                idle();
            }
            dump(ed.findViewById(android.R.id.content), "ED2 ");
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
    @Test
    public void senders() throws Exception {
        Session.buyer();
        Activity set = Robolectric.buildActivity(com.eldetra.app.jf.activity.JYSettingActivity.class).setup().get();
        set.findViewById(R.id.setting_tv_seller_manage).performClick();
        Activity snd = follow(set, JYSenderActivity.class);
        idle();
        dump(snd.findViewById(android.R.id.content), "S ");
        try {
            snd.findViewById(R.id.sender_tv_address_book).performClick();
            Activity list = follow(snd, JYSenderListActivity.class);
            idle();
            RecyclerView rv = lay(list, R.id.sender_list_recyclerView);
            dump(list.findViewById(android.R.id.content), "SL ");
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
    @Test
    public void options() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity a = Robolectric.buildActivity(NewConfirmOrderActivity.class,
            new Intent().putExtra("cart_ids", "1,2")).setup().get();
        Session.await("order", () -> a.getCurrentOrder() != null);
        idle();
        try {
            a.findViewById(R.id.packed).performClick();
            Activity g = follow(a, JYChooseGiftWrappingActivity.class);
            idle();
            dump(g.findViewById(android.R.id.content), "G ");
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            a.findViewById(R.id.modify_dimens).performClick();
            Activity o = follow(a, OrderServiceActivity.class);
            idle();
            dump(o.findViewById(android.R.id.content), "O ");
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
    @Test
    public void custom() throws Exception {
        Session.buyer();
        Activity c = Robolectric.buildActivity(com.eldetra.app.jf.activity.JYCustomGoodsActivity.class).setup().get();
        idle();
        dump(c.findViewById(android.R.id.content), "C ");
    }
    @Test
    public void pay() throws Exception {
        Session.buyer();
        String base = stubserver.StubServer.current().base();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/index/config/system").openConnection();
        c.setRequestMethod("POST");
        String cfg = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("data").toString();
        com.tencent.mmkv.MMKV.mmkvWithID("app_preference").encode("sp_main_config", cfg);
        Intent in = new Intent().putExtra("intent_from_where", -1).putExtra("key_pay_price", "90.00").putExtra("key_order_id", "O202403010001")
            .putExtra("key_course_id", "").putExtra("is_quality_store", 0).putExtra("key_from", "order");
        Activity pc = Robolectric.buildActivity(com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity.class, in).setup().get();
        idle();
        dump(pc.findViewById(android.R.id.content), "P ");
        try {
            RecyclerView rv = pc.findViewById(R.id.pay_center_recyclerview);
            rv.measure(0, 0); rv.layout(0, 0, 1000, 3000);
            rv.getChildAt(Integer.getInteger("row", 1)).performClick();
            idle();
            pc.findViewById(R.id.pay_center_btn_confirm).performClick();
            idle();
        } catch (Throwable t) { t.printStackTrace(System.out); }
        dump(pc.findViewById(android.R.id.content), "P2 ");
    }

    @Test
    public void confirm() throws Exception {
        Session.buyer();
        NewConfirmOrderActivity a = Robolectric.buildActivity(NewConfirmOrderActivity.class,
            new Intent().putExtra("cart_ids", "1,2")).setup().get();
        Session.await("order", () -> a.getCurrentOrder() != null);
        idle();
        try {
            a.findViewById(R.id.confirm_order_tv_consignee_name).performClick();
            JYAddressEditorActivity ed = follow(a, JYAddressEditorActivity.class);
            idle();
            dump(ed.findViewById(android.R.id.content), "E ");
            RecyclerView hist = ed.findViewById(R.id.address_editor_historical_recyclerView);
            hist.measure(0, 0); hist.layout(0, 0, 1000, 1000);
            System.out.println("hist items " + (hist.getAdapter() == null ? -1 : hist.getAdapter().getItemCount()));
            hist.getChildAt(0).performClick();
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(r.intent, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
            idle();
            View express = a.findViewById(R.id.confirm_order_ll_express_container);
            express.performClick();
            NewExpressActivity ex = follow(a, NewExpressActivity.class);
            idle();
            dump(ex.findViewById(android.R.id.content), "X ");
            RecyclerView xl = ex.findViewById(R.id.express_recyclerView);
            xl.measure(0, 0); xl.layout(0, 0, 1000, 3000);
            System.out.println("express items " + xl.getAdapter().getItemCount() + " children " + xl.getChildCount());
            xl.getChildAt(1).performClick();
            ShadowActivity.IntentForResult r2 = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(r2.intent, shadowOf(ex).getResultCode(), shadowOf(ex).getResultIntent());
            idle();
            a.findViewById(R.id.confirm_order_tv_confirm).performClick();
            idle();
            System.out.println("NEXT after confirm: " + shadowOf(a).peekNextStartedActivity() + " " + (shadowOf(a).peekNextStartedActivity() == null ? null : shadowOf(a).peekNextStartedActivity().getExtras()));
            System.out.println("cart now: " + stubserver.StubServer.current().state().user("100001").get("cart"));
            Activity pc = follow(a, com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity.class);
            idle();
            dump(pc.findViewById(android.R.id.content), "P ");
        } catch (Throwable t) { t.printStackTrace(System.out); }
        dump(a.findViewById(android.R.id.content).getRootView(), "");
    }
}
