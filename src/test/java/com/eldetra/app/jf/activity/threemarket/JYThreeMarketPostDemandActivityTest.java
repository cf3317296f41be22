package com.eldetra.app.jf.activity.threemarket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYP3MDemandListActivity;
import com.eldetra.app.jf.activity.JYPhase3MarketActivity;
import com.eldetra.app.jf.bean.JYP3MDemandBean;
import com.eldetra.app.jf.cos.CosServiceFactory;
import com.eldetra.app.jf.widgets.DemandPopupWindow;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Purchase demands, from the wholesale market's front page. Posting one fills the form, uploads two photos
 * through COS and stops at the first commit's hidden phone pattern; the order library lists the reviewed demands and
 * the publish history the user's own, where one is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class JYThreeMarketPostDemandActivityTest {

    /**
     * Post: type, product, quantity (a 0 is refused as typed), contact and two photos, which go to COS; sending
     * reaches the phone check, whose pattern the first commit hides (CommonUtils.isEmptyPattern, CommonUtils.kt:836):
     * its refusal toast stops at the hidden colour (CommonUtils.kt:222) and nothing reaches the server.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void postingADemandUploadsItsPhotosAndStopsAtTheHiddenPhonePattern() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        JYPhase3MarketActivity market = Robolectric.buildActivity(JYPhase3MarketActivity.class).setup().get();
        market.findViewById(R.id.iv_send_demand).performClick();
        JYThreeMarketPostDemandActivity page = Robolectric.buildActivity(JYThreeMarketPostDemandActivity.class,
                shadowOf(market).getNextStartedActivityForResult().intent).setup().get();
        // the type's row reads what it asks for, and a finger on it opens the types
        TextView type = page.findViewById(R.id.three_market_post_demand_tv_buy_type);
        assertEquals("选择求购类型", type.getHint().toString());
        Screens.touch(type);
        Screens.settle("the types", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof DemandPopupWindow);
        DemandPopupWindow types = (DemandPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("求代加工", "求大量批发"), types.popupView.getData());
        types.popupView.getOnItemClickListener().onItemClick(types.popupView, null, 0);
        ((EditText) page.findViewById(R.id.three_market_post_demand_et_product_name)).setText("雪纺连衣裙来样加工");
        EditText quantity = page.findViewById(R.id.three_market_post_demand_et_product_estimated_quantity);
        quantity.setText("0");
        assertEquals("", quantity.getText().toString());
        assertFalse(page.findViewById(R.id.three_market_post_demand_btn_confirm).isEnabled());
        quantity.setText("120000");
        ((EditText) page.findViewById(R.id.three_market_post_demand_et_contact_name)).setText("测试服饰店采购部");
        assertEquals("13800000001", ((EditText) page.findViewById(R.id.three_market_post_demand_et_contact_number)).getText().toString());

        RecyclerView photos = page.findViewById(R.id.three_market_post_demand_recycler_view);
        // the picker turns away a tap within its double-tap time of the last one, whose time an earlier test class in
        // this JVM may have left on another run of the test clock: it is cleared before and after this tap
        Screens.forgetPickerOpening();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getChildAt(0).findViewById(R.id.three_market_post_demand_image_adapter_iv_image).performClick();
        Screens.forgetPickerOpening();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // a large photo first, whose upload finishes after the small one's
        File back = Screens.picture("back", 4, 3);
        for (File picture : new File[]{Screens.picture("front", 2000, 1500), back}) {
            picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getAbsolutePath()));
        }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Session.await("the uploads", () -> page.getImagePaths().size() == 2
                && page.findViewById(R.id.three_market_post_demand_btn_confirm).isEnabled());
        assertEquals("2/3", page.mBinding.threeMarketPostDemandTvImageNum.getText().toString());
        for (String key : page.getImagePaths()) {
            HttpURLConnection stored = (HttpURLConnection) new URL(server.base() + "/cos/"
                    + CosServiceFactory.COS_BUCKET_NAME + "/" + key).openConnection();
            assertEquals(key, 200, stored.getResponseCode());
        }

        int demands = server.state().list("bazaar_demands").size();
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> page.findViewById(R.id.three_market_post_demand_btn_confirm).performClick());
        assertEquals(demands, server.state().list("bazaar_demands").size());
        // the large photo deleted with its cross: the small one's upload is kept
        photos.getChildAt(0).findViewById(R.id.three_market_post_demand_image_adapter_iv_delete).performClick();
        assertEquals(1, page.getImagePaths().size());
        assertArrayEquals(Files.readAllBytes(back.toPath()), Screens.stored(server, page.getImagePaths().get(0)));
    }

    /**
     * Manage: the order library lists the reviewed demands newest first; the publish history (the post page's
     * title-bar link "发布历史") lists the user's own, reviewed or not, with their contact; deleting one removes it on the server, and the success toast stops at the hidden colour
     * (DeleteDemandCoroutine.kt:14, CommonUtils.kt:233).
     */
    @Test
    public void theLibraryListsReviewedDemandsAndTheHistoryDeletesOwnOnes() throws Exception {
        StubServer server = StubServer.forTest();
        Session.buyer();
        JYPhase3MarketActivity market = Robolectric.buildActivity(JYPhase3MarketActivity.class).setup().get();
        market.findViewById(R.id.iv_see_demand).performClick();
        JYP3MDemandListActivity library = Robolectric.buildActivity(JYP3MDemandListActivity.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        Session.await("the order library", () -> library.mAdapter.getData().size() == 3);
        assertEquals(List.of("男士衬衫长期采购", "纯棉T恤大量批发", "雪纺连衣裙来样加工"), titles(library));
        assertEquals("138****0004", library.mAdapter.getData().get(1).getMobile());

        market.findViewById(R.id.iv_send_demand).performClick();
        JYThreeMarketPostDemandActivity post = Robolectric.buildActivity(JYThreeMarketPostDemandActivity.class,
                shadowOf(market).getNextStartedActivityForResult().intent).setup().get();
        post.mBinding.threeMarketPostDemandTitleBar.rightTextView.performClick();
        JYP3MDemandListActivity history = Robolectric.buildActivity(JYP3MDemandListActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        Session.await("the publish history", () -> history.mAdapter.getData().size() == 2);
        assertEquals(List.of("牛仔裤代加工", "男士衬衫长期采购"), titles(history));
        assertEquals("13800000001", history.mAdapter.getData().get(0).getMobile());

        RecyclerView rows = history.findViewById(R.id.container);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        rows.getChildAt(0).findViewById(R.id.p3m_demand_item_delete).performClick();
        assertEquals("是否确定要删除？", history.getLoadingDialog().messageView.getText().toString());
        Throwable[] stop = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stop[0] = e);
        try {
            history.getLoadingDialog().builder.positiveButton.performClick();
            Session.await("the deletion", () -> stop[0] != null);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertTrue(String.valueOf(stop[0]), stop[0] instanceof StringIndexOutOfBoundsException);
        assertNull(server.state().find("bazaar_demands", "id", "9004"));
        assertEquals(3, server.state().list("bazaar_demands").size());
    }

    private static List<String> titles(JYP3MDemandListActivity page) {
        List<String> titles = new ArrayList<>();
        for (JYP3MDemandBean demand : page.mAdapter.getData()) {
            titles.add(demand.getTitle());
        }
        return titles;
    }
}
