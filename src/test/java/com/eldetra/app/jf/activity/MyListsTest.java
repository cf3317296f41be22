package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.account.MyAccountTest.await;
import static com.eldetra.app.jf.activity.account.MyAccountTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.fragment.MyCollectGoodsFragment;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog.ConfirmDialog;
import stubserver.State;
import stubserver.StubServer;

/** The Me tab's lists: footprints, collected goods, followed stores. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /** The view id in the row at position of list, scrolled to and laid out. */
    private static View at(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Confirms the dialog showing (a touch's click runs on the next frame). */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).builder.positiveButton.performClick();
    }

    private static String ids(JsonArray items, String field) {
        StringBuilder ids = new StringBuilder();
        items.forEach(e -> ids.append(e.isJsonObject() ? e.getAsJsonObject().get(field).getAsString() : e.getAsString())
                .append(' '));
        return ids.toString().trim();
    }

    /**
     * Footprints list the viewed goods by day, newest first, and delete the day chosen (nothing chosen, nothing
     * deleted; 管理, a day's mark and 删除 touched on a phone); collected goods list all or those whose price changed,
     * and cancel the one chosen (管理/完成, its mark and 删除 touched); followed stores list their goods on sale and
     * unfollow the one whose 删除 is touched.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void footprintsCollectsAndFollowsChangeOnTheServer() throws Exception {
        State server = StubServer.forTest().state();
        NewTabAccountFragment me = NewTabAccountFragmentTest.meTab();

        JYFootprintActivity footprints = Robolectric.buildActivity(JYFootprintActivity.class,
                NewTabAccountFragmentTest.menu(me, "我的足迹")).setup().get();
        RecyclerView days = footprints.findViewById(R.id.footprint_recyclerview);
        await("the footprints", () -> texts(days).startsWith("2024-03-19|¥59.00|弹力休闲裤|浏览量980"));
        // the list lies between the title row and the delete bar: the day before shows as it scrolls on
        days.scrollToPosition(2);
        await("the day before", () -> texts(days).contains("浏览量980|2024-03-18"));
        Screens.touch(footprints.findViewById(R.id.tv_manager_foot_print));
        await("the delete bar", () -> footprints.findViewById(R.id.footprint_bottom).getVisibility() == View.VISIBLE);
        Screens.touch(footprints.findViewById(R.id.btn_footprint_delete));
        confirm();
        assertEquals("1 2 3", ids(server.user("100001").getAsJsonArray("traces"), "id"));
        // the header of 2024-03-18 (after 03-19's header and goods) takes that day's two goods
        Screens.touch(at(days, 2, R.id.iv_adapter_foot_print_history_header));
        footprints.findViewById(R.id.btn_footprint_delete).performClick();
        confirm();
        // the server deletes them; the page's "删除足迹成功" toast then stops on the first commit's empty colour
        // (CommonUtils.kt:222) before the list reloads
        await("the deletion", () -> ids(server.user("100001").getAsJsonArray("traces"), "id").equals("3"));

        MyCollectGoodsFragment collected = (MyCollectGoodsFragment) Robolectric.buildActivity(ArbitraryFragmentActivity.class,
                NewTabAccountFragmentTest.menu(me, "收藏商品")).setup().get().getSupportFragmentManager().getFragments().get(0);
        View page = collected.requireView();
        View collects = page.findViewById(R.id.rv_my_collect_goods);
        // the list loads its first page, then asks for more (none) as it nears its end
        await("the collected goods", () -> texts(collects).contains("修身牛津纺衬衫") && texts(collects).contains("法式收腰连衣裙")
                && !collected.loading);
        page.findViewById(R.id.menu_change).performClick();
        await("the goods whose price changed", () -> !texts(collects).contains("修身牛津纺衬衫")
                && texts(collects).contains("法式收腰连衣裙"));
        // 管理 turns to 完成 over the 全选/删除 bar, and 完成 puts the bar away again
        TextView manage = page.findViewById(R.id.tv_manager_collection);
        View bar = page.findViewById(R.id.my_collect_bottom);
        Screens.touch(manage);
        Screens.settle("完成 over the bar", () -> bar.isShown() && "完成".equals(manage.getText().toString()));
        Screens.touch(manage);
        Screens.settle("the bar put away", () -> !bar.isShown() && "管理".equals(manage.getText().toString()));
        Screens.touch(manage);
        Screens.touch(at((RecyclerView) collects, 0, R.id.foot_item_check));
        Screens.touch(page.findViewById(R.id.footprint_delete));
        await("the cancelled collect", () -> ids(server.user("100001").getAsJsonArray("collect_goods"), "goods_id")
                .equals("30007"));
        // the collects' search icon shows at phone size and opens the search of the collects under a finger
        Screens.touch(page.findViewById(R.id.iv_collect_search));
        Screens.settle("the search", () -> shadowOf(collected.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(JYSearchActivityV2.class.getName(),
                shadowOf(collected.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        View stores = Robolectric.buildActivity(ArbitraryFragmentActivity.class,
                NewTabAccountFragmentTest.menu(me, "关注店铺")).setup().get().findViewById(R.id.follow_store_fragment_sw);
        await("the followed stores", () -> texts(stores).startsWith("广州男装批发|目前有货6款") && texts(stores).contains("杭派女装档口|目前有货5款"));
        Screens.touch(at((RecyclerView) stores, 1, R.id.delete));
        confirm();
        await("the unfollow on the server", () -> ids(server.user("100001").getAsJsonArray("follow_stores"), null).equals("2002"));
        // the app reloads the list while the unfollow is on its way; where the reload was answered first, the user pulls
        // the list down again once it has settled
        SmartRefreshLayout refresh = (SmartRefreshLayout) stores.getParent().getParent();
        await("the unfollowed store gone", () -> {
            if (texts(stores).contains("杭派女装档口")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (refresh.getState() == RefreshState.None) {
                    refresh.autoRefresh();
                }
            }
            return !texts(stores).contains("杭派女装档口");
        });
        assertFalse(texts(stores).isEmpty());
    }
}
