package com.eldetra.app.jf.activity.fabric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean;
import com.eldetra.app.jf.bean.JYMultiTypeFabricBean;
import com.eldetra.app.jf.fragment.fabric.JYShellFabricBuyInfoFragment;
import com.eldetra.app.jf.fragment.fabric.JYShellFabricCategoryFragment;
import com.eldetra.app.jf.model.Images;
import com.eldetra.app.jf.model.MianLiaoModel;
import com.eldetra.app.jf.model.MianliaoCategoryModel;
import com.eldetra.app.jf.model.MianliaoGoodsModel;
import com.eldetra.app.jf.model.MianliaoNewsModel;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.widgets.AutoTextView;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.eldetra.app.jf.activity.JYFabricSendHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import stubserver.StubServer;

/** The fabric channel, its search, buying requests and market news. */
@RunWith(RobolectricTestRunner.class)
public class JYShellFabricActivityTest {

    /**
     * The picker keeps the time of its last opening in a static field while the clock starts again with each test:
     * left as this class's picture left it, it would refuse the next test's first opening as a double click.
     */
    @After
    public void forgetThePickersLastOpening() throws Exception {
        Screens.forgetPickerOpening();
    }

    private static JYShellFabricActivity channel() throws Exception {
        Session.buyer();
        // the home menu's 面料频道 opens the channel with a plain intent
        JYShellFabricActivity home = Robolectric.buildActivity(JYShellFabricActivity.class, new Intent()).setup().get();
        Session.await("the channel's sections", () -> home.mAdapter.getData().size() == 17);
        return home;
    }

    /** Hosts the fragment page a header entry opened (ActivityNavigator.startFragment). */
    private static Fragment page(JYShellFabricActivity home, int entry) {
        home.getHeaderView().findViewById(entry).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ArbitraryFragmentActivity host = Robolectric.buildActivity(ArbitraryFragmentActivity.class, opened).setup().get();
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    private static void laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
    }

    /**
     * The channel's sections (scrolled through, the brand row opens its store), a category's attribute opening its
     * fabrics, its camera, and the buying requests.
     */
    @Test
    public void channelCategoriesAndRequests() throws Exception {
        JYShellFabricActivity home = channel();
        List<String> titles = new ArrayList<>();
        for (JYMultiTypeFabricBean item : home.mAdapter.getData()) {
            if (item.getItemType() == 16) {
                titles.add(item.getTitle());
            }
        }
        assertEquals(List.of("面料榜", "品牌馆", "面料优选", "热门面料推荐", "选料新发现"), titles);
        // the best sellers first, the fabric store, the float advert
        assertEquals("全棉府绸面料", home.mAdapter.getData().get(1).getTopBean().getTitle());
        assertEquals("柯桥面料行", home.mAdapter.getData().get(6).getBrandBean().getTitle());
        assertEquals(View.VISIBLE, home.getFloatImage().getVisibility());
        // on the phone's screen the brand row draws as the list scrolls to it, and opens its store; the list binds to its end
        RecyclerView list = home.findViewById(R.id.container);
        Screens.tapRow(list, "柯桥面料行");
        assertEquals("2701", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
        Screens.scrollTo(list, "春季面料流行趋势");

        JYShellFabricCategoryFragment categories = (JYShellFabricCategoryFragment) page(home, R.id.mian_category);
        Session.await("the categories", () -> categories.categoryAdapter.getCount() == 3);
        assertEquals("棉麻", ((MianliaoCategoryModel) categories.categoryAdapter.getItem(0)).getCatname());
        RecyclerView attrs = categories.requireView().findViewById(R.id.right_recycler);
        laidOut(attrs);
        TagFlowLayout values = attrs.getChildAt(0).findViewById(R.id.right_category_flowLayout);
        laidOut(values);
        values.getChildAt(0).performClick();
        Intent goodsPage = shadowOf(categories.requireActivity()).getNextStartedActivity();
        assertEquals("1401", goodsPage.getStringExtra("catid"));
        JYFabricMianliaoGoodsActivity goods = Robolectric.buildActivity(JYFabricMianliaoGoodsActivity.class, goodsPage).setup().get();
        Session.await("the cotton fabrics", () -> goods.adapter.getItems().size() == 1);
        MianliaoGoodsModel cotton = (MianliaoGoodsModel) goods.adapter.getItems().get(0);
        assertEquals("全棉府绸面料", cotton.getGoodsname());
        assertEquals("米", cotton.getUnit());
        // the camera button, the camera allowed: the picture selector's camera screen opens the phone's camera app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 600 ms
        categories.requireView().findViewById(R.id.button1).performClick();
        Intent camera = shadowOf(categories.requireActivity()).getNextStartedActivity();
        Activity selector = Robolectric.buildActivity(PictureSelectorTransparentActivity.class, camera).setup().get();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(selector).getNextStartedActivity().getAction());

        JYShellFabricBuyInfoFragment requests = (JYShellFabricBuyInfoFragment) page(home, R.id.mian_seeresult);
        Session.await("the buying requests", () -> requests.getAdapter().getData().size() == 4);
        assertEquals("找蕾丝花边", ((JYFabricSendHistoryBean) requests.getAdapter().getData().get(0)).getTitle());
    }

    /**
     * On a phone: the channel's rows show on the screen, in its refresh layout, and a finger starts its four
     * entries; the 涤纶 results (as a category's attribute opens them) and the 真丝 search results show their fabrics, a
     * pull up on the 涤纶 rows asks for the next page, and the results' camera, sort tabs and back, the 找面料 form's
     * pickers, 发布 and back, and the channel's back answer a finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void channelEntriesAndResultsOnAPhone() throws Exception {
        JYShellFabricActivity home = channel();
        Screens.settle("the best sellers on the screen", () -> Screens.onScreen(home, "面料榜"));
        assertFalse(Screens.texts(home).contains("SmartRefreshLayout"));
        Intent categories = Screens.touched(home, home.getHeaderView().findViewById(R.id.mian_category));
        assertTrue(Robolectric.buildActivity(ArbitraryFragmentActivity.class, categories).setup().get()
                .getSupportFragmentManager().getFragments().get(0) instanceof JYShellFabricCategoryFragment);
        Intent requests = Screens.touched(home, home.getHeaderView().findViewById(R.id.mian_seeresult));
        ArbitraryFragmentActivity requestsPage = Robolectric.buildActivity(ArbitraryFragmentActivity.class, requests).setup().get();
        assertTrue(requestsPage.getSupportFragmentManager().getFragments().get(0) instanceof JYShellFabricBuyInfoFragment);
        // the requests read their colour, scene and expected price after the labels; one without a price the label alone
        View requestRows = requestsPage.findViewById(R.id.fabric_recyclerview);
        Screens.scrollTo(requestRows, "颜色要求: 米白色");
        assertNotNull(Screens.withText(requestRows, "应用场景: 裙摆"));
        assertNotNull(Screens.withText(requestRows, "期望价格: 1.50"));
        Screens.scrollTo(requestRows, "期望价格: ");
        assertFalse(Screens.texts(requestRows), Screens.texts(requestRows).contains("null"));
        Intent looking = Screens.touched(home, home.getHeaderView().findViewById(R.id.mian_looking));
        assertEquals(JYLookingShellFabricActivity.class.getName(), looking.getComponent().getClassName());
        assertEquals(JYFocusMarketActivity.class.getName(),
                Screens.touched(home, home.getHeaderView().findViewById(R.id.mian_focusmarket)).getComponent().getClassName());

        JYFabricMianliaoGoodsActivity polyester = Robolectric.buildActivity(JYFabricMianliaoGoodsActivity.class, new Intent()
                .putExtra("catid", "1402").putExtra("attr_value_id", "1421").putExtra("title", "涤纶")).setup().get();
        Screens.settle("the polyester chiffon on the screen", () -> Screens.onScreen(polyester, "涤纶雪纺面料"));
        assertFalse(Screens.texts(polyester).contains("SmartRefreshLayout"));
        assertEquals(1, polyester.getPageIndex());
        SmartRefreshLayout more = polyester.findViewById(R.id.smartrefresh);
        pullUp(polyester.findViewById(R.id.mianliao_goods_recyclerview));
        Session.await("the next page answered", () -> more.getState() == RefreshState.LoadFinish);
        assertEquals("page 2 asked, and it has no more", 1, polyester.getPageIndex());

        JYNewFabricShellGoodsActivity silk = Robolectric.buildActivity(JYNewFabricShellGoodsActivity.class,
                new Intent().putExtra("keyword", "真丝").putExtra("title", "真丝")).setup().get();
        Screens.settle("the silk crepe on the screen", () -> Screens.onScreen(silk, "真丝双绉面料"));
        assertFalse(Screens.texts(silk).contains("SmartRefreshLayout"));
        assertTrue(silk.findViewById(R.id.new_fabric_search_ll).getHeight() > 0);
        // the results' camera and the channel's back lie above the lists, where a finger reaches them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 600 ms
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                Screens.touched(silk, silk.findViewById(R.id.new_fabric_iv_search_image)).getComponent().getClassName());
        assertFalse(silk.isFinishing());
        // 人气 and 新品 above the fabrics each pick their own order; the back closes the results
        Screens.touch(silk.findViewById(R.id.new_fabric_shell_rl_hit));
        Screens.settle("人气 chosen", () -> silk.findViewById(R.id.view_hit).getVisibility() == View.VISIBLE
                && silk.findViewById(R.id.view_default).getVisibility() == View.GONE);
        Screens.touch(silk.findViewById(R.id.new_fabric_shell_rl_new));
        Screens.settle("新品 chosen", () -> silk.findViewById(R.id.view_new).getVisibility() == View.VISIBLE
                && silk.findViewById(R.id.view_hit).getVisibility() == View.GONE);
        Screens.touch(silk.findViewById(R.id.new_fabric_img_back));
        Screens.settle("the results closed", silk::isFinishing);

        // 找面料: 选择类别 and 选择单位 open their own pickers, 发布 checks the form (a 0 amount: its toast stops at the
        // hidden colour, CommonUtils.kt:222), the back closes the form
        JYLookingShellFabricActivity form = Robolectric.buildActivity(JYLookingShellFabricActivity.class, looking).setup().get();
        Screens.settle("the types and units", () -> "米".equals(((TextView) form.findViewById(R.id.tv_unit)).getText().toString()));
        Screens.touch(form.findViewById(R.id.ll_type_class));
        Screens.settle("the types' picker", () -> picker().equals(List.of("梭织", "针织", "蕾丝")));
        choose(1);
        assertEquals("针织", ((TextView) form.findViewById(R.id.tv_classname)).getText().toString());
        Screens.touch(form.findViewById(R.id.ll_type_number));
        Screens.settle("the units' picker", () -> picker().equals(List.of("米", "码", "公斤")));
        choose(2);
        assertEquals("公斤", ((TextView) form.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals(List.of(1, 2), List.of(form.getClassIndex(), form.getUnitIndex()));
        // a description pasted past its 200 characters is cut back to them
        EditText desc = form.findViewById(R.id.ed_fabric_desc);
        Screens.hiddenToast(assertThrows(StringIndexOutOfBoundsException.class, () -> desc.setText("白色，克重180".repeat(30))));
        assertEquals(200, desc.length());
        ((EditText) form.findViewById(R.id.et_fabric_title_name)).setText("求购全棉汗布");
        ((EditText) form.findViewById(R.id.ed_fabric_desc)).setText("白色，克重180");
        ((EditText) form.findViewById(R.id.et_fabric_requirement)).setText("0");
        ((EditText) form.findViewById(R.id.et_fabric_contact_number)).setText("13800000001");
        Screens.touch(form.findViewById(R.id.tv_fabric_publish));
        Screens.settleToHiddenToast("需求量不能为0!", () -> true);
        Screens.touch(form.findViewById(R.id.iv_titleBar_left_img));
        Screens.settle("the form closed", form::isFinishing);
        Screens.touch(home.findViewById(R.id.fabric_back));
        Screens.settle("the channel closed", home::isFinishing);
    }

    /** The choices of the picker that showed last, while it shows. */
    private static List<?> picker() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return List.of();
        }
        RecyclerView choices = popup.getContentView().findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData();
    }

    /** Taps a choice of the picker that shows; the picker closes. */
    private static void choose(int position) throws InterruptedException {
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler_view);
        choices.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle("the picker closed", () -> picker().isEmpty());
    }

    /** A finger's drag up the view from its middle, as a user pulls a list for more. */
    private static void pullUp(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + step * 16L, action, x, y - step * 25, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The search page's hot words; a blank search goes nowhere, a fabric word lists its fabrics and advert. */
    @Test
    public void searchFindsFabricsAndTheirAdvert() throws Exception {
        JYShellFabricActivity home = channel();
        home.findViewById(R.id.fabric_title_ll).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        JYSearchFabricActivity search = Robolectric.buildActivity(JYSearchFabricActivity.class, opened).setup().get();
        Session.await("the hot words and stores", () -> search.mWordsAdapter.getData().size() == 3
                && search.mAdapter.getData().size() == 1);
        assertEquals("雪纺", search.mWordsAdapter.getData().get(0));

        EditText box = search.findViewById(R.id.et_search_fabric_search);
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        box.setText("雪纺");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("雪纺", results.getStringExtra("keyword"));
        assertEquals(1, search.mHeaderHistoryFlowLayout.getAdapter().getTagDatas().size());

        JYNewFabricShellGoodsActivity found = Robolectric.buildActivity(JYNewFabricShellGoodsActivity.class, results).setup().get();
        Session.await("the chiffon fabrics and their advert", () -> found.adapter.getData().size() == 1
                && found.getBinding().headerLayout.getVisibility() == View.VISIBLE
                && found.getBinding().headerName.getText().length() > 0);
        assertEquals("涤纶雪纺面料", ((MianliaoGoodsModel) found.adapter.getData().get(0)).getGoodsname());
        assertEquals("雪纺面料专场", found.getBinding().headerName.getText().toString());
        // the advert's detail page
        found.getBinding().headerLayout.performClick();
        Intent detail = shadowOf(found).getNextStartedActivity();
        FabricShellAdvDetailActivity advert = Robolectric.buildActivity(FabricShellAdvDetailActivity.class, detail).setup().get();
        assertEquals("雪纺面料专场", ((TextView) advert.findViewById(R.id.fabric_shell_adv_detail_tv_title)).getText().toString());
    }

    /**
     * A buying request with two photos stops at the phone check, whose pattern the first commit hides as an empty
     * literal (CommonUtils.isEmptyPattern, CommonUtils.kt:836; its toast's colour too, CommonUtils.kt:222); the user's
     * own requests are listed and one is taken down.
     */
    @Test
    public void buyingRequestFormAndOwnRequests() throws Exception {
        StubServer server = StubServer.forTest();
        JYShellFabricActivity home = channel();
        home.getHeaderView().findViewById(R.id.mian_looking).performClick();
        JYLookingShellFabricActivity form = Robolectric.buildActivity(JYLookingShellFabricActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView type = form.findViewById(R.id.tv_classname);
        Session.await("the types and units", () -> "梭织".equals(type.getText().toString()));
        assertEquals("米", ((TextView) form.findViewById(R.id.tv_unit)).getText().toString());
        ((EditText) form.findViewById(R.id.et_fabric_title_name)).setText("求购全棉汗布");
        ((EditText) form.findViewById(R.id.ed_fabric_desc)).setText("白色，克重180");
        ((EditText) form.findViewById(R.id.et_fabric_requirement)).setText("300");
        ((EditText) form.findViewById(R.id.et_fabric_contact_number)).setText("13800000001");
        assertTrue(form.findViewById(R.id.tv_fabric_publish).isEnabled());

        RecyclerView photos = form.findViewById(R.id.fabric_upload_photo);
        laidOut(photos);
        // the picker refuses a second opening within its double-click time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"swatch-front", "swatch-back"}) {
            File picture = File.createTempFile(name, ".png");
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture);
            picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getAbsolutePath()));
        }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Session.await("the two photos", () -> form.mAdapter.getData().size() == 2);

        try {
            form.findViewById(R.id.tv_fabric_publish).performClick();
            throw new AssertionError("the phone check passed");
        } catch (StringIndexOutOfBoundsException stop) {
            assertEquals(4, server.state().list("fabric_needs").size());
        }

        form.findViewById(R.id.tv_titleBar_right_text).performClick();
        JYFabricSendHistory mine = Robolectric.buildActivity(JYFabricSendHistory.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        Session.await("the own requests", () -> mine.mAdapter.getData().size() == 2);
        RecyclerView rows = mine.findViewById(R.id.fabric_send_history_container);
        laidOut(rows);
        assertEquals("找蕾丝花边", ((TextView) rows.getChildAt(0).findViewById(R.id.fabric_item_title)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.fabric_item_delete).performClick();
        Session.await("the request taken down", () -> mine.mAdapter.getData().size() == 1);
        assertNull(server.state().find("fabric_needs", "id", "4"));
    }

    /**
     * The market news page's banner, hot news and news list, on a phone, with its 更多 below the news where a finger
     * reaches it; a store's news, and a store that is gone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void marketNewsAndAStoresNews() throws Exception {
        JYShellFabricActivity home = channel();
        home.getHeaderView().findViewById(R.id.mian_focusmarket).performClick();
        JYFocusMarketActivity market = Robolectric.buildActivity(JYFocusMarketActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AutoTextView hot = market.findViewById(R.id.autoText);
        Session.await("the news", () -> market.getAdapter().getItems().size() == 3 && hot.texts != null);
        assertEquals(2, hot.texts.size());
        assertEquals(List.of("真丝面料到货", "棉价走势周报", "春季面料流行趋势"), titles(market.getAdapter().getItems()));
        assertEquals(1, ((NineOneCommonBanner) market.findViewById(R.id.market_focus_banner)).getData().size());
        // 更多 takes the finger's tap (its handler, ActivityClickHandler.kt:335, does nothing more in the first commit)
        View more = market.findViewById(R.id.mianliao_news_more);
        View.OnClickListener own = shadowOf(more).getOnClickListener();
        List<View> tapped = new ArrayList<>();
        more.setOnClickListener(v -> { tapped.add(v); own.onClick(v); });
        Screens.touch(more);
        Screens.settle("更多 tapped", () -> tapped.contains(more));

        // a store page's news row opens its news with the store's id
        JYMianliaoStoreNewsActivity store = Robolectric.buildActivity(JYMianliaoStoreNewsActivity.class,
                new Intent().putExtra("storeid", "2701")).setup().get();
        Session.await("the store's news", () -> store.mAdapter.items.size() == 2);
        assertEquals("真丝面料到货", ((TouTiaoBean) store.mAdapter.items.get(0)).getTitle());
        JYMianliaoStoreNewsActivity gone = Robolectric.buildActivity(JYMianliaoStoreNewsActivity.class,
                new Intent().putExtra("storeid", "9999")).setup().get();
        View none = gone.findViewById(R.id.noData);
        Session.await("no news", () -> none.getVisibility() == View.VISIBLE);
    }

    /** The news list loaded again from its first page shows that page alone, not after the news already shown. */
    @Test
    public void marketNewsReloadedFromTheFirstPage() throws Exception {
        JYShellFabricActivity home = channel();
        home.getHeaderView().findViewById(R.id.mian_focusmarket).performClick();
        JYFocusMarketActivity market = Robolectric.buildActivity(JYFocusMarketActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Session.await("the news", () -> market.getAdapter().getItems().size() == 3);
        market.setTabIndex(0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(market), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, done) -> FocusNewsListCoroutineKt.fetchNewsList(market, done));
        Session.await("the first page again", () -> market.getTabIndex() == 1);
        assertEquals(List.of("真丝面料到货", "棉价走势周报", "春季面料流行趋势"), titles(market.getAdapter().getItems()));
    }

    /** Two new finds side by side in the grid, one with two pictures and one with one, each page through their own. */
    @Test
    public void newFindsSideBySideShowTheirOwnPictures() throws Exception {
        JYShellFabricActivity home = channel();
        List<MianLiaoModel.MianliaoNewsBean> finds = new ArrayList<>();
        for (JYMultiTypeFabricBean item : home.mAdapter.getData()) {
            if (item.getItemType() == JYMultiTypeFabricBean.ITEM_NEW_FIND && finds.size() < 2) {
                finds.add(item.getNewFindBean());
                for (int i = finds.size(); i < 3; i++) {
                    item.getNewFindBean().getImages().add(new Images(item.getNewFindBean().getTitle(), "/img/find-" + i + ".png", ""));
                }
            }
        }
        home.mAdapter.notifyDataSetChanged();
        RecyclerView list = home.findViewById(R.id.container);
        List<Integer> pages = new ArrayList<>();
        for (MianLiaoModel.MianliaoNewsBean find : finds) {
            ViewPager[] pager = new ViewPager[1];
            Screens.settle(find.getTitle(), () -> (pager[0] = pagerOf(list, find.getTitle())) != null || Screens.scroll(list));
            pages.add(pager[0].getAdapter().getCount());
        }
        assertEquals(List.of(2, 1), pages);
    }

    /** The picture pager of the list's row whose title is title, or null while no such row shows. */
    private static ViewPager pagerOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_title);
            if (shown != null && title.equals(shown.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.autoloop_viewpager);
            }
        }
        return null;
    }

    private static List<String> titles(List<?> news) {
        List<String> titles = new ArrayList<>();
        for (Object n : news) {
            titles.add(((MianliaoNewsModel) n).getTitle());
        }
        return titles;
    }
}
