package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.SettingsTest.next;
import static com.eldetra.app.jf.activity.SettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.WebPages;
import com.eldetra.app.jf.activity.account.DiscountCouponActivity;
import com.eldetra.app.jf.activity.login.JYAgreementActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.tools.UniBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.zip.ZipFile;

import app.util.DeepLinkRouter;
import app.util.UniMPEventReceiver;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import stubserver.StubServer;

/** Web pages and mini programs, opened as the app's banners and menus open them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
    }

    /** A banner's link of type, target and url, as the home page's floors hand it to the router. */
    private static boolean link(JFActivity main, String type, String target, String url) {
        return DeepLinkRouter.openLink(main, "", "首页", type, target, url, "");
    }

    /**
     * The sign-in page shows the user's points and turns the reminder off through the bridge, its recommended
     * goods opening the goods page; a factory's page is titled by the page and dials and opens the store; the lottery
     * page opens the prizes and goes back; the points lottery's page takes its sn from CommonUtils.hashToHex
     * (JYWebH5Activity.java:370), whose hidden digest name gives none: its page names no user; a template link
     * opens its page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void webPagesShowTheServersPagesAndOpenTheAppsScreens() throws Exception {
        JFActivity main = SettingsTest.main().get();
        assertTrue(link(main, "sign", "", ""));
        JYWebH5Activity sign = next(main, JYWebH5Activity.class).get();
        assertEquals("我的签到", text(sign, R.id.web_h5_tv_title));
        String page = WebPages.page(sign);
        assertTrue(page, page.contains("测试店主 积分 120") && page.contains("今日未签到"));
        WebPages.follow(sign, page, "关闭签到提醒");
        assertEquals("0", sign.getSharedPreferences("app_preference", Context.MODE_PRIVATE).getString("show_sign_in", ""));
        WebPages.follow(sign, page, "纯棉圆领T恤");
        assertEquals("30002", next(sign, GoodsDetailActivity.class).get().getIntent().getStringExtra("goodsId"));

        assertTrue(link(main, "rz_bazaar", "2001", ""));
        JYWebH5Activity factory = next(main, JYWebH5Activity.class).get();
        page = WebPages.page(factory);
        assertEquals("杭派女装档口", text(factory, R.id.web_h5_tv_title));
        SettingsTest.deviceApp(Intent.ACTION_DIAL, "tel");
        WebPages.follow(factory, page, "联系工厂 13900000001");
        assertEquals("tel:13900000001", shadowOf(factory).getNextStartedActivity().getData().toString());
        WebPages.follow(factory, page, "进入店铺");
        assertEquals("2001", next(factory, JYShopDetailNewActivity.class).get().getIntent().getStringExtra("id"));
        // the page's close icon shows at phone size and closes the page under a finger
        Screens.touch(factory.findViewById(R.id.web_h5_iv_close));
        Screens.settle("the factory page closed", factory::isFinishing);

        assertTrue(link(main, "reward", "", ""));
        JYWebH5Activity lottery = next(main, JYWebH5Activity.class).get();
        page = WebPages.page(lottery);
        WebPages.follow(lottery, page, "我的奖品");
        next(lottery, DiscountCouponActivity.class);
        WebPages.follow(lottery, page, "返回");
        assertTrue(lottery.isFinishing());

        assertTrue(link(main, "web", "", "https://www.homestore.example/lottery"));
        page = WebPages.page(next(main, JYWebH5Activity.class).get());
        assertTrue(page, page.contains("我的奖品") && !page.contains("测试店主"));
        // a template link (tpl, url and act of the old web site) opens that page
        assertTrue(link(main, "weburl", "", "https://www.homestore.example/newweb/index.php?tpl=wap&url=weixin&act=xydzp"));
        JYWebH5Activity template = next(main, JYWebH5Activity.class).get();
        assertTrue(WebPages.page(template).contains("我的奖品"));
        // the back icon of a page without history closes it under a finger
        Screens.touch(template.findViewById(R.id.web_h5_iv_back));
        Screens.settle("the template page closed", template::isFinishing);
    }

    /** Hears what the app answers a mini program. */
    static final class Answer extends DCUniMPJSCallback {
        Object data;

        @Override
        public void invoke(Object data) {
            this.data = data;
        }
    }

    /**
     * A uni-app link downloads the mini program's package from the server, which the uni-app stand-in (no
     * engine) cannot release, so nothing opens; a WeChat mini-program link goes to WeChat, which is absent (the
     * OpenSDK stand-in sends nothing), so nothing opens either, and signed out it asks for the login; the mini program's
     * events, through the receiver the app registers (UniMPEventReceiver), read the user and open goods (whose AI tool
     * names the mini program's version and package as /version/uni answers), the service chat and the AI materials,
     * and a forced-logout code signs the user out.
     */
    @Test
    public void miniProgramsDownloadAndTheirEventsReachTheAppsScreens() throws Exception {
        JYAgreementActivity agreement = Robolectric.buildActivity(JYAgreementActivity.class, new Intent()).setup().get();
        agreement.findViewById(R.id.btn_agreement_i_got_it).performClick();
        JFActivity main = SettingsTest.main().get();

        File wgt = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "__UNI__70FE0D5.wgt");
        link(main, "uniapp", "__UNI__70FE0D5;1.0.2", System.getProperty("jf.api.base") + "/uni/__UNI__70FE0D5.wgt");
        Session.await("the package", () -> wgt.length() > 0);
        try (ZipFile zip = new ZipFile(wgt)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("manifest.json")).readAllBytes(), "UTF-8")
                    .contains("一键生成广告语"));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(link(main, "xcx", "gh_5f1c2a3b4d6e", "pages/index/index?from=app"));
        assertNull(shadowOf(main).getNextStartedActivity());

        IOnUniMPEventCallBack events = new UniMPEventReceiver();
        Answer user = new Answer();
        events.onUniMPEventReceive("__UNI__70FE0D5", "getUserInfo", "", user);
        assertTrue(String.valueOf(user.data), String.valueOf(user.data).contains("\"appid\":\"100001\""));
        events.onUniMPEventReceive("__UNI__70FE0D5", "openActivity",
                JSON.parseObject("{\"data\":{\"ams_id\":\"\",\"type\":\"goods\",\"url_id\":\"30006\",\"url\":\"\",\"title\":\"\"}}"),
                new Answer());
        GoodsDetailActivity goods = next(main, GoodsDetailActivity.class).get();
        assertEquals("30006", goods.getIntent().getStringExtra("goodsId"));
        // the goods' AI tool opens the slogan mini program at the version and the package the server names
        Intent[] opened = new Intent[1];
        // a tap does nothing until the mini program's version has come
        Session.await("the slogan page", () -> goods.findViewById(R.id.aiGroup) != null
                && goods.findViewById(R.id.aiGroup).getVisibility() == View.VISIBLE && goods.findViewById(R.id.aiGroup).performClick()
                && (opened[0] = shadowOf(goods).getNextStartedActivity()) != null);
        UniBean slogans = opened[0].getParcelableExtra("uniBean");
        assertEquals("1.0.2", slogans.getUni_version());
        assertEquals(System.getProperty("jf.api.base") + "/uni/__UNI__70FE0D5.wgt", slogans.getUrl());
        events.onUniMPEventReceive("__UNI__70FE0D5", "openKefuActivity", "", new Answer());
        assertEquals(4, next(main, JYWebH5Activity.class).get().pageType);
        events.onUniMPEventReceive("__UNI__70FE0D5", "openAIImagePage", "", new Answer());
        assertEquals(AiMaterialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        events.onUniMPEventReceive("__UNI__70FE0D5", "handleCode", 10040, new Answer());
        assertNull(JFApplication.getInstance().getAccount());
        assertEquals("", MMKV.defaultMMKV().decodeString("AccessToken", ""));
        assertFalse(link(main, "xcx", "gh_5f1c2a3b4d6e", "pages/index/index"));
        next(main, JYLoginActivity.class);
    }

    /** A mini program's request for the user that carries no data is answered all the same. */
    @Test
    public void aMiniProgramsRequestWithoutDataIsAnswered() throws Exception {
        SettingsTest.main();
        Answer user = new Answer();
        new UniMPEventReceiver().onUniMPEventReceive("__UNI__70FE0D5", "getUserInfo", null, user);
        assertTrue(String.valueOf(user.data), String.valueOf(user.data).contains("\"appid\":\"100001\""));
    }
}
