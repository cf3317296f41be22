package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiOneKeyPlanFragment;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import org.robolectric.shadows.ShadowDialog;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiImageCreateActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianLiaoInfoActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianliaoListActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.EnvPropsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity;
import com.eldetra.app.jf.bean.AiTaskBean;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.model.AdvBaseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import navigation.ActivityNavigator;

import stubserver.StubServer;

/** The AI creation screens, from the Me tab's AI adverts. */
@RunWith(RobolectricTestRunner.class)
public class AiCreateTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        pickerTapsForgotten();
    }

    /**
     * The picture picker refuses a tap within 600 ms of its last one on the device's clock, which it keeps in a static;
     * the tests' clock starts afresh with each test, so the last test's taps are forgotten before and after each.
     */
    @After
    public void pickerTapsForgotten() throws Exception {
        Screens.forgetPickerOpening();
    }

    /** Taps the Me tab's bottom advert titled title (the server's configuration) and returns the screen it starts. */
    static Intent advert(String title) throws Exception {
        return advert(SettingsTest.meTab(), title);
    }

    /** The same on the Me tab me already shows. */
    static Intent advert(NewTabAccountFragment me, String title) throws Exception {
        RecyclerView ads = me.requireView().findViewById(R.id.tab_account_bottom_advertisement_recyclerView);
        Screens.settle("the Me tab's adverts", () -> me.getBottomAdAdapter() != null
                && !me.getBottomAdAdapter().getData().isEmpty());
        List<AdvBaseModel> items = me.getBottomAdAdapter().getData();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getTitle())) {
                ads.scrollToPosition(i);
                int at = i;
                Screens.settle("the advert's row", () -> ads.findViewHolderForAdapterPosition(at) != null);
                ads.findViewHolderForAdapterPosition(i).itemView.performClick();
                // the start as a plain start and as one the tests can answer
                shadowOf(me.requireActivity()).getNextStartedActivityForResult();
                return shadowOf(me.requireActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError(title + " not among the adverts");
    }

    /**
     * The Me tab's AI fabric advert opens the case library: the public cases of the server (newest first), each
     * named by its kind with its source pictures and options; swiping on shows the next case; on a phone its back closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void caseLibraryShowsThePublicCases() throws Exception {
        Intent opened = advert("AI面料图");
        assertEquals(AiMaterialActivity.class.getName(), opened.getComponent().getClassName());
        AiMaterialActivity cases = Robolectric.buildActivity(AiMaterialActivity.class, opened).setup().get();
        Screens.settle("the cases", () -> cases.adapter.getData().size() == 3);
        List<Object> shown = cases.adapter.getData();
        assertEquals(503, ((AiTaskBean) shown.get(0)).getId());
        assertEquals(502, ((AiTaskBean) shown.get(1)).getId());
        ViewPager2 pager = cases.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        Screens.settle("the second case", () -> Screens.texts(cases).contains("单品扩图"));
        String page = Screens.texts(cases);
        assertTrue(page, page.contains("#正面 #侧面 #衬衫 #高清2K"));
        assertTrue(page, page.contains("单品"));
        // the back above the cases closes the page
        Screens.touch(cases.findViewById(R.id.iv_titleBar_left_img));
        Screens.settle("the cases closed", cases::isFinishing);
    }
    /** Picks a picture file in the picker that slot opens (PictureSelector's result) and waits for its upload. */
    static void pickPicture(Activity page, View slot, BooleanSupplier uploaded) throws Exception {
        slot.performClick();
        answerPicker(page, uploaded);
    }

    /** Picks a picture file in the picker that the page started last and waits for its upload. */
    static void answerPicker(Activity page, BooleanSupplier uploaded) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        File picture = File.createTempFile("fabric", ".png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getAbsolutePath()));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Session.await("the upload", uploaded);
    }

    /** Taps the clickable words of a text view (a span), as a finger on them does. */
    static void tapSpan(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }

    /**
     * The Me tab's fabric advert opens the fabric form: fabric A from the fabric library (its 棉麻 material),
     * fabric B uploaded through COS; sent without a style it is refused; with one the create screen gets a token,
     * records the task with its options, has the picture made and finished: the result shows with its watermark
     * suffix, the task is finished on the server and the compute power is taken.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void fabricPicturesAreMadeIntoAnImage() throws Exception {
        Intent opened = advert("面料成图");
        assertEquals(AiMianLiaoInfoActivity.class.getName(), opened.getComponent().getClassName());
        AiMianLiaoInfoActivity form = Robolectric.buildActivity(AiMianLiaoInfoActivity.class, opened).setup().get();

        // at phone size fabric B's slot and its delete icon show and answer a finger
        Screens.touch(form.binding.bMImg);
        Screens.settle("the picker", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        answerPicker(form, () -> form.getSelectedImages().get(1) != null);
        Screens.touch(form.binding.bMDel);
        Screens.settle("fabric B removed", () -> form.getSelectedImages().get(1) == null);
        pickerTapsForgotten();
        Screens.touch(form.binding.bMImg);
        Screens.settle("the picker again", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        answerPicker(form, () -> form.getSelectedImages().get(1) != null);
        assertTrue(form.getSelectedImages().get(1).contains("/cos/"));

        tapSpan(form.binding.text1);
        ShadowActivity.IntentForResult library = shadowOf(form).getNextStartedActivityForResult();
        AiMianliaoListActivity fabrics = Robolectric.buildActivity(AiMianliaoListActivity.class, library.intent).setup().get();
        Screens.settle("the fabrics", () -> fabrics.adapter.getData().size() == 4 && !fabrics.czFilter.listAdapter.getData().isEmpty());
        fabrics.binding.imageView.performClick();
        Screens.tapRow(fabrics.czFilter.popupWindow.getContentView(), "棉麻");
        Screens.settle("the 棉麻 fabrics", () -> fabrics.adapter.getData().size() == 1);
        Screens.tapRow(fabrics.binding.listView, "水洗棉麻格纹");
        shadowOf(form).receiveResult(library.intent, shadowOf(fabrics).getResultCode(), shadowOf(fabrics).getResultIntent());
        assertTrue(form.getSelectedImages().get(0).endsWith("/media/fabric-4003.png"));

        // without a style a finger's submit is refused, and leaves the button off (AiMianLiaoInfoActivity.kt:199)
        Screens.touch(form.binding.setPass);
        Screens.settle("the refused submit", () -> !form.binding.setPass.isEnabled());
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        Screens.tapRow(form.binding.topView, "连衣裙");
        form.binding.setPass.performClick();
        ShadowActivity.IntentForResult create = shadowOf(form).getNextStartedActivityForResult();
        AiImageCreateActivity result = Robolectric.buildActivity(AiImageCreateActivity.class, create.intent).setup().get();
        Screens.settle("the picture made", () -> result.getMediaItems().size() == 1
                && result.binding.editTextHomeTimeD1.getVisibility() == View.VISIBLE);
        assertTrue(result.getMediaItems().get(0).getFirst().endsWith("/media/ai507_1_ai_700.png"));

        JsonObject task = server.state().find("ai_tasks", "id", "507");
        assertEquals(4, task.get("status").getAsInt());
        assertEquals("连衣裙", task.getAsJsonObject("params").get("style").getAsString());
        assertEquals(2, task.getAsJsonObject("params").getAsJsonArray("images").size());
        assertEquals("水洗棉麻格纹", task.getAsJsonObject("params").getAsJsonArray("images_info").get(0)
                .getAsJsonObject().get("title").getAsString());
        assertEquals(43, server.state().user("100001").get("ai_power").getAsInt());
    }
    /**
     * The fabric form's 添加环境道具 opens the props page over the form (no picture picker, whose picture went into a
     * fabric slot): the props picked there come back to the form's list and into the request by name; its 继续添加
     * tile opens the page with them still picked; a prop deleted from the list leaves the request.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void envPropsPickedComeBackToTheFabricForm() throws Exception {
        AiMianLiaoInfoActivity form = Robolectric.buildActivity(AiMianLiaoInfoActivity.class, advert("面料成图")).setup().get();
        RecyclerView props = form.binding.recyclerEnvProps;
        form.binding.envPropsEntry.performClick();
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        pickProp(form, "草帽");
        Screens.settle("the prop in the form", () -> props.getAdapter().getItemCount() == 2);
        tapRow(props, 1);
        pickProp(form, "手提包");
        Screens.settle("both props in the form", () -> props.getAdapter().getItemCount() == 3);
        JsonObject request = form.getViewModel().getMianliaoPromptCreateJsonObject();
        assertEquals("[\"草帽\",\"手提包\"]", request.get("props").toString());
        assertFalse(form.isFinishing());
        assertNull(form.getSelectedImages().get(0));
        tapRow(props, 0);
        props.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a_m_del).performClick();
        assertEquals("[\"手提包\"]", request.get("props").toString());
    }

    /** Taps prop on the props page over form and confirms it. */
    static void pickProp(AiMianLiaoInfoActivity form, String prop) throws Exception {
        Screens.settle("the props page", () -> form.getSupportFragmentManager().findFragmentByTag("envProps") != null
                && Screens.withText(form.getSupportFragmentManager().findFragmentByTag("envProps").requireView(), prop) != null);
        EnvPropsFragment page = (EnvPropsFragment) form.getSupportFragmentManager().findFragmentByTag("envProps");
        Screens.tapRow(page.requireView(), prop);
        page.binding.btnConfirm.performClick();
    }

    /** Taps row at of list, laid out first. */
    static void tapRow(RecyclerView list, int at) throws InterruptedException {
        list.scrollToPosition(at);
        Screens.settle("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    /**
     * The fabric form's history button opens the history: the user's finished task (the kinds filter it) and
     * the count of failed ones; the failed list deletes one by its row's mark, nothing with none chosen, then the
     * other chosen (the server
     * forgets them; the list's "删除成功" toast stops at CommonUtils' hidden colour, CommonUtils.kt:160); the finished
     * task reopens in the create screen, is offered to the cases (under review on the server), and the watermark
     * dialog turns the watermark off (kept on the server) before its pictures are saved.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyShowsFinishedAndFailedTasks() throws Exception {
        AiMianLiaoInfoActivity form = Robolectric.buildActivity(AiMianLiaoInfoActivity.class, advert("面料成图")).setup().get();
        form.binding.newMonthlyTitleBar.rightImageView.performClick();
        AiHistoryActivity history = Screens.started(form, AiHistoryActivity.class);
        Screens.settle("the history", () -> history.adapter.getData().size() == 2
                && Screens.texts(history).contains("失败2 >"));
        // the tasks show in the refresh layout, at phone size
        Screens.settle("the tasks on the page", () -> ((RecyclerView) history.binding.f).getChildCount() == 2);
        // a task offered to the cases shows its badge on its card (the badge's container took the whole card)
        Screens.settle("the cards' badges", () -> Screens.onScreen(history, "已公开"));
        assertFalse(Screens.texts(history).contains("SmartRefreshLayout"));
        tapRow(history.findViewById(R.id.recycler_category), 1); // 面料成图
        Screens.settle("the fabric tasks", () -> history.adapter.getData().size() == 1);
        assertEquals(504, history.adapter.getData().get(0).getId());

        tapSpan(history.findViewById(R.id.text10));
        ArbitraryFragmentActivity host = Screens.started(history, ArbitraryFragmentActivity.class);
        FailJobFragment failed = (FailJobFragment) host.getSupportFragmentManager().getFragments().get(0);
        Screens.settle("the failed tasks", () -> failed.adapter.getData().size() == 2);
        // a row's own delete mark (price) leaves the row's time on it and takes that task down
        View row = failed.binding.recycler.getChildAt(0);
        assertTrue(row.findViewById(R.id.spec_name).getHeight() > 0);
        Screens.touch(row.findViewById(R.id.price));
        Screens.settle("one deleted", () -> failed.adapter.getData().size() == 1);
        // the list leaves its bar (删除, 全选) on the page, where a finger reaches them
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.touch(failed.binding.downloadImg);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        Screens.touch(failed.binding.shopSelect);
        Screens.settle("the other chosen", () -> failed.selectedJobs.size() == 1);
        Screens.touch(failed.binding.downloadImg);
        Screens.tapInDialog("确认删除");
        Screens.settle("deleted", () -> failed.selectedJobs.isEmpty());
        assertNull(server.state().find("ai_tasks", "id", "505"));
        assertNull(server.state().find("ai_tasks", "id", "506"));

        tapRow((RecyclerView) history.binding.f, 0);
        ShadowActivity.IntentForResult reopen = shadowOf(history).getNextStartedActivityForResult();
        AiImageCreateActivity task = Robolectric.buildActivity(AiImageCreateActivity.class, reopen.intent).setup().get();
        Screens.settle("the task's picture", () -> task.getMediaItems().size() == 1);
        assertEquals(View.VISIBLE, task.binding.editTextHomeTimeD1.getVisibility());
        task.binding.shareBtnIv.performClick();
        Screens.settle("offered to the cases", () ->
                server.state().find("ai_tasks", "id", "504").get("case_status").getAsInt() == 0);

        task.binding.editTextHomeTimeH2.performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        Screens.settle("the watermark dialog", () -> ShadowDialog.getLatestDialog() != asked);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.img).performClick();
        dialog.findViewById(R.id.set_pass).performClick();
        Screens.settle("no watermark", () -> server.state().user("100001").get("ai_watermark") != null
                && server.state().user("100001").get("ai_watermark").getAsInt() == 2);
        assertTrue(task.hasPendingCreate);
        // the finished task's new-job button (new_ai_job) opens the fabric form for a new task
        while (shadowOf(task).getNextStartedActivity() != null) {
            // what the saving started before
        }
        Screens.touch(task.findViewById(R.id.new_ai_job));
        Screens.started(task, AiMianLiaoInfoActivity.class);
        assertTrue(task.isFinishing());

        // the history's video tab shows its word and answers a finger
        Screens.touch(history, "视频");
        Screens.settle("the video tab", () -> history.videoMode);
        // back on the pictures tab, a kind tapped before the tab's list arrives loads that list
        history.findViewById(R.id.tab_image).performClick();
        ((View) Screens.withText(history.findViewById(R.id.recycler_category), "面料成图").getParent()).performClick();
        Screens.settle("the tasks again", () -> !history.adapter.getData().isEmpty());
    }
    /** Runs the main looper on until done holds, ten seconds of the app's clock at a time (the video is polled so). */
    static void pollUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(200)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }

    /**
     * The Me tab's video advert: sent without a picture it stops at CommonUtils' hidden toast colour
     * (CommonUtils.kt:222); with two pictures, category and selling point the server writes shooting plans, the chosen
     * plan becomes the instruction, and the video task runs on the server until its video shows. The one-key advert:
     * a picture and a goods name get a marketing plan, its edited title goes into the pictures made from it. On a phone
     * each plan page's back button (btn_prev) leaves it and its submit (btn_submit) goes on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoAndOneKeyPlansAreMadeIntoResults() throws Exception {
        NewTabAccountFragment me = SettingsTest.meTab();
        ActivityController<AiVideoCreateActivity> screen = Robolectric.buildActivity(AiVideoCreateActivity.class,
                advert(me, "AI生成视频")).setup();
        AiVideoCreateActivity video = screen.get();
        Screens.hiddenToast(assertThrows(RuntimeException.class, () -> video.binding.sixthList.performClick()));
        for (int i = 1; i <= 2; i++) {
            int uploaded = i + 1;
            tapRow(video.binding.listView, 0);
            pickPicture(video, video.binding.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a_m_img),
                    () -> video.getImagePaths().size() == uploaded);
        }
        ((TextView) video.binding.firstPanel).setText("连衣裙");
        video.binding.labelTwo.setText("垂顺不起皱");
        while (shadowOf(video).getNextStartedActivity() != null) {
            // the picker's starts, answered above (a slow machine may leave one behind in the list)
        }
        video.binding.overlayLayout.performClick();
        ArbitraryFragmentActivity left = SettingsTest.next(video, ArbitraryFragmentActivity.class).get();
        Screens.touch(left.findViewById(R.id.btn_prev));
        Screens.settle("the plans left", left::isFinishing);
        ArbitraryFragmentActivity plans = Robolectric.buildActivity(ArbitraryFragmentActivity.class, left.getIntent()).setup().get();
        Screens.settle("the plans", () -> Screens.texts(plans).contains("连衣裙在室内中展示垂顺不起皱"));
        Screens.tapRow(plans.getWindow().getDecorView(), "街景方案");
        Screens.touch(plans.findViewById(R.id.btn_submit));
        Screens.settle("the plan chosen", plans::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().resume();
        assertEquals("连衣裙在街景中展示垂顺不起皱", video.binding.labelThree.getText().toString());
        video.binding.sixthList.performClick();
        AiImageCreateActivity made = Robolectric.buildActivity(AiImageCreateActivity.class,
                shadowOf(video).getNextStartedActivityForResult().intent).setup().get();
        pollUntil("the video", () -> made.getMediaItems().size() == 1);
        assertTrue(made.getMediaItems().get(0).getFirst().endsWith("_1.mp4"));
        JsonObject task = server.state().find("ai_tasks", "id", "507");
        assertEquals(11, task.get("type").getAsInt());
        assertEquals(2, task.getAsJsonObject("params").getAsJsonArray("images").size());

        AOneKeyInfoActivity oneKey = Robolectric.buildActivity(AOneKeyInfoActivity.class, advert(me, "一键详情")).setup().get();
        RecyclerView slots = (RecyclerView) oneKey.binding.recyclerView;
        tapRow(slots, 0);
        pickPicture(oneKey, slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a_m_img),
                () -> oneKey.getImageList().size() == 2);
        ((TextView) oneKey.binding.btnLayout4).setText("真丝连衣裙");
        oneKey.binding.textBtn.performClick();
        AiImageCreateActivity planning = Robolectric.buildActivity(AiImageCreateActivity.class,
                shadowOf(oneKey).getNextStartedActivityForResult().intent).setup().get();
        Screens.settle("the marketing plan", () -> planning.isFinishing());
        ArbitraryFragmentActivity back = SettingsTest.next(planning, ArbitraryFragmentActivity.class).get();
        Screens.touch(back.findViewById(R.id.btn_prev));
        Screens.settle("the plan left", back::isFinishing);
        assertFalse(((AiOneKeyPlanFragment) back.getSupportFragmentManager().getFragments().get(0)).getViewModel()
                .getMianliaoPromptCreateJsonObject().has("plans"));
        ArbitraryFragmentActivity plan = Robolectric.buildActivity(ArbitraryFragmentActivity.class, back.getIntent()).setup().get();
        AiOneKeyPlanFragment fields = (AiOneKeyPlanFragment) plan.getSupportFragmentManager().getFragments().get(0);
        assertEquals("真丝连衣裙详情首图", fields.getFieldViews().get("标题").getText().toString());
        fields.getFieldViews().get("标题").setText("夏季真丝连衣裙");
        Screens.touch(plan.findViewById(R.id.btn_submit));
        AiImageCreateActivity pictures = SettingsTest.next(plan, AiImageCreateActivity.class).get();
        Screens.settle("the plan's picture", () -> pictures.getMediaItems().size() == 1
                && pictures.getMediaItems().get(0).getFirst().endsWith("/media/ai508_1_ai_700.png"));
        JsonObject made2 = server.state().find("ai_tasks", "id", "508");
        assertEquals(4, made2.get("status").getAsInt());
        assertEquals("夏季真丝连衣裙", made2.getAsJsonObject("params").getAsJsonArray("plans").get(0)
                .getAsJsonObject().get("标题").getAsString());
    }

    /**
     * The pattern form's target pictures: one picked is uploaded; deleted again it leaves the list as long as before,
     * told to the list as one row gone and one add slot come, and its row shows an add slot again; with no target
     * picture left the form cannot be sent, though its pattern picture stays.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void patternTargetPictureIsDeleted() throws Exception {
        AiHuaxingInfoActivity form = Robolectric.buildActivity(AiHuaxingInfoActivity.class).setup().get();
        pickPicture(form, form.binding.aMImg, () -> !form.getMainImageUrl().isEmpty());
        RecyclerView targets = form.binding.recycler;
        Screens.settle("the add slot", () -> targets.findViewHolderForAdapterPosition(0) != null);
        pickPicture(form, targets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a_m_img),
                () -> form.getImageList().size() == 2);
        // uploaded: the request gets the picture's address on the stand-in's storage
        assertTrue(form.getImageList().get(1), form.getImageList().get(1).startsWith(server.base() + "/cos/"));
        targets.scrollToPosition(1);
        Screens.settle("the picture's row", () -> targets.findViewHolderForAdapterPosition(1) != null);
        int[] told = {targets.getAdapter().getItemCount()};
        targets.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        assertTrue(form.binding.setPass.isEnabled());
        targets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.a_m_del).performClick();
        assertEquals(2, form.getImageList().size());
        assertEquals(targets.getAdapter().getItemCount(), told[0]);
        assertFalse(form.binding.setPass.isEnabled());
        targets.scrollToPosition(1);
        Screens.settle("an add slot in its row", () -> targets.findViewHolderForAdapterPosition(1) != null
                && targets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.a_m_del).getVisibility() == View.GONE);
    }

    /**
     * The one-key form: a picture taken from the phone's files by a filled slot's local button is uploaded, and the
     * request carries the uploaded picture's address (served by the stand-in's storage) as its model picture.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void oneKeyPictureFromFilesIsUploaded() throws Exception {
        AOneKeyInfoActivity oneKey = Robolectric.buildActivity(AOneKeyInfoActivity.class).setup().get();
        RecyclerView slots = (RecyclerView) oneKey.binding.recyclerView;
        tapRow(slots, 0);
        pickPicture(oneKey, slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a_m_img),
                () -> oneKey.getImageList().size() == 2);
        tapRow(slots, 1);
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_from_locale_a).performClick();
        ShadowActivity.IntentForResult files = shadowOf(oneKey).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, files.intent.getAction());
        File picture = Screens.picture("model", 4, 3);
        Uri chosen = Uri.parse("content://picker.provider/picture/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(chosen, new FileInputStream(picture));
        shadowOf(oneKey).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        JsonObject request = oneKey.getViewModel().getMianliaoPromptCreateJsonObject();
        Session.await("the model picture", () -> request.has("model_img"));
        String sent = request.get("model_img").getAsString();
        assertTrue(sent, sent.startsWith(server.base() + "/cos/"));
    }

    /** The pattern form's case box puts is_case into the request while it is ticked and takes it out again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void patternCaseBoxGoesIntoTheRequest() throws Exception {
        AiHuaxingInfoActivity form = Robolectric.buildActivity(AiHuaxingInfoActivity.class).setup().get();
        JsonObject request = form.getViewModel().getMianliaoPromptCreateJsonObject();
        form.binding.shopSelect.performClick();
        assertEquals(1, request.get("is_case").getAsInt());
        form.binding.shopSelect.performClick();
        assertFalse(request.has("is_case"));
    }

    /** The one-key plan page sends the edits made to a plan before another plan was shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void oneKeyPlanEditsOfEachPlanAreSent() throws Exception {
        Bundle written = new Bundle();
        written.putString("plans", "[{\"name\":\"图1\",\"标题\":\"连衣裙详情首图\"},{\"name\":\"图2\",\"标题\":\"连衣裙卖点图1\"}]");
        ActivityNavigator.startFragment(RuntimeEnvironment.getApplication(), AiOneKeyPlanFragment.class, written);
        ArbitraryFragmentActivity plan = Robolectric.buildActivity(ArbitraryFragmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AiOneKeyPlanFragment fields = (AiOneKeyPlanFragment) plan.getSupportFragmentManager().getFragments().get(0);
        fields.getFieldViews().get("标题").setText("夏季连衣裙首图");
        Screens.tapRow(plan.getWindow().getDecorView(), "图2");
        assertEquals("连衣裙卖点图1", fields.getFieldViews().get("标题").getText().toString());
        Screens.touch(plan.findViewById(R.id.btn_submit));
        Screens.settle("the plans sent", plan::isFinishing);
        JsonArray sent = fields.getViewModel().getMianliaoPromptCreateJsonObject().getAsJsonArray("plans");
        assertEquals("夏季连衣裙首图", sent.get(0).getAsJsonObject().get("标题").getAsString());
        assertEquals("连衣裙卖点图1", sent.get(1).getAsJsonObject().get("标题").getAsString());
    }

    /** With no scene among the options the server writes no shooting plan: the loading image goes from the video form. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void noVideoPlanTakesTheLoadingAway() throws Exception {
        AiVideoCreateActivity video = Robolectric.buildActivity(AiVideoCreateActivity.class, advert("AI生成视频")).setup().get();
        tapRow(video.binding.listView, 0);
        pickPicture(video, video.binding.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a_m_img),
                () -> video.getImagePaths().size() == 2);
        ((TextView) video.binding.firstPanel).setText("连衣裙");
        video.binding.labelTwo.setText("垂顺不起皱");
        server.state().object("ai").getAsJsonObject("options").add("17", new JsonArray());
        video.binding.overlayLayout.performClick();
        assertTrue(video.frame_load.getParent() != null);
        Screens.settle("no plan", () -> video.getViewModel().getVideoPlanList().getValue() != null
                && video.getViewModel().getVideoPlanList().getValue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(video.frame_load.getParent());
    }
}
