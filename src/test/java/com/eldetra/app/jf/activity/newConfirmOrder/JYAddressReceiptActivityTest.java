/*
 * Drives the receiving address book end to end under Robolectric. A settings click starts the
 * book, and each page below is built from the intent its predecessor started, so it gets the same
 * extras the app would pass. Results are checked on screen and in the stub server's stored state
 * for user 100001. The recognise helper returns only after the editor's loading view is gone, so
 * the fields are read after the server has answered.
 */
package com.eldetra.app.jf.activity.newConfirmOrder;

import static com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivityTest.rows;
import static com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AddressSelectDialog;
import app.dialog.ConfirmDialog;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYSettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The receiving address book, opened from the settings page (收货人管理).
 */
@RunWith(RobolectricTestRunner.class)
public class JYAddressReceiptActivityTest {

    /**
     * The book lists the buyer's address; a new one is filled in by recognising pasted text (text naming no region
     * is answered "fail" and fills nothing), its region picked again in the region picker, and saved; the book then lists
     * both, and deleting the first leaves the new one on the server.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addByRecognitionAndRegionPickerThenDelete() throws Exception {
        Session.buyer();
        JYSettingActivity settings = Robolectric.buildActivity(JYSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_tv_receive_address).performClick();
        // The book is built from the intent the settings click queued, not from a fresh one.
        ActivityController<JYAddressReceiptActivity> book = Robolectric.buildActivity(JYAddressReceiptActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        // at phone size the address shows in the refresh layout, and its edit icon opens the editor under a finger
        RecyclerView shown = book.get().findViewById(R.id.address_receipt_recyclerView);
        // Waits until exactly one row is laid out with a nonzero height and holds its edit icon,
        // since a touch before layout would land on nothing.
        Screens.settle("the address on the page", () -> shown.getChildCount() == 1 && shown.getHeight() > 0
                && shown.getChildAt(0).findViewById(R.id.address_receipt_adapter_tv_address_editor) != null);
        assertFalse(Screens.texts(book.get()).contains("SmartRefreshLayout"));
        Screens.touch(shown.getChildAt(0).findViewById(R.id.address_receipt_adapter_tv_address_editor));
        // Peeking leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        Screens.settle("the editor", () -> shadowOf(book.get()).peekNextStartedActivity() != null);
        assertEquals(JYAddressEditorActivity.class.getName(),
                shadowOf(book.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王小姐\u00a0\u00a013900000009",
                text(rows(book.get(), R.id.address_receipt_recyclerView, 1).getChildAt(0), R.id.address_receipt_adapter_tv_name_phone));

        book.get().findViewById(R.id.tv_titleBar_right_text).performClick();
        // The title bar's right text starts the editor with no address in its intent, so it opens
        // blank.
        JYAddressEditorActivity editor = Robolectric.buildActivity(JYAddressEditorActivity.class,
                shadowOf(book.get()).getNextStartedActivity()).setup().get();
        // Text naming no region is answered "fail", so the name field stays empty.
        recognise(editor, "随便写几个字");
        assertEquals("", text(editor, R.id.address_editor_et_name));
        // One pasted line is split into name, phone, area up to the street, and the rest as
        // detail.
        recognise(editor, "李先生 13911112222 江苏省南京市玄武区梅园新村街道长江路1号");
        assertEquals("李先生", text(editor, R.id.address_editor_et_name));
        assertEquals("13911112222", text(editor, R.id.address_editor_et_phone_number));
        assertEquals("江苏省南京市玄武区梅园新村街道", text(editor, R.id.address_editor_tv_address_area));
        assertEquals("长江路1号", text(editor, R.id.address_editor_et_detail));

        editor.findViewById(R.id.address_editor_tv_address_area).performClick();
        AddressSelectDialog picker = (AddressSelectDialog) ShadowDialog.getLatestDialog();
        // The picker loads one region level per request. Level n can be clicked only once
        // requestCount reaches n, so each pass waits, lays the list out on a 1080x3000 area and
        // clicks its first row, going from province down to street in four passes.
        for (int level = 1; level <= 4; level++) {
            int loaded = level;
            Session.await("the regions of level " + level, () -> picker.requestCount == loaded);
            RecyclerView regions = picker.findViewById(R.id.dialog_address_content_rv);
            regions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            regions.layout(0, 0, 1080, 3000);
            regions.getChildAt(0).performClick();
        }
        Session.await("the picker closed", () -> !picker.isShowing());
        // Taking the first row at each level replaces the recognised Nanjing area with this one.
        assertEquals("浙江省杭州市上城区清波街道", text(editor, R.id.address_editor_tv_address_area));
        // 确定 at the bottom of the phone-size editor takes a finger's tap and saves
        Screens.touch(editor.findViewById(R.id.address_editor_btn_confirm));
        Session.await("the saved address", editor::isFinishing);
        // The new address is appended after the existing one, so it sits at index 1.
        JsonArray addresses = StubServer.current().state().user("100001").getAsJsonArray("addresses");
        JsonObject added = addresses.get(1).getAsJsonObject();
        assertEquals("李先生", added.get("true_name").getAsString());
        // The stored street_id is the street picked in the fourth pass, not the recognised one.
        assertEquals("330102001", added.get("street_id").getAsString());

        // Pausing and resuming the book makes it show the saved address, so two rows are awaited.
        book.pause().resume();
        RecyclerView list = rows(book.get(), R.id.address_receipt_recyclerView, 2);
        list.getChildAt(0).findViewById(R.id.address_receipt_adapter_tv_address_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).builder.positiveButton.performClick();
        // The deletion is confirmed on the server rather than on screen.
        Session.await("the deletion", () -> StubServer.current().state().user("100001").getAsJsonArray("addresses").size() == 1);
        // The one left is the new address, so the first row removed was the buyer's original one.
        assertEquals("李先生", StubServer.current().state().user("100001").getAsJsonArray("addresses").get(0)
                .getAsJsonObject().get("true_name").getAsString());
    }

    /** Pastes text into the recognition field and waits for the server's answer. */
    private static void recognise(JYAddressEditorActivity editor, String pasted) throws Exception {
        EditText field = editor.findViewById(R.id.address_editor_et_recognition);
        field.requestFocus();
        field.setText(pasted);
        editor.findViewById(R.id.address_editor_btn_recognition_confirm).performClick();
        View loading = editor.findViewById(R.id.address_editor_loadingView);
        // A GONE loading view marks the server's answer, whether it filled the fields or not.
        Session.await("the recognition", () -> loading.getVisibility() == View.GONE);
    }
}
