package com.eldetra.app.jf.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYDistributionKotActivity;
import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;
import com.eldetra.app.jf.view.CommonNextTextView;
import com.eldetra.app.jf.viewmodel.DistribitionModule;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.share.ShareDistributionDialog;
import stubserver.State;
import stubserver.StubServer;

/**
 * The distribution centre shows the settled commission as balance and the unsettled one as waiting; a withdrawal
 * above the withdrawable balance is refused, the whole balance goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDistributionActivityTest {

    @Test
    public void showsSettledAndWaitingCommission() throws Exception {
        Session.buyer();
        NewDistributionActivity page = Robolectric.buildActivity(NewDistributionActivity.class).setup().get();
        TextView balance = page.findViewById(R.id.balance);
        Session.await("the distribution finance", () -> "54.50".equals(balance.getText().toString()));

        // settled 36.50 + 18.00, waiting 12.80 (the buyer's distribution orders in the data)
        assertEquals("12.80", ((TextView) page.findViewById(R.id.wait)).getText().toString());
        assertTrue("the title bar above the page", page.findViewById(R.id.setting_titleBar).getHeight() > 0 && page.findViewById(R.id.content).getTop() >= page.findViewById(R.id.setting_titleBar).getBottom());
        assertEquals("我的转发 分销订单", ((CommonNextTextView) page.findViewById(R.id.modify_dimens)).getTvText().getText()
                + " " + ((CommonNextTextView) page.findViewById(R.id.my_account_banner)).getTvText().getText());
    }

    @Test
    public void withdrawsNoMoreThanTheWithdrawableBalance() throws Exception {
        Session.buyer();
        NewDistributionActivity page = Robolectric.buildActivity(NewDistributionActivity.class).setup().get();
        TextView balance = page.findViewById(R.id.balance);
        Session.await("the distribution finance", () -> "54.50".equals(balance.getText().toString()));
        page.findViewById(R.id.withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment withdraw = new ViewModelProvider(page).get(DistribitionModule.class).getFra_draw();
        assertEquals("可提现余额54.50元",
                ((TextView) withdraw.requireView().findViewById(R.id.withdraw_cash_tv_total_money)).getText().toString());
        EditText amount = withdraw.requireView().findViewById(R.id.withdraw_cash_et_input);
        Session.await("the amount input laid out with room to type in", () -> amount.getHeight() > 0);

        amount.setText("100");
        withdraw.requireView().findViewById(R.id.withdraw_cash_btn_confirm).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("refused: still on the withdraw page", withdraw.isAdded());

        withdraw.requireView().findViewById(R.id.withdraw_cash_tv_all_withdraw).performClick();
        assertEquals("54.50", amount.getText().toString());
        withdraw.requireView().findViewById(R.id.withdraw_cash_btn_confirm).performClick();
        Session.await("the withdrawal", () -> !withdraw.isAdded());
    }

    /** The distribution listing's form offers the server's tags and tag positions to pick from. */
    @Test
    public void theListingFormOffersTheTags() throws Exception {
        Session.buyer();
        Intent intent = new Intent().putExtra("goodsId", "30002").putExtra("goods_name", "纯棉圆领T恤").putExtra("goods_image", "");
        JYDistributionKotActivity form = Robolectric.buildActivity(JYDistributionKotActivity.class, intent).setup().get();
        Session.await("the tags", () -> form.getHeaderViewBinding().tagFlowLayout.getChildCount() == 3
                && form.getHeaderViewBinding().positionFlowLayout.getChildCount() == 2);
    }

    /** The forwarded goods (我的转发), opened from the Me tab's "分销" once its finance has come. */
    private static MyDistributionForwardingActivity forwardedGoods() throws Exception {
        Intent intent = NewTabAccountFragmentTest.menu(NewTabAccountFragmentTest.meTab(), "分销");
        NewDistributionActivity page = Robolectric.buildActivity(NewDistributionActivity.class, intent).setup().get();
        TextView balance = page.findViewById(R.id.balance);
        Session.await("the distribution finance", () -> "54.50".equals(balance.getText().toString()));
        return MyAccountTest.next(page, R.id.modify_dimens, MyDistributionForwardingActivity.class);
    }

    /**
     * A forwarded goods put on sale and shared: the share dialog, opened as often as given (the ones before the last
     * closed), sends its picture to the system's chooser on 分享 and the screen closes. The cases draw natively: the
     * picture kept in the app's folder is read back from its file as on a device.
     */
    private static void sharedAfterOpeningTheDialog(int times) throws Exception {
        MyDistributionForwardingActivity shared = forwardedGoods();
        RecyclerView list = shared.findViewById(R.id.my_distribution_forward_recyclerview);
        MyAccountTest.await("the shared goods", () -> MyAccountTest.texts(list).contains("纯棉圆领T恤 一件代发|上架"));
        Screens.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_distribution_tv_op));
        MyAccountTest.await("on sale", () -> MyAccountTest.texts(list).contains("纯棉圆领T恤 一件代发|下架"));
        for (int i = 1; i <= times; i++) {
            Screens.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_distribution_tv_share));
            MyAccountTest.await("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDistributionDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            if (i < times) {
                ShareDistributionDialog dialog = (ShareDistributionDialog) ShadowDialog.getLatestDialog();
                Screens.touch(dialog.findViewById(R.id.img_dialog_filter_close));
                MyAccountTest.await("the dialog closed", () -> !dialog.isShowing());
            }
        }
        // the system's chooser is no activity of the app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Screens.touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_distribute));
        MyAccountTest.await("the chooser", () -> shadowOf(shared).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue("the screen closes", shared.isFinishing());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getExtras()), send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /** On a phone, 分享 in the share dialog shares the listing's picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void sharesTheListingsPicture() throws Exception {
        sharedAfterOpeningTheDialog(1);
    }

    /** The share dialog opened again, after a first one was closed, shares the picture all the same. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void sharesThePictureFromTheReopenedDialog() throws Exception {
        sharedAfterOpeningTheDialog(2);
    }

    /**
     * From the Me tab's "分销", the forwarded goods list the shared listings newest first with their sizes; a
     * deleted one, once confirmed, leaves the server and the list. On a phone the rows lie in the refresh layout,
     * whose pull up asks for the next page, and 删除 is touched as a finger does.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsAndDeletesTheSharedGoods() throws Exception {
        State server = StubServer.forTest().state();
        MyDistributionForwardingActivity shared = forwardedGoods();
        RecyclerView list = shared.findViewById(R.id.my_distribution_forward_recyclerview);
        MyAccountTest.await("the shared goods", () -> MyAccountTest.texts(list).contains("纯棉圆领T恤 一件代发"));
        String rows = MyAccountTest.texts(list);
        assertTrue(rows, rows.contains("¥25.00|1花型4尺寸") && rows.indexOf("纯棉圆领T恤") < rows.indexOf("碎花雪纺连衣裙"));

        assertFalse(MyAccountTest.texts(shared.findViewById(android.R.id.content)).contains("SmartRefreshLayout"));
        Screens.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_distribution_tv_del));
        MyAccountTest.await("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).builder.positiveButton.performClick();
        MyAccountTest.await("the listing deleted", () -> !MyAccountTest.texts(list).contains("纯棉圆领T恤"));
        JsonArray left = server.user("100001").getAsJsonObject("distribution").getAsJsonArray("shares");
        assertEquals(1, left.size());
        assertEquals("30001", left.get(0).getAsJsonObject().get("goods_id").getAsString());
        ((SmartRefreshLayout) shared.findViewById(R.id.my_distribution_forward_refresh_layout)).autoLoadMore();
        MyAccountTest.await("the next page asked", () -> shared.page == 2);
    }

    /**
     * In the forwarded goods, 上架 on 纯棉圆领T恤 puts it on sale on the server and the row reads 已上架; its 分享 opens
     * the share dialog with the listing's picture, whose close closes it; 下架 takes it off sale again. At phone size,
     * each touched as a finger does.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void putsASharedGoodsOnSaleSharesItAndTakesItOff() throws Exception {
        State server = StubServer.forTest().state();
        MyDistributionForwardingActivity shared = forwardedGoods();
        RecyclerView list = shared.findViewById(R.id.my_distribution_forward_recyclerview);
        MyAccountTest.await("the shared goods", () -> MyAccountTest.texts(list).contains("纯棉圆领T恤 一件代发|上架"));
        JsonArray shares = server.user("100001").getAsJsonObject("distribution").getAsJsonArray("shares");

        Screens.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_distribution_tv_op));
        MyAccountTest.await("on sale", () -> MyAccountTest.texts(list).contains("纯棉圆领T恤 一件代发|下架"));
        assertTrue(MyAccountTest.texts(list), MyAccountTest.texts(list).contains("|分享|1花型4尺寸|已上架|"));
        assertEquals("0", shares.get(1).getAsJsonObject().get("state").getAsString());
        assertEquals("the other listing stays off sale", "1", shares.get(0).getAsJsonObject().get("state").getAsString());

        Screens.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_distribution_tv_share));
        MyAccountTest.await("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDistributionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShareDistributionDialog dialog = (ShareDistributionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.imageUrl, dialog.imageUrl.endsWith("/media/share-30002-1.png"));
        ImageView picture = dialog.findViewById(R.id.rl_dialog_civ_content);
        MyAccountTest.await("the listing's picture", () -> picture.getHeight() > 0 && picture.getDrawable() instanceof BitmapDrawable);
        Screens.touch(dialog.findViewById(R.id.img_dialog_filter_close));
        MyAccountTest.await("the dialog closed", () -> !dialog.isShowing());

        Screens.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_my_distribution_tv_op));
        MyAccountTest.await("off sale", () -> MyAccountTest.texts(list).contains("纯棉圆领T恤 一件代发|上架"));
        assertFalse(MyAccountTest.texts(list), MyAccountTest.texts(list).contains("分享"));
        assertEquals("1", shares.get(1).getAsJsonObject().get("state").getAsString());
    }
}
