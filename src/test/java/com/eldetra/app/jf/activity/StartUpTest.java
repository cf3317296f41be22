/*
 * Drives the app's start-up path under Robolectric: splash, agreement, guide, main page,
 * open-screen advert, version update, app links, push messages, scan results and session renewal,
 * all against a stub server obtained in setUp before each test. Screens are built with start or
 * open, which run the full lifecycle, and the screen each one launches is taken with next, which
 * pulls the next started intent and checks its target class. The await helper moves the main
 * looper's clock in 100 ms steps while it polls, so the app's delayed steps actually run. The
 * application singleton, MMKV and the "app_preference" file keep their state between the steps of
 * a test. main() writes those preferences first, then waits for a signed-in start's token renewal,
 * then drains the intents the start launched, in that order.
 */
package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.account.MyAccountTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.login.JYAgreementActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.HomeItem;
import com.eldetra.app.jf.event.WxEntryMiniPayEvent;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.newhome.adapter.NewHomeAdapter;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.google.gson.JsonObject;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.event.EventBus;
import app.util.CommonUtils;
import stubserver.StubServer;

/** Start-up, shell and routing: from the launcher, links, push messages and the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * The same "app_preference" file whose agreement, guide and version-code keys the tests check
     * after taps and write to choose which screen the splash opens.
     */
    private SharedPreferences prefs;
    /**
     * Stub backend; its state() is read to check what the app sent (clicks, devices, tickets,
     * feedback) and edited to shape what the app receives (nickname, version record).
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        // Fetched once per test; the editors below use commit(), which writes at once, so the next
        // activity start already sees the values.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_preference", Context.MODE_PRIVATE);
        // past this process's open-screen advert (its own test asks for it), which an earlier test's download may have kept
        JFApplication.getInstance().setShowAdv(false);
    }

    /**
     * For screens whose lifecycle the test never drives again; start keeps the controller for
     * tests that later deliver newIntent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        return start(type, intent).get();
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent)
            throws InterruptedException {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views can be tapped on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The condition holds from the start, so this only runs whatever Session.await does around
        // its first check.
        Session.await("the first frames", () -> true);
        return controller;
    }

    /** Waits with the looper clock moving on, for the app's delayed steps. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        Session.await(what, () -> {
            // Without moving the clock, postDelayed work such as countdowns, delayed buttons and
            // delayed navigation would never run and the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The next screen that from starts. */
    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        // One-element array so the lambda can hand back the intent it found, because a lambda may
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll consumes one; if
        // another screen was started first, that one is taken and the class check below fails.
        await(expected.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Compares full class names, so a screen of the same simple name in another package would
        // not pass.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static void drain(Activity activity) {
        // Pops queued intents until none is left, so a later next or assertNull sees only screens
        // started after this point.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened
        }
    }

    private void agreedAndGuided() {
        // The current version code is stored with the flags;
        // laterStartsSkipTheGuideUntilTheVersionChanges shows that a lower stored code makes the
        // splash open the guide again.
        prefs.edit().putBoolean("key_agree_agreement", true).putBoolean("guid_flag", true)
                .putInt("app_version_code", CommonUtils.getVersionCode(RuntimeEnvironment.getApplication())).commit();
    }

    /** The main page as a start of a user who agreed and saw this version's guide opens it, the day's token renewed. */
    private ActivityController<JFActivity> main() throws InterruptedException {
        agreedAndGuided();
        ActivityController<JFActivity> main = start(JFActivity.class, new Intent());
        // The renewal is awaited only when an account is present, since only a signed-in main page
        // starts it; a signed-out start would leave RefreshTokenDate unchanged.
        if (JFApplication.getInstance().getAccount() != null) {
            renewed();
        }
        // Drained after the renewal, so screens launched during start-up (login prompt, push
        // target) do not reach the caller's next or assertNull.
        drain(main.get());
        return main;
    }

    /** Waits for the day's token renewal that a signed-in main page starts, so that none of it outlives the test. */
    public static void renewed() throws InterruptedException {
        // Formatted with the default time zone; a RefreshTokenDate stored on an earlier day does
        // not equal it, so the wait lasts until this day's renewal is saved.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        await("the day's token", () -> today.equals(MMKV.defaultMMKV().getString("RefreshTokenDate", "")));
    }

    /** The home list's row showing text, scrolled to as a user does; null when no row shows it. */
    public static View homeRow(JFActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Tries positions in order and returns the first match, so a text shown by two rows yields
        // the upper one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling only requests a layout; idling lets it run so the row is laid out and
            // bound, otherwise findViewHolderForAdapterPosition gives null.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // texts yields a single string, so contains is a substring match: a row whose text
            // merely includes text also counts.
            if (row != null && texts(row.itemView).contains(text)) {
                return row.itemView;
            }
            // banners and picture floors show their adverts as pictures: the picture of the advert titled text
            HomeItem item = ((NewHomeAdapter) list.getAdapter()).getDiffer().getCurrentList().get(i);
            if (row != null && item instanceof HomeItem.BannerSection) {
                // Banner titles in adapter order; indexOf picks the first advert with that title.
                List<String> titles = ((HomeItem.BannerSection) item).getBanners().stream().map(ADModel::getTitle)
                        .collect(Collectors.toList());
                // Reads the banner's field g as its ViewPager2.
                ViewPager2 pages = ((NineOneCommonBanner) row.itemView.findViewById(R.id.banner_view)).g;
                if (titles.contains(text)) {
                    // turned to the advert's page, as a finger swipes the banner
                    pages.setCurrentItem(pages.getCurrentItem() / titles.size() * titles.size() + titles.indexOf(text), false);
                    shadowOf(Looper.getMainLooper()).idle();
                    // A ViewPager2's first child is its inner RecyclerView; the holder at the new
                    // current item is the advert picture a finger would tap.
                    return ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(
                            pages.getCurrentItem()).itemView;
                }
            } else if (row != null && item instanceof HomeItem.DoubleAdFloor) {
                HomeItem.DoubleAdFloor floor = (HomeItem.DoubleAdFloor) item;
                // Either half may be null, so each side is checked before its title is compared; a
                // left match wins over an equal right title.
                if (floor.getLeft() != null && text.equals(floor.getLeft().getTitle())) {
                    return row.itemView.findViewById(R.id.iv_double_left);
                }
                if (floor.getRight() != null && text.equals(floor.getRight().getTitle())) {
                    return row.itemView.findViewById(R.id.iv_double_right);
                }
            }
        }
        // Every position was tried without a text, banner or floor match.
        return null;
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches ignoring case and by containment, so the loop below keeps
        // only a view whose text equals text exactly.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        // No exact match among the dialog's views fails the test with the text named.
        throw new AssertionError(text + " not in the dialog");
    }

    /** The agreement (disagree only leaves), the guide (skip), then the five tabs and the server's home floors. */
    @Test
    public void firstStartGoesThroughAgreementAndGuideToTheHomeFloors() throws Exception {
        // Started as the launcher would start it, with the main action and launcher category.
        SplashScreenActivity splash = open(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The agreement is built from the intent the splash started, so any extras it put there
        // reach the screen.
        JYAgreementActivity agreement = open(JYAgreementActivity.class, next(splash, JYAgreementActivity.class));
        agreement.findViewById(R.id.tv_agreement_disagree).performClick();
        // Disagreeing starts a home-category intent, that is, back to the launcher, and stores no
        // agreement.
        assertTrue(shadowOf(agreement).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(prefs.getBoolean("key_agree_agreement", false));
        agreement.findViewById(R.id.btn_agreement_i_got_it).performClick();
        assertTrue(prefs.getBoolean("key_agree_agreement", false));

        GuideActivityV2 guide = open(GuideActivityV2.class, next(agreement, GuideActivityV2.class));
        // The guide's list holds three pages.
        assertEquals(3, ((RecyclerView) guide.findViewById(R.id.guide_v2_recyclerView)).getAdapter().getItemCount());
        guide.findViewById(R.id.guide_v2_tv_skip).performClick();
        assertTrue(prefs.getBoolean("guid_flag", false));
        // Skipping records the installed version code, the value later starts compare.
        assertEquals(CommonUtils.getVersionCode(guide), prefs.getInt("app_version_code", -1));

        JFActivity main = open(JFActivity.class, next(guide, JFActivity.class));
        // The main pager holds one page per tab; each name of R.array.tab_name must also appear in
        // the tab strip's text.
        assertEquals(5, ((ViewPager2) main.findViewById(R.id.main_new_view_pager)).getAdapter().getItemCount());
        String tabs = texts(main.findViewById(R.id.main_new_tabLayout));
        for (String name : main.getResources().getStringArray(R.array.tab_name)) {
            assertTrue(name + " in " + tabs, tabs.contains(name));
        }
        // the selected tab plays its animation (tab_main_lottie.json in the assets)
        LottieAnimationView playing = (LottieAnimationView) Screens.find(main.findViewById(R.id.main_new_tabLayout),
                LottieAnimationView.class);
        // getComposition stays null until the animation file has been loaded.
        await("the home tab's animation", () -> playing.getComposition() != null);
        // the banner floor shows its first live advert; the newest and the best-selling goods on sale under their floors
        await("the home floors", () -> homeRow(main, "当季新品") != null);
        for (String shown : new String[]{"女装上新", "儿童运动套装", "人气好货", "纯棉圆领T恤"}) {
            // the list is submitted again as "guess you like" comes
            await(shown, () -> homeRow(main, shown) != null);
        }
        // Once every expected floor has shown, these two texts still appear in no row.
        assertNull(homeRow(main, "已结束的活动"));
        assertNull(homeRow(main, "格纹衬衫"));
    }

    /** Once agreed and guided the splash opens the main page; after a version change the guide comes again. */
    @Test
    public void laterStartsSkipTheGuideUntilTheVersionChanges() throws Exception {
        agreedAndGuided();
        next(open(SplashScreenActivity.class, new Intent()), JFActivity.class);

        // One below the installed code: the next start treats the version as changed and shows the
        // guide instead of the main page.
        prefs.edit().putInt("app_version_code", CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()) - 1).commit();
        next(open(SplashScreenActivity.class, new Intent()), GuideActivityV2.class);
    }

    /** Robolectric's legacy image decoder lacks SDK 35's file decoder, which ImageView.setImageURI reaches: this hands it on. */
    @Implements(value = ImageDecoder.class, minSdk = 28)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source)
                throws IOException {
            // Wraps the descriptor in a stream and passes it to the stream-based nCreate with an
            // 8192-byte buffer, so setImageURI on a file can decode it.
            return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[8192], animated, source);
        }
    }

    /** The open-screen advert is fetched and kept on one start, shown on the next; its detail opens its goods. */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void openScreenAdvertIsKeptAndShownOnTheNextStart() throws Exception {
        // Signs the buyer in before the main page starts, so the advert is fetched by a signed-in
        // start.
        Session.buyer();
        main();
        // The kept record gains localFilePath once the picture is saved on the device, which the
        // next start needs to show it.
        await("the advert kept", () -> MMKV.defaultMMKV().decodeString("jy_advert_img_bean", "").contains("localFilePath"));

        JFApplication.getInstance().setShowAdv(true);  // the next start, in a new process
        JFActivity next = main().get();
        View advert = next.getAdvertView();
        assertEquals(View.VISIBLE, advert.getVisibility());
        assertEquals(View.VISIBLE, advert.findViewById(R.id.iv_launcher_adv_img).getVisibility());
        // Back pressed while the advert covers the page does not finish the activity.
        next.onBackPressed();
        assertFalse(next.isFinishing());
        View detail = advert.findViewById(R.id.launcher_adv_iv_view_detail_btn);
        // The detail button appears only after a delay, so the wait is needed before clicking it.
        Session.await("the detail button", () -> detail.getVisibility() == View.VISIBLE);
        detail.performClick();
        assertEquals(View.GONE, advert.getVisibility());
        assertEquals("30005", next(next, GoodsDetailActivity.class).getStringExtra("goodsId"));
        // The click reaches the server asynchronously; the count is read only after the field
        // exists.
        await("the click counted", () -> server.state().find("adverts", "ams_id", "5001").has("clicks"));
        assertEquals(1, server.state().find("adverts", "ams_id", "5001").get("clicks").getAsInt());

        // a start that lets the advert run out: it closes by itself and opens nothing
        JFApplication.getInstance().setShowAdv(true);
        JFActivity third = main().get();
        assertEquals(View.VISIBLE, third.getAdvertView().getVisibility());
        // The countdown hides the advert by itself; the next line checks that nothing was
        // launched.
        await("the countdown", () -> third.getAdvertView().getVisibility() == View.GONE);
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    /** The same version asks nothing; a newer one on the server asks, downloads and goes to the installer. */
    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        JFActivity same = main().get();
        // versionBean is set when the version answer arrives; with the unchanged version no dialog
        // is created.
        await("the version answer", () -> same.versionBean != null);
        assertNull(same.loadingDialog);

        JsonObject version = server.state().object("version");
        // The version record is edited so the next main page receives a newer version, these
        // release notes and this download path.
        version.addProperty("note1", "999999");
        version.addProperty("update_content", "修复已知问题");
        version.addProperty("download_url", "/download/jf-2.0.0.apk");
        JFActivity main = main().get();
        await("the update dialog", () -> main.loadingDialog != null && main.loadingDialog.isShowing());
        assertTrue(texts(main.loadingDialog.getWindow().getDecorView()).contains("修复已知问题"));
        clickText(main.loadingDialog, "确定");
        // The progress dialog asks for the install permission once the download has finished; the
        // file must exist and be non-empty.
        await("the permission request", () -> main.progressDialog != null && main.progressDialog.isShowing());
        assertTrue(main.apkFile.getPath().endsWith("download/jf-2.0.0.apk"));
        assertTrue(main.apkFile.length() > 0);
        clickText(main.progressDialog, "申请");
        // "申请" sends the user to the system page for installing unknown apps.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // Request code 501 with the permission now granted returns from that page and makes the
        // app start the installer.
        main.onActivityResult(501, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI through the app's FileProvider authority,
        // not as a file path.
        assertEquals("com.eldetra.app.jf.fileprovider", install.getData().getAuthority());
    }

    /** Hears the pay return that the scheme entry posts. */
    public static class PayReturns {
        /**
         * Collects every event posted while it is registered.
         */
        final List<WxEntryMiniPayEvent> heard = new ArrayList<>();

        @Subscribe
        public void on(WxEntryMiniPayEvent event) {
            heard.add(event);
        }
    }

    /** A link opened signed out waits for the login, then opens its goods; store links, a link without id, pay returns. */
    @Test
    public void appLinksOpenTheirPagesAfterTheLogin() throws Exception {
        agreedAndGuided();
        // A goods link opened signed out; the goods must open only after the login.
        JYSchemeAppLinkActivity entry = open(JYSchemeAppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/index.php?action=goods&id=30001")));
        // Each screen is built from the intent the previous one started, following the chain
        // through splash and main page to the login.
        SplashScreenActivity splash = open(SplashScreenActivity.class, next(entry, SplashScreenActivity.class));
        ActivityController<JFActivity> main = start(JFActivity.class, next(splash, JFActivity.class));
        JYLoginActivity login = open(JYLoginActivity.class, next(main.get(), JYLoginActivity.class));

        login.findViewById(R.id.login_tv_switch_mode).performClick();
        ((EditText) login.findViewById(R.id.login_et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("jf123456");
        ((CheckBox) login.findViewById(R.id.login_cb_agreement)).setChecked(true);
        // A successful login starts the main page again; its intent is delivered to the existing
        // one through newIntent.
        login.findViewById(R.id.login_btn_login).performClick();
        Intent back = next(login, JFActivity.class);
        main.newIntent(back);
        // the post-login advert comes first, with its detail button; skipped, the link goes on
        View advert = main.get().getAdvertView();
        assertEquals(View.VISIBLE, advert.getVisibility());
        Session.await("the detail button", () -> advert.findViewById(R.id.launcher_adv_iv_view_detail_btn).isShown());
        // While the post-login advert shows, nothing is started, even with the link pending.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        Session.await("the account loaded", () -> JFApplication.getInstance().getAccount() != null);
        // Skipping the advert lets the pending link run; the stored scheme URI is then cleared so
        // it opens only once.
        advert.findViewById(R.id.launcher_adv_time).performClick();
        assertEquals("30001", next(main.get(), GoodsDetailActivity.class).getStringExtra("goodsId"));
        assertNull(JFApplication.getInstance().getSchemeUri());

        // The store link and a goods link with no id; only the store link opens a page, and a
        // second later nothing else has started.
        for (String link : new String[]{"myapp://app.example/content?type=store&id=2001",
                "myapp://app.example/content?type=goods"}) {
            JYSchemeAppLinkActivity again = open(JYSchemeAppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            main.newIntent(next(open(SplashScreenActivity.class, next(again, SplashScreenActivity.class)), JFActivity.class));
        }
        assertEquals("2001", next(main.get(), JYShopDetailNewActivity.class).getStringExtra("id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(JFApplication.getInstance().getSchemeUri());

        PayReturns returns = new PayReturns();
        EventBus.getDefault().register(returns);
        JYSchemeAppLinkActivity paid = open(JYSchemeAppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("unipay91jf://pay?errCode=0000")));
        JYSchemeAppLinkActivity failed = open(JYSchemeAppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("unipay91jf://pay?errCode=1001")));
        JYSchemeAppLinkActivity bare = open(JYSchemeAppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("unipay91jf://pay")));
        EventBus.getDefault().unregister(returns);
        // Three pay links post only one event between them; every entry screen finishes and starts
        // nothing.
        assertEquals(1, returns.heard.size());
        assertTrue(paid.isFinishing() && failed.isFinishing() && bare.isFinishing());
        assertNull(shadowOf(paid).getNextStartedActivity());
        // This test signed in, so its token renewal is awaited before the test ends.
        renewed();
    }

    /** The device registers and is saved; clicked push messages kept by the application open their pages once. */
    @Test
    public void pushMessagesOpenTheirPagesOnce() throws Exception {
        JYAgreementActivity agreement = open(JYAgreementActivity.class, new Intent());
        agreement.findViewById(R.id.btn_agreement_i_got_it).performClick();
        // Accepting the agreement starts the next screen; it is drained so that next below finds
        // only the push target.
        drain(agreement);
        Session.buyer();
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        message.extra.put("goods", "30002");
        // The clicked message is kept by the application before the main page starts; the start
        // opens its goods.
        JFApplication.getInstance().setNotificationUMessage(message);
        agreedAndGuided();
        ActivityController<JFActivity> main = start(JFActivity.class, new Intent());
        assertEquals("30002", next(main.get(), GoodsDetailActivity.class).getStringExtra("goodsId"));
        String token = PushAgent.getInstance(main.get()).getRegistrationId();
        // Registration is asynchronous; the device's registration id must end up in the user's
        // device list on the server.
        Session.await("the device saved", () -> {
            JsonObject user = server.state().user("100001");
            return user.has("devices") && user.getAsJsonArray("devices").toString().contains(token);
        });
        assertFalse(token.isEmpty());

        UMessage store = new UMessage();
        store.extra = new HashMap<>();
        store.extra.put("store", "2002");
        JFApplication.getInstance().setNotificationUMessage(store);
        // A new intent without extras makes the main page handle the newly kept store message.
        main.newIntent(new Intent(main.get(), JFActivity.class));
        assertEquals("2002", next(main.get(), JYShopDetailNewActivity.class).getStringExtra("id"));
        // The store message was consumed, so this intent opens nothing; the renewal wait runs the
        // clock before that is checked.
        main.newIntent(new Intent(main.get(), JFActivity.class).putExtra("tag1", 0));
        renewed();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    /** Home rows open their adverts' pages; an advert click is counted on the server. */
    @Test
    public void homeBannerAndFloorsOpenTheirPages() throws Exception {
        Session.buyer();
        JFActivity main = main().get();
        await("the home floors", () -> homeRow(main, "当季新品") != null);
        homeRow(main, "女装上新").performClick();
        assertEquals("30005", next(main, GoodsDetailActivity.class).getStringExtra("goodsId"));
        // The banner click is counted on the server for advert 5003.
        await("the click counted", () -> server.state().find("adverts", "ams_id", "5003").has("clicks"));

        homeRow(main, "儿童运动套装").performClick();
        assertEquals("30010", next(main, GoodsDetailActivity.class).getStringExtra("goodsId"));
        // The floor click leaves 5003's count at 1 and does not count 5004.
        assertEquals(1, server.state().find("adverts", "ams_id", "5003").get("clicks").getAsInt());
        assertFalse(server.state().find("adverts", "ams_id", "5004").has("clicks"));
    }

    /** What the scanner hands back for a code holding value (a parcelled HmsScan). */
    private static Intent scanned(String value) {
        Parcel parcel = Parcel.obtain();
        // Writes value and then an empty string; setDataPosition(0) rewinds the parcel so the
        // creator reads from the first string.
        parcel.writeString(value);
        parcel.writeString("");
        parcel.setDataPosition(0);
        return new Intent().putExtra("SCAN_RESULT", HmsScan.CREATOR.createFromParcel(parcel));
    }

    /** A PC login code is confirmed on the server; the PLUS code opens the PLUS centre; a web address is refused. */
    @Test
    public void scanResultsLogInThePcAndOpenPlus() throws Exception {
        Session.buyer();
        JFActivity main = main().get();
        // Request code 1 with RESULT_OK, as the scan screen returns a result.
        main.onActivityResult(1, Activity.RESULT_OK, scanned("pc-login-7f3a9c"));
        await("the code confirmed", () -> "confirmed".equals(
                server.state().find("scan_tickets", "ticket", "pc-login-7f3a9c").get("state").getAsString()));
        // Confirming records the signed-in user 100001 on the ticket.
        assertEquals("100001", server.state().find("scan_tickets", "ticket", "pc-login-7f3a9c").get("appid").getAsString());

        main.onActivityResult(1, Activity.RESULT_OK, scanned("open_91plus"));
        // The PLUS code opens the web page with pageType 6.
        assertEquals(6, next(main, JYWebH5Activity.class).getIntExtra("pageType", -1));

        // refused before any call; its toast stops at CommonUtils' hidden empty colour
        assertThrows(RuntimeException.class, () -> main.onActivityResult(1, Activity.RESULT_OK,
                scanned("https://www.shop.example/pc-login-2b81d0")));
        // The web-address form leaves the ticket waiting: no call confirmed it.
        assertEquals("waiting", server.state().find("scan_tickets", "ticket", "pc-login-2b81d0").get("state").getAsString());
    }

    /** The account is refreshed from the server and the token renewed once a day; with no token the user is signed out. */
    @Test
    public void sessionIsRenewedAndEndsWithoutAToken() throws Exception {
        Session.buyer();
        // The token before the start, compared after it to show the renewal replaced it.
        String token = MMKV.defaultMMKV().decodeString("AccessToken", "");
        server.state().user("100001").addProperty("nickname", "档口小王");
        JFActivity main = main().get();
        assertFalse(token.equals(MMKV.defaultMMKV().decodeString("AccessToken", "")));
        // The start refreshed the account from the server, so the nickname edited above shows.
        assertEquals("档口小王", JFApplication.getInstance().getAccount().getNickname());
        assertEquals(View.GONE, main.findViewById(R.id.main_tip_login_iv).getVisibility());

        // An empty stored token makes the next start end the session and show the login tip.
        MMKV.defaultMMKV().encode("AccessToken", "");
        JFActivity signedOut = main().get();
        assertNull(JFApplication.getInstance().getAccount());
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.main_tip_login_iv).getVisibility());
    }
}
