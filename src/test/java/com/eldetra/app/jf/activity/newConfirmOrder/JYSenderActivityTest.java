package com.eldetra.app.jf.activity.newConfirmOrder;

import static com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivityTest.rows;
import static com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialog;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYSettingActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Sender names, opened from the settings page (发货人管理) and its address book.
 */
@RunWith(RobolectricTestRunner.class)
public class JYSenderActivityTest {

    /**
     * The book lists both senders; a long press makes the second the default and the delete button removes the
     * first, on the server. Saving a new sender stops at the first commit's hidden phone pattern
     * (CommonUtils.matchesEmpty, Pattern.compile("") at CommonUtils.kt:852): its toast throws at the hidden colour
     * (CommonUtils.kt:222) and nothing is sent.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void defaultAndDeleteInTheBookWhileSavingStopsAtTheHiddenPattern() throws Exception {
        Session.buyer();
        JYSettingActivity settings = Robolectric.buildActivity(JYSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_tv_seller_manage).performClick();
        JYSenderActivity sender = Robolectric.buildActivity(JYSenderActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        sender.findViewById(R.id.sender_tv_address_book).performClick();
        JYSenderListActivity book = Robolectric.buildActivity(JYSenderListActivity.class,
                shadowOf(sender).getNextStartedActivityForResult().intent).setup().get();
        // at phone size the senders show in the refresh layout, and a row's delete icon answers a finger
        RecyclerView shown = book.findViewById(R.id.sender_list_recyclerView);
        Screens.settle("the senders on the page", () -> shown.getChildCount() == 2 && shown.getHeight() > 0);
        assertFalse(Screens.texts(book).contains("SmartRefreshLayout"));
        Screens.touch(shown.getChildAt(1).findViewById(R.id.sender_list_adapter_tv_address_delete));
        Screens.settle("the delete question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = rows(book, R.id.sender_list_recyclerView, 2);
        assertEquals("测试服饰店    13800000001", text(list.getChildAt(0), R.id.sender_list_adapter_tv_name_phone));
        assertEquals("测试服饰店二店    13800000011", text(list.getChildAt(1), R.id.sender_list_adapter_tv_name_phone));

        list.getChildAt(1).performLongClick();
        JsonArray senders = StubServer.current().state().user("100001").getAsJsonArray("senders");
        Session.await("the default", () -> "1".equals(senders.get(1).getAsJsonObject().get("is_default").getAsString()));
        assertEquals("0", senders.get(0).getAsJsonObject().get("is_default").getAsString());
        list.getChildAt(0).findViewById(R.id.sender_list_adapter_tv_address_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).builder.positiveButton.performClick();
        Session.await("the deletion", () -> StubServer.current().state().user("100001").getAsJsonArray("senders").size() == 1);

        ((EditText) sender.findViewById(R.id.sender_et_name)).setText("三店");
        ((EditText) sender.findViewById(R.id.sender_et_phone_number)).setText("13800000021");
        assertThrows(StringIndexOutOfBoundsException.class, () -> sender.findViewById(R.id.sender_btn_confirm).performClick());
        assertEquals(1, StubServer.current().state().user("100001").getAsJsonArray("senders").size());
    }
}
