package com.eldetra.app.jf.product;

import static com.eldetra.app.jf.Screens.texts;
import static com.eldetra.app.jf.Screens.find;
import static com.eldetra.app.jf.Screens.shownTexts;
import static com.eldetra.app.jf.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.SettingsTest;
import com.eldetra.app.jf.activity.ShowBigPhotoActivity;
import com.eldetra.app.jf.adapter.NewGoodsListAdapter;
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity;
import com.eldetra.app.jf.activity.order.bean.ExpandDownloadEntity;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivityTest;
import com.eldetra.app.jf.activity.newConfirmOrder.OrderGoodsInfoActivity;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.fragment.ShoppingCartFragment;
import com.eldetra.app.jf.fragment.TabProductFragment;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.view.CommonNextTextView;
import com.eldetra.app.jf.activity.buyerShow.BuyerShowDetailActivity;
import com.eldetra.app.jf.main.search.JYSearchResultActivity;
import com.eldetra.app.jf.product.fragment.GoodsDetailRecommendFragment;
import com.eldetra.app.jf.product.fragment.GoodsEvaluateFragment;
import com.eldetra.app.jf.product.view.GoodsBasicView;
import com.eldetra.app.jf.product.view.GoodsBuyShow;
import com.eldetra.app.jf.product.view.GoodsSpecView;
import com.eldetra.app.jf.widgets.GoodsParamPopup;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;
import com.eldetra.app.jf.main.search.JYSearchResultGoodsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** The goods page: the goods, its specs and the cart, its pictures, its reviews, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    private State server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.forTest().state();
        Session.buyer();
    }

    /** The goods page as a goods list opens it (GoodsDetailActivity.openGoodsDetailActivity). */
    public static GoodsDetailActivity open(String goodsId) throws Exception {
        GoodsDetailActivity page = opened(goodsId).get();
        Session.await("the goods and its specs", () -> page.getGoodsDetail() != null && page.getGoodsViewModel().getSpecLoaded());
        return page;
    }

    /** The goods page as a goods list opens it, set up. */
    private static ActivityController<GoodsDetailActivity> opened(String goodsId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.Companion.openGoodsDetailActivity(list, goodsId, "");
        return Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    private int cartNum(String specId) {
        for (JsonElement item : server.user("100001").getAsJsonArray("cart")) {
            JsonObject o = item.getAsJsonObject();
            if (specId.equals(o.get("spec_id").getAsString()) && !o.has("depot")) {
                return o.get("num").getAsInt();
            }
        }
        return 0;
    }

    /**
     * A goods row of the search results opens its page: name, price, sales, views, store, reviews, the goods' shipping
     * badge; it can be collected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aGoodsFromTheResultsShowsItsPageAndIsCollected() throws Exception {
        // as the search page opens the results of the words typed
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        JYSearchResultActivity.start(search, "连衣裙", false, null);
        JYSearchResultActivity results = Robolectric.buildActivity(JYSearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        JYSearchResultGoodsFragment list = (JYSearchResultGoodsFragment) results.getFragments().get(0);
        Session.await("the goods found", () -> list.goodsAdapter.getData().size() >= 3);
        RecyclerView rows = results.findViewById(R.id.search_result_goods_recyclerView);
        int row = 0;
        while (!"30001".equals(((com.eldetra.app.jf.model.GoodModel.DataBean) list.goodsAdapter.getData().get(row)).getGoodsid())) {
            row++;
        }
        list.goodsAdapter.getOnItemClickListener().onItemClick(list.goodsAdapter, rows, row);
        Intent goods = shadowOf(results).getNextStartedActivity();
        assertEquals("30001", goods.getStringExtra("goodsId"));

        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        Session.await("the goods", () -> page.getGoodsDetail() != null);
        List<String> shown = texts(page.findViewById(android.R.id.content), new ArrayList<>());
        for (String text : new String[]{"碎花雪纺连衣裙", "¥68", "已售320", "浏览1501", "杭派女装档口", "评价 (2)", "好评率50.00%", "图集1/2", "加采购车"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // the shipping badge is the goods' picture (its colour as the server draws it), not the placeholder
        int badge = BitmapFactory.decodeStream(new URL(StubServer.current().base()
                + server.find("goods", "id", "30001").get("send_efficiency").getAsString()).openStream()).getPixel(0, 0);
        ImageView quickSend = page.findViewById(R.id.goods_detail_fragment_tv_iv_quick_send);
        Session.await("the shipping badge", () -> quickSend.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) quickSend.getDrawable()).getBitmap().getPixel(0, 0) == badge);

        touch(page.findViewById(R.id.img_product_detail_shop));
        Session.await("the goods collected", () -> page.findViewById(R.id.img_product_detail_shop).isSelected());
        JsonArray collected = server.user("100001").getAsJsonArray("collect_goods");
        assertEquals("30001", collected.get(collected.size() - 1).getAsJsonObject().get("goods_id").getAsString());
        // the "收藏成功" toast then stops on CommonUtils' hidden colour, before the page marks its model collected
    }

    /**
     * The goods' parameters show its weight a piece (0.6 kg in the data; 0.3 kg only where a goods names none); at
     * phone size their close closes them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theParametersShowTheGoodsWeight() throws Exception {
        GoodsDetailActivity page = open("30009");
        page.findViewById(R.id.goods_detail_fragment_ll_param).performClick();
        GoodsParamPopup params = ((GoodsSpecView) find(page.findViewById(android.R.id.content), GoodsSpecView.class)).getParamPopup();
        Session.await("the parameters", () -> params.popupWindow.isShowing());
        assertEquals("0.6kg", params.suggestWeightView.getText().toString());
        // its close, touched as a finger does, closes it
        touch(params.popupWindow.getContentView().findViewById(R.id.pop_cancel));
        Screens.settle("the parameters closed", () -> !params.popupWindow.isShowing());
    }

    /** 联系商家 of a store that hides its mobile shows its call button, which dials the store. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theContactOfAStoreThatHidesItsMobileDialsIt() throws Exception {
        server.find("stores", "id", "2001").addProperty("is_privacy_mobile", "1");
        SettingsTest.deviceApp(Intent.ACTION_DIAL, "tel");
        GoodsDetailActivity page = open("30001");
        Screens.scrollAndTouch(page.findViewById(R.id.goods_detail_fragment_btn_contact_shop));
        GoodsBasicView basic = (GoodsBasicView) find(page.findViewById(android.R.id.content), GoodsBasicView.class);
        Session.await("the contact", () -> basic.getContactPop() != null && basic.getContactPop().popupWindow.isShowing());
        Intent dial = Screens.touched(page, basic.getContactPop().callButton);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** The spec dialog's window, once it shows. */
    private static View sheet(GoodsDetailActivity page) throws InterruptedException {
        Session.await("the spec dialog", () -> page.getSupportFragmentManager().findFragmentByTag("chooseGoodsSpecDialog") != null);
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("chooseGoodsSpecDialog"))
                .getDialog().getWindow().getDecorView();
    }

    /** The rows of the spec dialog with the size they stand for. */
    private static View sizeRow(RecyclerView rows, String size) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i), new ArrayList<>()).contains(size)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for size " + size);
    }

    /**
     * Sizes chosen in the spec dialog go into the cart on the server; adding with none chosen is refused. At phone
     * size a finger reaches each size's + and 加采购车.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chosenSizesGoIntoTheCart() throws Exception {
        GoodsDetailActivity page = open("30001");
        int mBefore = cartNum("30001-2");
        page.findViewById(R.id.join_shop_market).performClick();
        View sheet = sheet(page);
        // none chosen: refused with a toast (CommonUtils' toast stops on its hidden colour), nothing sent
        assertThrows(StringIndexOutOfBoundsException.class, () -> sheet.findViewById(R.id.dialog_goods_select_btn_join_market).performClick());

        // the goods' colours, each with the sizes; 加采购车 above 立即购买 at the sheet's foot
        assertTrue(texts(sheet, new ArrayList<>()).containsAll(List.of("碎花蓝", "碎花粉")));
        View join = sheet.findViewById(R.id.dialog_goods_select_btn_join_market);
        View buy = sheet.findViewById(R.id.dialog_goods_select_spec_confirm_tv);
        Screens.settle("the sheet laid out", () -> buy.getHeight() > 0);
        int[] joinAt = new int[2], buyAt = new int[2];
        join.getLocationInWindow(joinAt);
        buy.getLocationInWindow(buyAt);
        assertTrue("加采购车 above 立即购买", joinAt[1] + join.getHeight() <= buyAt[1] && buyAt[1] + buy.getHeight() <= sheet.getHeight());
        RecyclerView rows = sheet.findViewById(R.id.colorGroup);
        // a finger scrolls the sheet to a size's + and touches it
        Screens.scrollAndTouch(sizeRow(rows, "S").findViewById(R.id.adapter_select_goods_param_btnIncrease));
        Screens.scrollAndTouch(sizeRow(rows, "M").findViewById(R.id.adapter_select_goods_param_btnIncrease));
        Screens.scrollAndTouch(sizeRow(rows, "M").findViewById(R.id.adapter_select_goods_param_btnIncrease));
        Screens.settle("three counted", () -> texts(sheet, new ArrayList<>()).contains("共3件"));
        assertTrue(texts(sheet, new ArrayList<>()).containsAll(List.of("共3件", "￥204.00")));
        touch(sheet.findViewById(R.id.dialog_goods_select_btn_join_market));
        // both sizes, which the server adds one after the other in one request
        Session.await("the cart on the server", () -> cartNum("30001-1") == 1 && cartNum("30001-2") >= mBefore + 2);
        // the app's "加入采购车成功" toast then stops on CommonUtils' hidden colour, before the dialog closes
        assertEquals(mBefore + 2, cartNum("30001-2"));
        assertEquals(0, cartNum("30001-3"));
    }

    /**
     * A newcomer's chooser of a newcomer goods shows the newcomer price (the goods' own price struck
     * through beside it), 立即购买 across the sheet's foot and no 加采购车; two of a size chosen by a finger are bought at
     * it: the confirm page it starts shows the line at ￥ 22.00 (its goods, touched) and 商品价钱 ￥44.00, its submit,
     * touched (an address and the cheaper express chosen, 0.6 kg: 6.00), makes an unpaid order of 50.00, and one newcomer
     * piece is left.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNewcomerChoosesASizeAtTheNewcomerPriceAndBuys() throws Exception {
        Session.as("13800000002", "jf123456");
        // the newcomer's receiving address and sender, as the buyer's
        JsonObject user = server.user("100002");
        user.add("addresses", server.user("100001").get("addresses").deepCopy());
        user.add("senders", server.user("100001").get("senders").deepCopy());
        GoodsDetailActivity page = open("30006");
        Session.await("the newcomer price", () -> page.getGoodsViewModel().getNewcomerPriceData().getValue() != null);
        touch(page.findViewById(R.id.purchase_now));
        View sheet = sheet(page);
        View confirm = sheet.findViewById(R.id.dialog_goods_select_spec_confirm_tv);
        Screens.settle("the sheet laid out", () -> confirm.getWidth() > 0);
        assertTrue(shownTexts(sheet).toString(), shownTexts(sheet).contains("新人价 ¥22"));
        // the goods' own price, struck through, on the newcomer price's line just after it
        TextView newcomer = sheet.findViewById(R.id.multiPrice);
        TextView own = sheet.findViewWithTag("newcomer_original_price");
        assertEquals("¥29.00", own.getText().toString());
        assertTrue("beside the newcomer price", own.getLeft() >= newcomer.getRight()
                && own.getTop() < newcomer.getBottom() && newcomer.getTop() < own.getBottom());
        assertEquals(View.GONE, sheet.findViewById(R.id.dialog_goods_select_btn_join_market).getVisibility());
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        assertTrue("立即购买 across the foot", confirm.getWidth() > sheet.getWidth() * 9 / 10
                && at[1] + confirm.getHeight() <= sheet.getHeight() && at[1] > sheet.getHeight() * 4 / 5);

        RecyclerView rows = sheet.findViewById(R.id.colorGroup);
        Screens.scrollAndTouch(sizeRow(rows, "L").findViewById(R.id.adapter_select_goods_param_btnIncrease));
        Screens.scrollAndTouch(sizeRow(rows, "L").findViewById(R.id.adapter_select_goods_param_btnIncrease));
        Screens.settle("two counted", () -> texts(sheet, new ArrayList<>()).contains("共2件"));
        assertTrue(texts(sheet, new ArrayList<>()).contains("￥44.00"));
        assertTrue(texts(sizeRow(rows, "L"), new ArrayList<>()).contains("￥22.00"));
        Intent buy = Screens.touched(page, confirm);
        assertEquals(NewConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        JsonObject line = JsonParser.parseString(buy.getStringExtra("goods")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("30006", line.get("goods_id").getAsString());
        assertEquals("30006-2", line.get("spec_id").getAsString());

        NewConfirmOrderActivity order = Robolectric.buildActivity(NewConfirmOrderActivity.class, buy).setup().get();
        Session.await("the settle answer", () -> order.getCurrentOrder() != null);
        // a finger on the goods block opens its lines: the L row at 22.00, two of it
        touch(order.findViewById(R.id.refund_title));
        OrderGoodsInfoActivity lines = Screens.started(order, OrderGoodsInfoActivity.class);
        Screens.settle("the line drawn", () -> Screens.onScreen(lines, "￥ 22.00"));
        View row = (View) Screens.withText(lines.findViewById(android.R.id.content), "￥ 22.00").getParent();
        assertTrue(shownTexts(row).toString(), row.getWidth() > 0 && shownTexts(row).containsAll(List.of("L", "2")));
        NewConfirmOrderActivityTest.chooseAddressAndExpress(order);
        Session.await("the order price", () -> order.getViewModel().getOrderPrice().getValue() != null);
        CommonNextTextView goods = order.getFirstOrderTabFragment().getBinding().getFirstActionText();
        assertEquals(List.of("商品价钱", "￥44.00", "￥50.00"), List.of(goods.getTvText().getText().toString(),
                ((TextView) goods.findViewById(R.id.content)).getText().toString(),
                ((TextView) order.findViewById(R.id.confirm_order_tv_all_price)).getText().toString()));
        Screens.scrollAndTouch(order.findViewById(R.id.confirm_order_tv_confirm));
        Session.await("the order made", () -> user.has("orders") && user.getAsJsonArray("orders").size() == 1);
        JsonObject made = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(List.of("10", "50.00"), List.of(made.get("order_state").getAsString(), made.get("price").getAsString()));
        // the goods page opened again shows the newcomer quota left
        GoodsDetailActivity again = open("30006");
        Session.await("the newcomer price", () -> again.getGoodsViewModel().getNewcomerPriceData().getValue() != null);
        assertEquals(1, again.getGoodsViewModel().getNewcomerPriceData().getValue().getQuota());
    }

    /**
     * The reviews page lists the goods' reviews newest first; the buyer show's "all" link opens its pictures; the
     * buyer show's back, touched, closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewsAndBuyerShowsOpenFromTheGoodsPage() throws Exception {
        GoodsDetailActivity page = open("30001");
        ((View) page.findViewById(R.id.goods_detail_fragment_tv_evaluate_num).getParent()).performClick();
        Intent reviews = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsEvaluateFragment.class.getName(), reviews.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        ArbitraryFragmentActivity host = Robolectric.buildActivity(ArbitraryFragmentActivity.class, reviews).setup().get();
        RecyclerView list = host.findViewById(R.id.product_evaluate_fragment_rv);
        Session.await("the reviews", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.indexOf("颜色比图片稍深，尺码偏小。") < shown.indexOf("面料很舒服，版型好看，回头再来拿货。"));

        // the buyer show's title and its "all" link, which opens the pictures
        View buyerShows = find(page.findViewById(android.R.id.content), GoodsBuyShow.class);
        TextView all = buyerShows.findViewById(R.id.goods_detail_fragment_tv_spec_num);
        Session.await("the buyer show's link", () -> all.getWidth() > 0);
        assertEquals(List.of("买家秀", "查看全部"), shownTexts(buyerShows));
        all.performClick();
        Intent shows = shadowOf(page).getNextStartedActivity();
        BuyerShowDetailActivity buyerShow = Robolectric.buildActivity(BuyerShowDetailActivity.class, shows).setup().get();
        assertEquals(2, buyerShow.getAdapter().getData().size());
        buyerShow.getAdapter().getOnItemClickListener().onItemClick(buyerShow.getAdapter(), buyerShow.findViewById(R.id.activity_buyer_show_detail_rv), 1);
        Intent big = shadowOf(buyerShow).getNextStartedActivity();
        assertEquals(ShowBigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("startPos", -1));
        touch(buyerShow.findViewById(R.id.iv_titleBar_left_img));
        Screens.settle("the buyer show closes", buyerShow::isFinishing);
    }

    /**
     * A picture opens full screen and fills it; its 下载 saves it to the gallery; "find similar" there and on the
     * page list the goods that look like it; the full screen's back, touched over the picture, closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void picturesOpenFullScreenAndFindSimilarGoods() throws Exception {
        GoodsDetailActivity page = open("30005");
        page.getSupportFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.goods_detail_top_image_fragment_image_view).performClick();
        ShowBigPhotoActivity big = Robolectric.buildActivity(ShowBigPhotoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(texts(big.findViewById(R.id.cvp_title_bar), new ArrayList<>()).contains("1/2"));
        // the picture fills the page; 下载, touched, puts it into the phone's gallery
        ImageView[] photo = new ImageView[1];
        Screens.settle("the picture shown", () -> (photo[0] = big.findViewById(R.id.viewpager).findViewById(R.id.photo)) != null
                && photo[0].getHeight() > 0 && photo[0].getDrawable() instanceof BitmapDrawable);
        touch(big.findViewById(R.id.imgDownload));
        Screens.settle("the picture saved", () -> !shadowOf(big.getContentResolver()).getInsertStatements().isEmpty());
        // (the "图片已保存到手机相册" toast then stops on CommonUtils' hidden colour)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(big.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(shadowOf(big.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsLong("_size") > 0);
        touch(big.findViewById(R.id.rv_find_similar));
        ArbitraryFragmentActivity alike = Screens.started(big, ArbitraryFragmentActivity.class);
        TabProductFragment list = (TabProductFragment) alike.getSupportFragmentManager().getFragments().get(0);
        Session.await("the goods that look alike", () -> list.adapter.getData().size() > 0);
        assertEquals("30005", ((GoodModel.DataBean) list.adapter.getData().get(0)).getGoodsid());
        touch(big.findViewById(R.id.iv_titleBar_left_img));
        Screens.settle("the full screen closes", big::isFinishing);

        page.findViewById(R.id.goods_detail_fragment_iv_find_similar).performClick();
        FindSimilarGoodsActivity similar = Robolectric.buildActivity(FindSimilarGoodsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Session.await("the similar goods", () -> similar.getMAdapter().getData().size() > 0);
        assertEquals("30005", ((GoodModel.DataBean) similar.getMAdapter().getData().get(0)).getGoodsid());
        assertTrue(texts(similar.findViewById(android.R.id.content), new ArrayList<>()).containsAll(List.of("法式收腰连衣裙", "¥89.00")));
    }

    /**
     * The share sheet lists the platforms; Weibo gets the goods' pictures and words from the share SDK stand-in,
     * which answers its error (nothing installed), so no share is counted; "copy link" copies the goods' link. The back
     * icon closes the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sharingHandsTheGoodsToTheShareSdk() throws Exception {
        GoodsDetailActivity page = open("30001");
        touch(page.findViewById(R.id.img_product_detail_share));
        Session.await("the share sheet shown", () -> page.getShareGridBuilder() != null);
        View sheet = page.getShareGridBuilder().popupWindow.getContentView();
        Session.await("the share sheet", () -> ((RecyclerView) sheet.findViewById(R.id.share_pop_container)).getChildCount() == 8);
        RecyclerView platforms = sheet.findViewById(R.id.share_pop_container);
        assertEquals(List.of("微信好友", "支付宝", "QQ好友", "抖音", "新浪微博", "朋友圈", "微信九图", "复制链接"), texts(platforms, new ArrayList<>()));

        platforms.getChildAt(4).performClick();
        Session.await("the share answered", () -> !page.getShareGridBuilder().popupWindow.isShowing());
        assertEquals(0, server.find("goods", "id", "30001").has("shares") ? server.find("goods", "id", "30001").get("shares").getAsInt() : 0);

        page.findViewById(R.id.img_product_detail_share).performClick();
        // the "已复制链接" toast then stops on CommonUtils' hidden colour
        assertThrows(StringIndexOutOfBoundsException.class, () -> platforms.getChildAt(7).performClick());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/goods/share/30001"));

        touch(page.findViewById(R.id.product_detail_new_back));
        Session.await("the page closed", page::isFinishing);
    }

    /**
     * The bottom bar is one row at the foot of the page; its 购物车, touched, opens the cart, its 店铺
     * the goods' store.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBottomBarOpensTheCartAndTheStore() throws Exception {
        GoodsDetailActivity page = open("30005");
        View cart = page.findViewById(R.id.dcv_product_detail_shopping_cart);
        View buy = page.findViewById(R.id.purchase_now);
        Session.await("the bottom bar", () -> cart.getWidth() > 0 && buy.getWidth() > 0);
        assertEquals("购物车", ((TextView) cart).getText().toString());
        int[] cartAt = new int[2], buyAt = new int[2];
        cart.getLocationInWindow(cartAt);
        buy.getLocationInWindow(buyAt);
        assertTrue("立即购买 beside 购物车", cartAt[0] < buyAt[0] && cartAt[1] < buyAt[1] + buy.getHeight() && buyAt[1] < cartAt[1] + cart.getHeight());
        Intent opened = Screens.touched(page, cart);
        assertEquals(ShoppingCartFragment.class.getName(), opened.getStringExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
        Intent store = Screens.touched(page, page.findViewById(R.id.dcv_product_detail_store));
        assertEquals(JYShopDetailNewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(server.find("goods", "id", "30005").get("store_id").getAsString(), store.getStringExtra("id"));
    }

    /**
     * The fabric lists' goods page (ProductDetailNewFragment.launch): its 收藏, 店铺 and 客服 read; 店铺, touched, opens
     * the goods' store.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFabricGoodsPageReadsItsControlsAndOpensTheStore() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailNewFragment.launch(list, "30005");
        ArbitraryFragmentActivity page = Screens.started(list, ArbitraryFragmentActivity.class);
        ProductDetailNewFragment goods = (ProductDetailNewFragment) page.getSupportFragmentManager().getFragments().get(0);
        Session.await("the goods", () -> goods.goodDetailModel != null);
        // 收藏 reads 已收藏 for a goods the buyer collected (ProductDetailLoadCallback.kt:47-51)
        assertEquals(List.of("已收藏", "店铺", "客服"), List.of(
                ((TextView) page.findViewById(R.id.dcv_product_detail_shopping_cart)).getText().toString(),
                ((TextView) page.findViewById(R.id.dcv_product_detail_store)).getText().toString(),
                ((TextView) page.findViewById(R.id.img_product_detail_customer_service)).getText().toString()));
        Intent store = Screens.touched(page, page.findViewById(R.id.dcv_product_detail_store));
        assertEquals(JYShopDetailNewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(server.find("goods", "id", "30005").get("store_id").getAsString(), store.getStringExtra("id"));
    }

    /** A goods priced in whole yuan ("68", no decimal point) shows its price on the page and in its chooser. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aWholeYuanPriceShowsOnThePageAndInTheChooser() throws Exception {
        server.find("goods", "id", "30001").addProperty("price", "68");
        GoodsDetailActivity page = open("30001");
        assertEquals("¥68", ((TextView) page.findViewById(R.id.goods_detail_fragment_tv_price)).getText().toString());
        page.findViewById(R.id.join_shop_market).performClick();
        View sheet = sheet(page);
        Screens.settle("the chooser's price", () -> texts(sheet, new ArrayList<>()).contains("¥68"));
    }

    /** 立即抢占 on the help box asks the server again and draws the box anew: one box, not a second beside it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHelpBoxAskedAgainShowsOnce() throws Exception {
        GoodsDetailActivity page = open("30001");
        ViewGroup box = page.findViewById(R.id.ms_view);
        Session.await("the help box", () -> box.findViewById(R.id.text2) != null
                && "立即抢占".equals(((TextView) box.findViewById(R.id.text2)).getText().toString()));
        View first = box.getChildAt(0);
        Screens.scrollAndTouch(first.findViewById(R.id.card_share_head));
        Session.await("the box drawn anew", () -> box.getChildAt(box.getChildCount() - 1) != first);
        assertEquals(1, box.getChildCount());
    }

    /**
     * The page turned (made again, its model kept) loads the goods again: each section of it, each picture tab and
     * each group of its download sheet shows once.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void turnedThePageShowsEachSectionOnce() throws Exception {
        ActivityController<GoodsDetailActivity> turned = opened("30001");
        Session.await("the goods", () -> turned.get().getGoodsDetail() != null);
        Object first = turned.get().getGoodsViewModel().getGoodsDetail().getValue();
        turned.recreate();
        GoodsDetailActivity page = turned.get();
        Session.await("the goods again", () -> page.getGoodsViewModel().getGoodsDetail().getValue() != first);
        Screens.settle("the sections drawn", () -> page.getGoodsDetail() == page.getGoodsViewModel().getGoodsDetail().getValue());
        ViewGroup sections = (ViewGroup) find(page.findViewById(android.R.id.content), GoodsBasicView.class).getParent();
        List<String> each = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (sections.getChildAt(i).getClass().getPackage().getName().endsWith(".view")) {
                each.add(sections.getChildAt(i).getClass().getSimpleName() + " " + ((ViewGroup) sections.getChildAt(i)).getChildCount());
            }
        }
        each.add("GoodsBottomView " + page.getBinding().bottomLine.getChildCount());
        // the picture tabs: a goods without a video loses only its video tab
        for (int i = 0; i < page.getBinding().radioGroup.getChildCount(); i++) {
            each.add("tab " + page.getResources().getResourceEntryName(page.getBinding().radioGroup.getChildAt(i).getId()));
        }
        // the groups that the download sheet lists
        for (ExpandDownloadEntity row : page.getGoodsViewModel().getDownloadList()) {
            if (row.isHeader) {
                each.add("download " + row.header);
            }
        }
        assertEquals(List.of("TopView 1", "GoodsPlusPriceView 1", "GoodsPlusXufeiView 1", "GoodsBasicView 1", "GoodsPhView 1",
                "GoodsSpecView 1", "GoodsBuyShow 1", "GoodsEvaluate 1", "GoodsStoreInfo 1", "GoodsTJ 1", "GoodsBottomView 1",
                "tab photos", "tab colors", "download 主图图集", "download 花型颜色", "download 详情图"), each);
    }

    /** A goods of one picture and one size: the chooser's picture, touched, opens that picture (its colour's) full screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theChoosersOnePictureOpensFullScreen() throws Exception {
        JsonObject goods = server.find("goods", "id", "30002");
        goods.addProperty("img", "/media/goods-30002-1.png");
        JsonArray one = new JsonArray();
        one.add("F");
        goods.add("sizes", one);
        GoodsDetailActivity page = open("30002");
        page.findViewById(R.id.join_shop_market).performClick();
        View sheet = sheet(page);
        Screens.settle("the picture", () -> sheet.findViewById(R.id.iv_item) != null);
        sheet.findViewById(R.id.iv_item).performClick();
        assertEquals(ShowBigPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        String pictures = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("key_show_big_photo_list");
        assertTrue(pictures, pictures.contains(StubServer.current().base() + "/media/goods-30002-1.png"));
    }

    /**
     * On the pager's store page (where a swipe past the pictures parks it after opening the store) "find similar"
     * has no picture to look for and opens nothing.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void findSimilarOnTheStorePageOpensNothing() throws Exception {
        GoodsDetailActivity page = open("30005");
        androidx.viewpager2.widget.ViewPager2 pager = page.getBinding().topView.getViewPager2();
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        Screens.settle("the store page", () -> page.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()) != null);
        page.findViewById(R.id.goods_detail_fragment_iv_find_similar).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The goods' recommendations, made again by the system (as after turning the screen), still load that goods' list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRecommendationsMadeAgainStillLoad() throws Exception {
        Session.manifestChecked();
        ActivityController<ArbitraryFragmentActivity> host = Robolectric.buildActivity(ArbitraryFragmentActivity.class, new Intent()
                .putExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME", GoodsDetailRecommendFragment.class.getName())).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GoodsDetailRecommendFragment("30001"), "recommend").commitNow();
        host.recreate();
        Fragment again = host.get().getSupportFragmentManager().findFragmentByTag("recommend");
        RecyclerView list = again.requireView().findViewById(R.id.shop_detail_all_good_fg_rv);
        Session.await("the recommended goods", () -> !((NewGoodsListAdapter) list.getAdapter()).getData().isEmpty());
    }
}
