/*
 * Drives merchant verification end to end under Robolectric against the stub server. fromTheMeTab
 * signs in, switches the main screen to its fifth tab, taps the verification badge and returns the
 * intent it started, so the account's state decides which screen comes up. For an unverified
 * account the form is filled through the fragments reachable from the shared VerifyModule, and
 * pictures are fed in as a fake picker result; each list is laid out with laidOut before its rows
 * are clicked. Both tests then check the screen or the server's stored user record.
 */
package com.eldetra.app.jf.activity.account.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;
import com.eldetra.app.jf.viewmodel.VerifyModule;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.dialog.AddressSelectDialog;
import stubserver.StubServer;

/** Merchant verification, opened from the Me tab's verification badge as the account's check_status says. */
@RunWith(RobolectricTestRunner.class)
public class NewVerifyActivityTest {

    /** The main page signed in as mobile, its Me tab, then the verification badge; returns the screen it opened. */
    private static Intent fromTheMeTab(String mobile, String password) throws Exception {
        Session.as(mobile, password);
        JFActivity main = Robolectric.buildActivity(JFActivity.class, new Intent()).setup().get();
        ((JYTabLayout) main.findViewById(R.id.main_new_tabLayout)).setCurrentItem(4);
        View badge = main.findViewById(R.id.tab_account_iv_auth_state);
        // The badge is clicked only once it is actually shown after the tab switch.
        Session.await("the Me tab", () -> badge.isShown());
        badge.performClick();
        // Returns the started intent rather than an activity; callers build the screen from it and
        // can assert which class the badge chose.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void laidOut(RecyclerView list) {
        // Width is exactly 480 px and height spec 0 is UNSPECIFIED, then a 480x2000 layout;
        // without this the RecyclerView has no laid-out children and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
    }

    /** Picks a picture file in the picker the slot opens (PictureSelector's result) and waits for its upload. */
    private static void pickPicture(NewVerifyActivity page, View slot, VerifyModule form, String key) throws Exception {
        // Advances the main looper by one second of virtual time so work left by earlier steps
        // runs before the slot is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // 188 is the request code the slot is expected to start the picker with; the result below
        // is delivered against that same intent.
        assertEquals(188, picker.requestCode);
        File picture = File.createTempFile(key, ".png");
        // A real 4x3 RGB PNG, so the picked file is a decodable image.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getAbsolutePath()));
        // The picked media travel as a LocalMedia list under "extra_result_media", which is where
        // the result is read from.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // The upload counts as done once its URL is stored under the "电商" type and this key; the
        // key is also the temp file's prefix.
        Session.await("the upload", () -> form.getImagesMap().get("电商") != null
                && form.getImagesMap().get("电商").get(key) != null);
    }

    /**
     * A shop type, two platforms, two pictures (the second dropped by its delete, touched on a phone, and picked
     * again), name, code (获取验证码 touched) and area: sent in by 提交 below the form, the user is under review.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void unverifiedUserSendsTheVerificationIn() throws Exception {
        StubServer server = StubServer.forTest();
        Intent opened = fromTheMeTab("13800000002", "jf123456");
        assertEquals(NewVerifyActivity.class.getName(), opened.getComponent().getClassName());
        NewVerifyActivity page = Robolectric.buildActivity(NewVerifyActivity.class, opened).setup().get();
        // The fragment in R.id.frame holds the VerifyModule that links the sub-fragments and the
        // uploaded image map.
        VerifyFragment verify = (VerifyFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame);
        VerifyModule form = verify.getViewModel();

        ((ViewGroup) page.findViewById(R.id.group)).getChildAt(1).performClick();
        // The platform fragment and its adapter appear asynchronously after the type is chosen, so
        // the test waits for all three before touching rows.
        Session.await("the platforms", () -> form.getTwoFragment() != null && form.getTwoFragment().getView() != null
                && ((RecyclerView) form.getTwoFragment().getView().findViewById(R.id.recycler)).getAdapter() != null);
        View shop = form.getTwoFragment().getView();
        RecyclerView platforms = shop.findViewById(R.id.recycler);
        laidOut(platforms);
        // Rows 0 and 2 are the platforms later asserted in main_paltform, joined with a comma in
        // that order.
        platforms.getChildAt(0).performClick();
        platforms.getChildAt(2).performClick();
        ((EditText) shop.findViewById(R.id.store_name)).setText("小林网店");
        ViewGroup slots = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.image_view_crop)).getChildAt(0);
        pickPicture(page, slots.getChildAt(0), form, "photos");
        pickPicture(page, slots.getChildAt(1), form, "images");
        Screens.scrollAndTouch(slots.findViewById(R.id.delete1));
        Screens.settle("the second picture dropped", () -> slots.findViewById(R.id.curImage1).getVisibility() != View.VISIBLE);
        // Picking again under the same "images" key replaces the stored URL; the final cert_img
        // check compares against this latest one.
        pickPicture(page, slots.getChildAt(1), form, "images");
        assertEquals(View.VISIBLE, slots.findViewById(R.id.curImage).getVisibility());
        assertEquals(View.VISIBLE, slots.findViewById(R.id.curImage1).getVisibility());

        View info = form.verifyInfoFragment.getView();
        ((EditText) info.findViewById(R.id.activity_user_verify_center_et_name)).setText("林小姐");
        // The phone field is prefilled with the signed-in mobile.
        assertEquals("13800000002", ((EditText) info.findViewById(R.id.activity_user_verify_center_et_phone)).getText().toString());
        Screens.scrollAndTouch(Screens.withText(info, "获取验证码"));
        // The stub server records each code it sends, so the test can type it in later.
        Session.await("the sent code", () -> server.state().lastCode("13800000002") != null);
        form.verifyInfoFragment.binding.activityUserVerifyCenterActV.performClick();
        Session.await("the provinces", () -> form.verifyInfoFragment.getDialog() != null
                && ((RecyclerView) form.verifyInfoFragment.getDialog().binding.c_4).getAdapter() != null);
        AddressSelectDialog area = form.verifyInfoFragment.getDialog();
        // Each level clicks a row and waits for the dialog's request count to reach the next
        // level: level 1 waits for 2, 2 for 3, 3 for 4. Level 4 waits for nothing because next ==
        // 5 short-circuits.
        for (int level = 1; level <= 4; level++) {
            RecyclerView regions = (RecyclerView) area.binding.c_4;
            // Laid out again on every level because each click loads a new level's rows into the
            // list.
            laidOut(regions);
            regions.getChildAt(level == 2 ? 1 : 0).performClick();
            int next = level + 1;
            Session.await("the next level", () -> next == 5 || area.requestCount == next);
        }
        assertEquals("浙江省温州市鹿城区五马街道",
                ((TextView) info.findViewById(R.id.activity_user_verify_center_tv_address)).getText().toString());

        // without the code the form stops at its "请获取验证码" toast (the first commit's hidden empty colour)
        try {
            // The click is expected to throw; returning normally fails the test. The catch then
            // checks that check_status is still "0", so nothing was submitted.
            page.findViewById(R.id.submit_area).performClick();
            throw new AssertionError("the code toast passed");
        } catch (StringIndexOutOfBoundsException stop) {
            assertEquals("0", server.state().user("100002").get("check_status").getAsString());
        }
        ((EditText) info.findViewById(R.id.activity_user_verify_center_et_code)).setText(server.state().lastCode("13800000002"));
        Screens.scrollAndTouch(page.findViewById(R.id.submit_area));
        // The page finishing is taken as the sign that submission succeeded.
        Session.await("the page closing", page::isFinishing);

        JsonObject user = server.state().user("100002");
        // "1" is the status the class comment calls under review.
        assertEquals("1", user.get("check_status").getAsString());
        JsonObject cert = user.getAsJsonObject("cert");
        assertEquals("电商", cert.get("type").getAsString());
        assertEquals("小林网店", cert.get("store_name").getAsString());
        assertEquals("林小姐", cert.get("cname").getAsString());
        assertEquals("淘宝,抖音", cert.get("main_paltform").getAsString());
        assertEquals("浙江省温州市鹿城区五马街道", cert.get("address_info").getAsString());
        // Index 1 of cert_img holds the second slot's picture, the one picked again.
        assertEquals(form.getImagesMap().get("电商").get("images"),
                cert.getAsJsonArray("cert_img").get(1).getAsJsonObject().get("img_url").getAsString());
    }

    /** While under review (user 100004) the badge opens the submitted data. */
    @Test
    public void userUnderReviewSeesWhatWasSentIn() throws Exception {
        // A fresh stub server, so no state carries over from the other test.
        StubServer.forTest();
        Intent opened = fromTheMeTab("13800000004", "jf654321");
        // For this account the badge starts the read-only checking screen instead of the form.
        assertEquals(VerifyInfoInCheckingActivity.class.getName(), opened.getComponent().getClassName());
        VerifyInfoInCheckingActivity page = Robolectric.buildActivity(VerifyInfoInCheckingActivity.class, opened).setup().get();
        TextView shop = page.findViewById(R.id.activity_verify_info_in_checking_tv_shop_name);
        // Non-empty shop text marks the arrival of the verification data.
        Session.await("the verification", () -> shop.getText().length() > 0);
        assertEquals("小微网店", shop.getText().toString());
        // This view id shows the shop type on the checking screen.
        assertEquals("电商", ((TextView) page.findViewById(R.id.activity_user_verify_center_et_name)).getText().toString());
        assertEquals("浙江省杭州市上城区清波街道",
                ((TextView) page.findViewById(R.id.activity_verify_info_in_checking_tv_address)).getText().toString());
        assertEquals("淘宝,拼多多",
                ((TextView) page.findViewById(R.id.activity_verify_info_in_checking_main_platform)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_verify_info_in_checking_ll_main_platform).getVisibility());
        // The first image URL is built from the stub server's media path for this user.
        assertTrue(page.getImageUrls().get(0).endsWith("/media/cert-100004-shop.png"));
    }
}
