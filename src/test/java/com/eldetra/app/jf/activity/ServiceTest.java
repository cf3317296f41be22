package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.SettingsTest.next;
import static com.eldetra.app.jf.activity.SettingsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity;
import com.eldetra.app.jf.activity.complain.JYComplaintListActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import stubserver.StubServer;

/** Customer service and platform complaints. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
    }

    /** The complaint form's picture tile opens the picker, whose last opening would refuse the next test's (see Screens). */
    @After
    public void forgetThePickersLastOpening() throws Exception {
        Screens.forgetPickerOpening();
    }

    /** The row of list at position, once laid out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        Session.await("row " + position, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The home page's service button and a customer-service push open the service chat at the user's kefu_url,
     * which greets the user by name and shows the staff on duty.
     */
    @Test
    public void customerServiceChatOpensFromHomeAndFromAPush() throws Exception {
        ActivityController<JFActivity> main = SettingsTest.main();
        main.get().findViewById(R.id.fl_customer_service).performClick();
        JYWebH5Activity chat = next(main.get(), JYWebH5Activity.class).get();
        assertEquals("示例客服", SettingsTest.text(chat, R.id.web_h5_tv_title));
        String page = WebPages.page(chat);
        assertTrue(page, page.contains("您好，测试店主，请问有什么可以帮您？"));
        assertTrue(page, page.contains("客服 kf-101 在线"));

        UMessage push = new UMessage();
        push.extra = new HashMap<>();
        push.extra.put("customer_service", "1");
        JFApplication.getInstance().setNotificationUMessage(push);
        main.newIntent(new Intent(main.get(), JFActivity.class));
        JYWebH5Activity pushed = next(main.get(), JYWebH5Activity.class).get();
        assertEquals("商城客服", SettingsTest.text(pushed, R.id.web_h5_tv_title));
        assertTrue(WebPages.url(pushed).startsWith("https://kefu.shop.example/chat?midThird=100001&"));
    }

    /**
     * The complaint form of the Me tab's menu names a staff member of /user/kefu (the chooser, opened again, lists each once),
     * and 发布 waits for the complaint's content; sending it stops at the check of the contact
     * number, CommonUtils' hidden phone pattern (matchesEmpty); the complaints of the server are listed newest first;
     * a pending one is withdrawn from its detail, and the list shows it withdrawn. On a phone, 请选择客服, the add-picture
     * tile, 投诉记录 and 撤销投诉 are touched as a finger does.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void complaintsAreListedAndAPendingOneWithdrawn() throws Exception {
        JYComplaintCenterActivity form = Robolectric.buildActivity(JYComplaintCenterActivity.class,
                SettingsTest.menu(SettingsTest.meTab(), "投诉")).setup().get();
        assertEquals("13800000001", SettingsTest.text(form, R.id.ed_complaint_contacts));
        Session.await("the staff", () -> form.getCustomServiceList().size() == 2);
        Screens.touch(form.findViewById(R.id.choose_kefu_tv));
        Session.await("the staff to choose", () -> form.getDialog() != null && form.getDialog().isShowing());
        row(form.getDialog().kefuList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kf-102", SettingsTest.text(form, R.id.choose_kefu_tv));
        assertFalse("no complaint content yet", form.findViewById(R.id.btn_release).isEnabled());
        Screens.touch(form.findViewById(R.id.choose_kefu_tv));
        Session.await("the staff to choose again", () -> form.getDialog().isShowing());
        assertEquals(2, form.getDialog().kefuAdapter.getData().size());
        row(form.getDialog().kefuList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.ed_content)).setText("客服回复慢，问题一直没解决");
        assertTrue(form.findViewById(R.id.btn_release).isEnabled());
        assertEquals("26/500", SettingsTest.text(form, R.id.tv_content_rate));
        // the add-picture tile, dragged up above 发布, opens the picker (which ignores taps in the clock's first 600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tile = row(form.findViewById(R.id.rv_mlet_add_pic), 0);
        tile.requestRectangleOnScreen(new Rect(0, 0, tile.getWidth(), tile.getHeight()), true);
        Intent picker = Screens.touched(form, tile);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        // a large photo and a small one chosen, the large one deleted with its cross: the small one's upload is kept
        File small = Screens.picture("small", 4, 3);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File picture : new File[] {Screens.picture("large", 2000, 1500), small}) {
            picked.add(LocalMedia.generateLocalMedia(form, picture.getAbsolutePath()));
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Session.await("the uploads", () -> form.getUploadedPaths().size() == 2);
        row(form.findViewById(R.id.rv_mlet_add_pic), 0).findViewById(R.id.img_delete).performClick();
        assertEquals(1, form.getUploadedPaths().size());
        assertArrayEquals(Files.readAllBytes(small.toPath()), Screens.stored(server, form.getUploadedPaths().get(0)));
        assertThrows(StringIndexOutOfBoundsException.class, () -> form.findViewById(R.id.btn_release).performClick());
        assertEquals(2, server.state().user("100001").getAsJsonArray("platform_complaints").size());

        Screens.touch(form.getBinding().titleBar.rightTextView);
        JYComplaintListActivity list = next(form, JYComplaintListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.activity_complaint_list_rv);
        assertEquals("客服回复太慢", text(row(rows, 0), R.id.adapter_complaint_item_content_tv_content));
        assertEquals("待处理", text(row(rows, 0), R.id.adapter_complaint_item_tv_state));
        assertEquals("已处理", text(row(rows, 1), R.id.adapter_complaint_item_tv_state));

        row(rows, 0).findViewById(R.id.adapter_complaint_item_tv_check).performClick();
        JYComplainDetailActivity detail = next(list, JYComplainDetailActivity.class).get();
        Session.await("the detail", () -> "客服回复太慢".contentEquals(
                ((TextView) detail.findViewById(R.id.activity_complaint_detail_user_center_complain_content)).getText()));
        assertEquals("客服kf-102", SettingsTest.text(detail, R.id.activity_complaint_detail_user_center_tv_object_value));
        Screens.touch(detail.findViewById(R.id.activity_complaint_detail_user_center_tv_cancel));
        Session.await("the withdrawal asked", () -> detail.getCancelDialog() != null);
        detail.getCancelDialog().builder.positiveButton.performClick();
        Session.await("withdrawn", detail::isFinishing);
        assertEquals("2", server.state().user("100001").getAsJsonArray("platform_complaints").get(1).getAsJsonObject()
                .get("status").getAsString());
        Session.await("the list again", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.findViewHolderForAdapterPosition(0) != null
                    && "已撤销".equals(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.adapter_complaint_item_tv_state));
        });
    }
}
