package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.login.JYAgreementActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;
import com.google.gson.JsonObject;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

/** Group A: start-up (J01-J03), links (J04), scan results (J07) and the session (J08), from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        stubserver.StubServer.forTest();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Session.await("the first frames", () -> true);
        return activity;
    }

    /** The next screen from starts, after its delayed steps ran (the looper clock moved on). */
    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        Session.await(expected.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private void agreedAndGuided(int versionCode) {
        prefs.edit().putBoolean("key_agree_agreement", true).putBoolean("guid_flag", true)
                .putInt("app_version_code", versionCode).commit();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** J01: agreement, then the guide, then the five main tabs; each step stored. */
    @Test
    public void firstLaunchGoesThroughAgreementAndGuideToTheFiveTabs() throws Exception {
        SplashScreenActivity splash = open(SplashScreenActivity.class, new Intent());
        JYAgreementActivity agreement = open(JYAgreementActivity.class, next(splash, JYAgreementActivity.class));
        agreement.findViewById(R.id.btn_agreement_i_got_it).performClick();
        assertTrue(prefs.getBoolean("key_agree_agreement", false));

        GuideActivityV2 guide = open(GuideActivityV2.class, next(agreement, GuideActivityV2.class));
        guide.findViewById(R.id.guide_v2_tv_skip).performClick();
        assertTrue(prefs.getBoolean("guid_flag", false));
        assertEquals(CommonUtils.getVersionCode(guide), prefs.getInt("app_version_code", 0));

        JFActivity main = open(JFActivity.class, next(guide, JFActivity.class));
        assertEquals(5, ((ViewPager2) main.findViewById(R.id.main_new_view_pager)).getAdapter().getItemCount());
        List<String> tabs = texts(main.findViewById(R.id.main_new_tabLayout), new ArrayList<>());
        for (String name : main.getResources().getStringArray(R.array.tab_name)) {
            assertTrue(name + " in " + tabs, tabs.contains(name));
        }
    }

    /** J01: once agreed and guided the splash opens the main page; after a version change the guide comes again. */
    @Test
    public void laterLaunchesSkipTheGuideUntilTheVersionChanges() throws Exception {
        int current = CommonUtils.getVersionCode(RuntimeEnvironment.getApplication());
        agreedAndGuided(current);
        next(open(SplashScreenActivity.class, new Intent()), JFActivity.class);

        agreedAndGuided(current - 1);
        next(open(SplashScreenActivity.class, new Intent()), GuideActivityV2.class);
    }

    /** J01: the first back on the main page only warns; the second within two seconds goes home. */
    @Test
    public void backTwiceLeavesTheMainPage() throws Exception {
        agreedAndGuided(CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        JFActivity main = open(JFActivity.class, new Intent());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start-up opened
        }
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** J02: an open-screen advert whose picture was saved shows over the main page, and back cannot skip it. */
    @Test
    public void savedOpenScreenAdvertShowsOverTheMainPage() throws Exception {
        agreedAndGuided(CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        File picture = File.createTempFile("advert", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        JsonObject advert = new JsonObject();
        advert.addProperty("img", "/media/advert.png");
        advert.addProperty("localFilePath", picture.getPath());
        advert.addProperty("showTime", "3");
        MMKV.defaultMMKV().encode("jy_advert_img_bean", advert.toString());

        JFActivity main = open(JFActivity.class, new Intent());
        assertNotNull(main.getAdvertView());
        assertEquals(View.VISIBLE, main.getAdvertView().getVisibility());
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    /** J03: a newer version code on the server brings up the update dialog. */
    @Test
    public void newerVersionOnTheServerAsksToUpdate() throws Exception {
        stubserver.StubServer.forTest().state().object("version").addProperty("note1", "999999");
        agreedAndGuided(CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        JFActivity main = open(JFActivity.class, new Intent());
        Session.await("the update dialog", () -> main.versionBean != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("999999", main.versionBean.getNote1());
    }

    /** J04: an app link needs a login; signed in, it opens the goods it names. */
    @Test
    public void appLinkOpensItsGoodsOnlyWhenSignedIn() throws Exception {
        agreedAndGuided(CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://app.example/content?type=goods&id=30001"));
        JYSchemeAppLinkActivity entry = open(JYSchemeAppLinkActivity.class, link);
        SplashScreenActivity splash = open(SplashScreenActivity.class, next(entry, SplashScreenActivity.class));
        JFActivity main = open(JFActivity.class, next(splash, JFActivity.class));
        next(main, JYLoginActivity.class);

        Session.buyer();
        JFApplication.getInstance().setSchemeUri(Uri.parse("myapp://app.example/content?type=goods&id=30001"));
        main.handleScheme();
        Intent goods = next(main, com.eldetra.app.jf.product.GoodsDetailActivity.class);
        assertEquals("30001", goods.getStringExtra("goodsId"));
        assertNull(JFApplication.getInstance().getSchemeUri());
    }

    /** J07: a scanned web address is refused; the PLUS code needs a login. */
    @Test
    public void scanResultsAreCheckedBeforeUse() throws Exception {
        agreedAndGuided(CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        JFActivity main = open(JFActivity.class, new Intent());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start-up opened
        }
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("https://www.shop.example/", "")));
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("open_91plus", "")));
        Session.await("the scan answers", () -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** J08: a session the server no longer knows gets the warning; code 10040 signs out silently to the main page. */
    @Test
    public void endedSessionIsWarnedAndSignedOut() throws Exception {
        agreedAndGuided(CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        Session.buyer();
        RetrofitHelper.INSTANCE.getService().create(UserService.class).logout().blockingFirst();
        JFActivity main = open(JFActivity.class, new Intent());
        Session.await("the sign-in warning", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });

        JFApplication.getInstance().handleCode(10040);
        assertNull(JFApplication.getInstance().getAccount());
        assertEquals("", MMKV.defaultMMKV().decodeString("AccessToken", "x"));
        next(main, JFActivity.class);
    }
}
