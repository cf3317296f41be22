package com.eldetra.app.jf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.SuperCart;
import com.eldetra.app.jf.widgets.ShopDiscountInfoDialog;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The cart: its rows from the server, and the verification gate (a buyer not yet verified is told points and
 * coupons cannot be used).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    /**
     * The buyer's cart comes in as rows by store (two stores' goods with their sizes and quantities), the depot goods
     * and the goods that can no longer be bought; showing the first goods row stops at the first commit's hidden price
     * colour (ShoppingCartAdapterNew.kt:326, styleSymbolPrice), before any row can be changed, selected or settled.
     */
    @Test
    public void theCartRowsComeByStoreAndStopAtTheHiddenPriceColour() throws Exception {
        Session.buyer();
        ActivityController<ArbitraryFragmentActivity> host = Robolectric.buildActivity(ArbitraryFragmentActivity.class,
                new Intent().putExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME", ShoppingCartFragment.class.getName()));
        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class, () -> {
            host.setup();
            Session.await("the cart rows", () -> false);
        });
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("styleSymbolPrice")));

        ShoppingCartFragment cart = (ShoppingCartFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        List<String> rows = Arrays.asList("1 杭派女装档口", "2 碎花雪纺连衣裙 M x2 ", "2 纯棉圆领T恤 S x5 ", "1 广州男装批发",
                "2 修身牛津纺衬衫 L x1 ", "0 仓储商品", "12 广州男装批发", "3 儿童运动套装 110 x3 ", "0 失效商品",
                "13 广州男装批发", "4 格纹衬衫 M x1 商品已下架");
        assertEquals(rows, rows(cart));
        // the cart loaded again (as after any change to it) lists the same rows, the invalid goods' title included
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, go) -> cart.getViewModel().getCartList(go));
        assertEquals(rows, rows(cart));
    }

    private static List<String> rows(ShoppingCartFragment cart) {
        List<String> rows = new ArrayList<>();
        for (SuperCart row : cart.getViewModel().getSuperCartList()) {
            rows.add(row.getItemTy() + " " + (row.getSpecPar() != null ? row.getGoodsPar().getGoods_name() + " "
                    + row.getSpecPar().getSpec_name() + " x" + row.getSpecPar().getNum() + " " + row.getSpecPar().getInvalid_des()
                    : row.getCartPar() != null ? row.getCartPar().getStore_name() : row.getNamePar()));
        }
        return rows;
    }

    /**
     * A buyer under review, with an empty cart, is told so, and the notice's close hides it; the bar below the list
     * answers a finger on its words, and the back above it (the cart opened outside the main page) closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aBuyerUnderReviewIsToldPointsAndCouponsWait() throws Exception {
        Session.as("13800000004", "jf654321");
        ArbitraryFragmentActivity host = Session.host(ShoppingCartFragment.class);

        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_is_checked_shop).getVisibility());
        assertEquals("您的认证信息正在审核中，暂时无法使用积分与优惠券！",
                ((TextView) host.findViewById(R.id.tv_is_renzheng_shop)).getText().toString());
        // the list is the refresh layout's content, and the bar's words are where a finger taps them: 管理 edits (the
        // bar then reads 完成 and 删除) and back; 结算 with nothing chosen is refused by its toast, whose colour the first
        // commit left empty (CommonUtils.kt:222)
        assertSame(host.findViewById(R.id.fragment_shop_refresh), host.findViewById(R.id.shop_rec).getParent());
        Screens.touch(host, "管理");
        Screens.settle("the edit bar", () -> Screens.texts(host).contains("完成\n") && Screens.texts(host).contains("删除\n"));
        Screens.touch(host, "完成");
        Screens.touch(host, "结算");
        Screens.settleToHiddenToast("请选择商品", () -> true);
        // 移入收藏夹 and 囤货 carry their words and are refused the same way; 合计 opens the discount details; the notice's
        // close (a 24dp placeholder in its bar) hides the notice
        Screens.touch(host, "移入收藏夹");
        Screens.settleToHiddenToast("请选择商品", () -> true);
        Screens.touch(host, "囤货");
        Screens.settleToHiddenToast("请选择商品", () -> true);
        Screens.touch(host, "合计");
        Screens.settle("the discount details", () -> ShadowDialog.getLatestDialog() instanceof ShopDiscountInfoDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Screens.touch(host.findViewById(R.id.shop_clean_out));
        Screens.settle("the notice closed", () -> !host.findViewById(R.id.tv_is_renzheng_shop).isShown());
        Screens.touch(host.findViewById(R.id.back));
        Screens.settle("the cart closed", host::isFinishing);
    }
}
