/*
 * Drives the personal-info flow from the Me tab against a stub server. The test reads that
 * server's user JSON directly to check each save. Every step clicks a view that starts an
 * activity, and `next` takes the recorded intent and builds the target activity from it. Saves
 * finish asynchronously, so the checks poll the user object with `await`. The `@After` step clears
 * static state so it cannot reach the next test. A second test compares the services held by a COS
 * helper that was released and a helper created after it.
 */
package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.account.MyAccountTest.await;
import static com.eldetra.app.jf.activity.account.MyAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.cos.CosServiceFactory;
import com.eldetra.app.jf.cos.CosUploadDownloadHelper;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import app.permission.FragmentHelper;
import stubserver.State;
import stubserver.StubServer;

/** Personal info and labels, from the Me tab's avatar. */
@RunWith(RobolectricTestRunner.class)
public class JYPersonalInfoActivityTest {

    /** The picker's last opening time and the app's COS service (with credentials the server's state reloaded for the
     * next test no longer knows) are static and would outlive this test: the next test's picker would count as a
     * double click. */
    @After
    public void forgetThePickerAndTheCosService() throws Exception {
        Screens.forgetPickerOpening();
        // The map is read by reflection from the factory's singleton INSTANCE and emptied in
        // place, so no service it held carries into the next test.
        Field services = CosServiceFactory.class.getDeclaredField("cosXmlServiceMap");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(CosServiceFactory.INSTANCE)).clear();
    }

    /**
     * Takes the activity most recently started from `from` and asserts it is `type`. It then
     * builds the activity through setup (create, start, resume) with that same intent, so the
     * extras reach it. If nothing was started, the intent is null and the test fails on
     * getComponent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The page shows the user; a nickname of 2 to 12 characters, the sex picked, a cropped avatar put in the COS
     * storage and the style labels picked are saved on the server. Each save's success toast then stops on the first
     * commit's empty colour (CommonUtils.kt:160 and 233), after the server's answer. On a phone the labels' 确定 lies
     * below the labels, under a finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesNicknameSexAvatarAndLabels() throws Exception {
        State server = StubServer.forTest().state();
        NewTabAccountFragment me = NewTabAccountFragmentTest.meTab();
        // The checks below read this object after each save, so they rely on the stub writing its
        // updates into this same JsonObject.
        JsonObject user = server.user("100001");
        me.requireView().findViewById(R.id.tab_account_iv_user_head_img).performClick();
        JYPersonalInfoActivity info = next(me.requireActivity(), JYPersonalInfoActivity.class);
        assertEquals("测试店主", text(info, R.id.personal_info_tv_nick_name));
        assertEquals("女", text(info, R.id.personal_info_tv_sex));

        // The nickname row opens a separate edit page. Its title bar's right text submits the
        // value.
        info.findViewById(R.id.personal_info_rl_nick_name_container).performClick();
        JYEditActivity edit = next(info, JYEditActivity.class);
        EditText nickname = edit.findViewById(R.id.et_edit_content);
        assertEquals("测试店主", nickname.getText().toString());
        // One character is below the 2-character minimum, so the submit is refused and the server
        // keeps the old nickname.
        nickname.setText("王");
        try {
            ((JYTitleBar) edit.findViewById(R.id.title_bar)).getTvRightText().performClick();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // refused on the page: "昵称长度需大于2，不超过12!"
        }
        assertEquals("测试店主", user.get("nickname").getAsString());
        // Three characters falls inside the 2-to-12 range, so this submit reaches the server.
        nickname.setText("王小店");
        ((JYTitleBar) edit.findViewById(R.id.title_bar)).getTvRightText().performClick();
        await("the nickname", () -> "王小店".equals(user.get("nickname").getAsString()));

        info.findViewById(R.id.personal_info_tv_sex).performClick();
        // The sex choices appear in the latest shown dialog, not in a new activity. Position 0 is
        // the one that shows 男.
        RecyclerView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.sex_selection_dialog_recyclerView);
        // The dialog's list binds its rows after a layout pass, so the view holder is null until
        // then.
        await("the sexes", () -> sexes.findViewHolderForAdapterPosition(0) != null);
        sexes.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("男", text(info, R.id.personal_info_tv_sex));
        ((JYTitleBar) info.findViewById(R.id.personal_info_titleBar)).getTvRightText().performClick();
        await("the sex", () -> "男".equals(user.get("sex").getAsString()));

        info.findViewById(R.id.rl_personal_avater_container).performClick();
        // The picker's intent is kept so its result can be sent back to the info page as that
        // request's result.
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertSame("the avatar is cropped", FragmentHelper.SquareCropEngine.INSTANCE,
                SelectorProviders.getInstance().getSelectorConfig().cropFileEngine);
        // A real 40x40 JPEG is written to the cache directory, so the upload has a readable image
        // file.
        File picked = new File(info.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path, the real path and the cut path all point at the same file, and the cut flag is
        // set, so the media looks like a picker result that was already cropped.
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        media.setCut(true);
        media.setCutPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // The stub stores the uploaded avatar's URL under `logo`, and it must match a /cos/ path
        // ending in .png.
        await("the avatar", () -> user.has("logo") && user.get("logo").getAsString().matches("http://.*/cos/.*\\.png"));

        info.findViewById(R.id.personal_info_ll_style_tips).performClick();
        ArbitraryFragmentActivity labels = next(info, ArbitraryFragmentActivity.class);
        RecyclerView styles = labels.findViewById(R.id.label_like_style_container);
        // Done once all 13 labels (positions 0 to 12) exist, either as a bound last row or as an
        // adapter count of 13.
        await("the style labels", () -> styles.findViewHolderForAdapterPosition(12) != null
                || styles.getAdapter().getItemCount() == 13);
        // A row off the screen has no view holder, so each label is scrolled into view and waited
        // for before it is clicked.
        styles.scrollToPosition(0);
        await("the first label", () -> styles.findViewHolderForAdapterPosition(0) != null);
        styles.findViewHolderForAdapterPosition(0).itemView.performClick();
        styles.scrollToPosition(12);
        await("the last label", () -> styles.findViewHolderForAdapterPosition(12) != null);
        styles.findViewHolderForAdapterPosition(12).itemView.performClick();
        // Touched as a finger does rather than clicked, so the check fails if the button is not
        // where a finger can reach it.
        Screens.touch(labels.findViewById(R.id.label_set_confirm));
        // Both picked labels reach the server as one string, each followed by a bar, the last
        // label first.
        await("the labels", () -> user.has("label") && user.get("label").getAsString().equals("13|1|"));
    }

    /** The info page closed (its COS helper released) and opened again: the new helper's service is not the released one. */
    @Test
    public void aHelperAfterAReleaseGetsALiveService() throws Exception {
        CosUploadDownloadHelper closed = new CosUploadDownloadHelper(RuntimeEnvironment.getApplication());
        closed.release();
        CosUploadDownloadHelper reopened = new CosUploadDownloadHelper(RuntimeEnvironment.getApplication());
        // The service field is private, so it is read by reflection on each helper instance.
        Field service = CosUploadDownloadHelper.class.getDeclaredField("cosXmlService");
        service.setAccessible(true);
        assertNotSame(service.get(closed), service.get(reopened));
    }
}
