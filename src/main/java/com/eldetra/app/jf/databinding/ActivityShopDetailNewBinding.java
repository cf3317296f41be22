/*
 * Wraps the activity_shop_detail_new layout in an object holding its RelativeLayout root and
 * forty-seven child views: ImageViews, TextViews, LinearLayouts, RelativeLayouts and one
 * NoScrollViewPager. Many children come as icon, container and text triples grouped by the
 * fabric_, normal_ and private_vip_goods_ id prefixes, alongside llSearch, llTop and a last run of
 * icons and texts. inflate hands the inflated root to bind, which looks every child up in field
 * order and returns the holder only if all forty-seven are found. The first id that finds nothing
 * aborts with a NullPointerException naming it. The constructor parameters and bind's final call
 * keep the same order.
 */
package com.eldetra.app.jf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.NoScrollViewPager;

/**
 * View binding of res/layout/activity_shop_detail_new.xml: its root and the views the screen uses.
 */
public final class ActivityShopDetailNewBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind. A top element that is not a RelativeLayout makes bind
     * throw a ClassCastException, but only after all forty-seven lookups pass.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Every view field is assigned once in the constructor and is non-null, since bind throws
     * before constructing when any lookup comes back null.
     */
    @NonNull
    public final ImageView allGoodsIv;

    @NonNull
    public final ImageView back;

    /**
     * The fabric_ group binds a bottom LinearLayout and, for connect, goods and shop, an
     * ImageView, a RelativeLayout and a TextView each.
     */
    @NonNull
    public final LinearLayout fabricBottomLl;

    @NonNull
    public final ImageView fabricConnectIv;

    @NonNull
    public final RelativeLayout fabricConnectRl;

    @NonNull
    public final TextView fabricConnectTv;

    @NonNull
    public final ImageView fabricGoodsIv;

    @NonNull
    public final RelativeLayout fabricGoodsRl;

    @NonNull
    public final TextView fabricGoodsTv;

    /**
     * fabricShareRl is the one fabric_ entry bound without a matching Iv and Tv field.
     */
    @NonNull
    public final RelativeLayout fabricShareRl;

    @NonNull
    public final ImageView fabricShopIv;

    @NonNull
    public final RelativeLayout fabricShopRl;

    @NonNull
    public final TextView fabricShopTv;

    @NonNull
    public final ImageView followIv;

    @NonNull
    public final ImageView icShopOne;

    @NonNull
    public final TextView icShopOneText;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final ImageView normalAllGoodsIv;

    @NonNull
    public final RelativeLayout normalAllGoodsRl;

    @NonNull
    public final TextView normalAllGoodsTv;

    /**
     * The normal_ group mirrors the fabric_ group, with its own bottom LinearLayout and icon,
     * container and text triples for all goods, category, info and share. Unlike in the fabric_
     * group, its share entry has all three.
     */
    @NonNull
    public final LinearLayout normalBottomLl;

    @NonNull
    public final ImageView normalCategoryIv;

    @NonNull
    public final RelativeLayout normalCategoryRl;

    @NonNull
    public final TextView normalCategoryTv;

    @NonNull
    public final ImageView normalInfoIv;

    @NonNull
    public final RelativeLayout normalInfoRl;

    @NonNull
    public final TextView normalInfoTv;

    @NonNull
    public final ImageView normalShareIv;

    @NonNull
    public final RelativeLayout normalShareRl;

    @NonNull
    public final TextView normalShareTv;

    /**
     * Besides its own icon, container and text, the private_vip_goods_ entry binds a second
     * RelativeLayout and TextView under the _note suffix.
     */
    @NonNull
    public final ImageView privateVipGoodsIv;

    @NonNull
    public final RelativeLayout privateVipGoodsRl;

    @NonNull
    public final RelativeLayout privateVipGoodsRlNote;

    @NonNull
    public final TextView privateVipGoodsTv;

    @NonNull
    public final TextView privateVipGoodsTvNote;

    @NonNull
    public final RelativeLayout shopDetailOneGroup;

    /**
     * Typed as NoScrollViewPager, so the lookup in bind fails with a ClassCastException if the
     * element carrying view_pager is of any class that is not a NoScrollViewPager.
     */
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Unlike the fields above, which run in name order, the remaining nine are not sorted by name.
     * Their order, shared with the constructor and with bind, decides which id is reported when
     * several are missing.
     */
    @NonNull
    public final ImageView navIcon6;

    @NonNull
    public final ImageView fabIcon2;

    @NonNull
    public final ImageView topLeftIcon;

    @NonNull
    public final ImageView fabIcon1;

    @NonNull
    public final ImageView navIcon7;

    @NonNull
    public final TextView fabText2;

    @NonNull
    public final TextView hitText;

    @NonNull
    public final ImageView fabIcon4;

    @NonNull
    public final ImageView fabIcon3;

    /**
     * Private, so instances come only from bind. Parameters are matched to bind's arguments by
     * position only, and many share a type: swapping fabIcon1 and fabIcon2, or any two TextViews,
     * still compiles but puts views in the wrong fields. A new view needs a parameter here and an
     * argument at the same position in bind's return call.
     */
    private ActivityShopDetailNewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView allGoodsIv,
            @NonNull ImageView back,
            @NonNull LinearLayout fabricBottomLl,
            @NonNull ImageView fabricConnectIv,
            @NonNull RelativeLayout fabricConnectRl,
            @NonNull TextView fabricConnectTv,
            @NonNull ImageView fabricGoodsIv,
            @NonNull RelativeLayout fabricGoodsRl,
            @NonNull TextView fabricGoodsTv,
            @NonNull RelativeLayout fabricShareRl,
            @NonNull ImageView fabricShopIv,
            @NonNull RelativeLayout fabricShopRl,
            @NonNull TextView fabricShopTv,
            @NonNull ImageView followIv,
            @NonNull ImageView icShopOne,
            @NonNull TextView icShopOneText,
            @NonNull LinearLayout llSearch,
            @NonNull LinearLayout llTop,
            @NonNull ImageView normalAllGoodsIv,
            @NonNull RelativeLayout normalAllGoodsRl,
            @NonNull TextView normalAllGoodsTv,
            @NonNull LinearLayout normalBottomLl,
            @NonNull ImageView normalCategoryIv,
            @NonNull RelativeLayout normalCategoryRl,
            @NonNull TextView normalCategoryTv,
            @NonNull ImageView normalInfoIv,
            @NonNull RelativeLayout normalInfoRl,
            @NonNull TextView normalInfoTv,
            @NonNull ImageView normalShareIv,
            @NonNull RelativeLayout normalShareRl,
            @NonNull TextView normalShareTv,
            @NonNull ImageView privateVipGoodsIv,
            @NonNull RelativeLayout privateVipGoodsRl,
            @NonNull RelativeLayout privateVipGoodsRlNote,
            @NonNull TextView privateVipGoodsTv,
            @NonNull TextView privateVipGoodsTvNote,
            @NonNull RelativeLayout shopDetailOneGroup,
            @NonNull NoScrollViewPager viewPager,
            @NonNull ImageView navIcon6,
            @NonNull ImageView fabIcon2,
            @NonNull ImageView topLeftIcon,
            @NonNull ImageView fabIcon1,
            @NonNull ImageView navIcon7,
            @NonNull TextView fabText2,
            @NonNull TextView hitText,
            @NonNull ImageView fabIcon4,
            @NonNull ImageView fabIcon3) {
        // Plain reference stores with no further lookups, so each field aliases a view inside
        // rootView's tree.
        this.rootView = rootView;
        this.allGoodsIv = allGoodsIv;
        this.back = back;
        this.fabricBottomLl = fabricBottomLl;
        this.fabricConnectIv = fabricConnectIv;
        this.fabricConnectRl = fabricConnectRl;
        this.fabricConnectTv = fabricConnectTv;
        this.fabricGoodsIv = fabricGoodsIv;
        this.fabricGoodsRl = fabricGoodsRl;
        this.fabricGoodsTv = fabricGoodsTv;
        this.fabricShareRl = fabricShareRl;
        this.fabricShopIv = fabricShopIv;
        this.fabricShopRl = fabricShopRl;
        this.fabricShopTv = fabricShopTv;
        this.followIv = followIv;
        this.icShopOne = icShopOne;
        this.icShopOneText = icShopOneText;
        this.llSearch = llSearch;
        this.llTop = llTop;
        this.normalAllGoodsIv = normalAllGoodsIv;
        this.normalAllGoodsRl = normalAllGoodsRl;
        this.normalAllGoodsTv = normalAllGoodsTv;
        this.normalBottomLl = normalBottomLl;
        this.normalCategoryIv = normalCategoryIv;
        this.normalCategoryRl = normalCategoryRl;
        this.normalCategoryTv = normalCategoryTv;
        this.normalInfoIv = normalInfoIv;
        this.normalInfoRl = normalInfoRl;
        this.normalInfoTv = normalInfoTv;
        this.normalShareIv = normalShareIv;
        this.normalShareRl = normalShareRl;
        this.normalShareTv = normalShareTv;
        this.privateVipGoodsIv = privateVipGoodsIv;
        this.privateVipGoodsRl = privateVipGoodsRl;
        this.privateVipGoodsRlNote = privateVipGoodsRlNote;
        this.privateVipGoodsTv = privateVipGoodsTv;
        this.privateVipGoodsTvNote = privateVipGoodsTvNote;
        this.shopDetailOneGroup = shopDetailOneGroup;
        this.viewPager = viewPager;
        this.navIcon6 = navIcon6;
        this.fabIcon2 = fabIcon2;
        this.topLeftIcon = topLeftIcon;
        this.fabIcon1 = fabIcon1;
        this.navIcon7 = navIcon7;
        this.fabText2 = fabText2;
        this.hitText = hitText;
        this.fabIcon4 = fabIcon4;
        this.fabIcon3 = fabIcon3;
    }

    /**
     * Returns the root given to bind; each child field refers to a view found beneath it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached and without layout params from a
     * container; the caller attaches it.
     */
    @NonNull
    public static ActivityShopDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The attach flag passed to the inflater is always false, so it returns the layout's own root,
     * with layout params built from parent when one is given. addView then attaches it and needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityShopDetailNewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop_detail_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run inside the labelled block from all_goods_iv to fab_icon3, and a null result
     * breaks to the throw. A found view of the wrong class fails with a ClassCastException at its
     * assignment instead. Each successful call runs forty-seven findChildViewById searches under
     * rootView.
     */
    @NonNull
    public static ActivityShopDetailNewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        missingId: {
            // all_goods_iv is checked first, so if every id were missing, the message would name
            // it.
            id = R.id.all_goods_iv;
            ImageView allGoodsIv = ViewBindings.findChildViewById(rootView, id);
            if (allGoodsIv == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // The fabric_ lookups follow. Example: with all_goods_iv and back found but
            // fabric_bottom_ll missing, the third check breaks and the message names
            // fabric_bottom_ll, whatever else is missing after it.
            id = R.id.fabric_bottom_ll;
            LinearLayout fabricBottomLl = ViewBindings.findChildViewById(rootView, id);
            if (fabricBottomLl == null) {
                break missingId;
            }

            id = R.id.fabric_connect_iv;
            ImageView fabricConnectIv = ViewBindings.findChildViewById(rootView, id);
            if (fabricConnectIv == null) {
                break missingId;
            }

            id = R.id.fabric_connect_rl;
            RelativeLayout fabricConnectRl = ViewBindings.findChildViewById(rootView, id);
            if (fabricConnectRl == null) {
                break missingId;
            }

            id = R.id.fabric_connect_tv;
            TextView fabricConnectTv = ViewBindings.findChildViewById(rootView, id);
            if (fabricConnectTv == null) {
                break missingId;
            }

            id = R.id.fabric_goods_iv;
            ImageView fabricGoodsIv = ViewBindings.findChildViewById(rootView, id);
            if (fabricGoodsIv == null) {
                break missingId;
            }

            id = R.id.fabric_goods_rl;
            RelativeLayout fabricGoodsRl = ViewBindings.findChildViewById(rootView, id);
            if (fabricGoodsRl == null) {
                break missingId;
            }

            id = R.id.fabric_goods_tv;
            TextView fabricGoodsTv = ViewBindings.findChildViewById(rootView, id);
            if (fabricGoodsTv == null) {
                break missingId;
            }

            // Only the container is looked up for fabric share; fabric_shop_iv follows directly.
            id = R.id.fabric_share_rl;
            RelativeLayout fabricShareRl = ViewBindings.findChildViewById(rootView, id);
            if (fabricShareRl == null) {
                break missingId;
            }

            id = R.id.fabric_shop_iv;
            ImageView fabricShopIv = ViewBindings.findChildViewById(rootView, id);
            if (fabricShopIv == null) {
                break missingId;
            }

            id = R.id.fabric_shop_rl;
            RelativeLayout fabricShopRl = ViewBindings.findChildViewById(rootView, id);
            if (fabricShopRl == null) {
                break missingId;
            }

            id = R.id.fabric_shop_tv;
            TextView fabricShopTv = ViewBindings.findChildViewById(rootView, id);
            if (fabricShopTv == null) {
                break missingId;
            }

            // follow_iv, ic_shop_one, ic_shop_one_text, ll_search and ll_top sit between the
            // fabric_ and normal_ groups, so a missing one of them is reported ahead of any
            // missing normal_ view.
            id = R.id.follow_iv;
            ImageView followIv = ViewBindings.findChildViewById(rootView, id);
            if (followIv == null) {
                break missingId;
            }

            id = R.id.ic_shop_one;
            ImageView icShopOne = ViewBindings.findChildViewById(rootView, id);
            if (icShopOne == null) {
                break missingId;
            }

            id = R.id.ic_shop_one_text;
            TextView icShopOneText = ViewBindings.findChildViewById(rootView, id);
            if (icShopOneText == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // The normal_ group runs all goods, bottom container, category, info and share in that
            // order. A missing normal_share_tv is reported only if every earlier id was found.
            id = R.id.normal_all_goods_iv;
            ImageView normalAllGoodsIv = ViewBindings.findChildViewById(rootView, id);
            if (normalAllGoodsIv == null) {
                break missingId;
            }

            id = R.id.normal_all_goods_rl;
            RelativeLayout normalAllGoodsRl = ViewBindings.findChildViewById(rootView, id);
            if (normalAllGoodsRl == null) {
                break missingId;
            }

            id = R.id.normal_all_goods_tv;
            TextView normalAllGoodsTv = ViewBindings.findChildViewById(rootView, id);
            if (normalAllGoodsTv == null) {
                break missingId;
            }

            id = R.id.normal_bottom_ll;
            LinearLayout normalBottomLl = ViewBindings.findChildViewById(rootView, id);
            if (normalBottomLl == null) {
                break missingId;
            }

            id = R.id.normal_category_iv;
            ImageView normalCategoryIv = ViewBindings.findChildViewById(rootView, id);
            if (normalCategoryIv == null) {
                break missingId;
            }

            id = R.id.normal_category_rl;
            RelativeLayout normalCategoryRl = ViewBindings.findChildViewById(rootView, id);
            if (normalCategoryRl == null) {
                break missingId;
            }

            id = R.id.normal_category_tv;
            TextView normalCategoryTv = ViewBindings.findChildViewById(rootView, id);
            if (normalCategoryTv == null) {
                break missingId;
            }

            id = R.id.normal_info_iv;
            ImageView normalInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (normalInfoIv == null) {
                break missingId;
            }

            id = R.id.normal_info_rl;
            RelativeLayout normalInfoRl = ViewBindings.findChildViewById(rootView, id);
            if (normalInfoRl == null) {
                break missingId;
            }

            id = R.id.normal_info_tv;
            TextView normalInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (normalInfoTv == null) {
                break missingId;
            }

            id = R.id.normal_share_iv;
            ImageView normalShareIv = ViewBindings.findChildViewById(rootView, id);
            if (normalShareIv == null) {
                break missingId;
            }

            id = R.id.normal_share_rl;
            RelativeLayout normalShareRl = ViewBindings.findChildViewById(rootView, id);
            if (normalShareRl == null) {
                break missingId;
            }

            id = R.id.normal_share_tv;
            TextView normalShareTv = ViewBindings.findChildViewById(rootView, id);
            if (normalShareTv == null) {
                break missingId;
            }

            // The private_vip_goods_ lookups include the _note container and text. If
            // private_vip_goods_rl exists but private_vip_goods_rl_note does not, the message
            // names the _note container.
            id = R.id.private_vip_goods_iv;
            ImageView privateVipGoodsIv = ViewBindings.findChildViewById(rootView, id);
            if (privateVipGoodsIv == null) {
                break missingId;
            }

            id = R.id.private_vip_goods_rl;
            RelativeLayout privateVipGoodsRl = ViewBindings.findChildViewById(rootView, id);
            if (privateVipGoodsRl == null) {
                break missingId;
            }

            id = R.id.private_vip_goods_rl_note;
            RelativeLayout privateVipGoodsRlNote = ViewBindings.findChildViewById(rootView, id);
            if (privateVipGoodsRlNote == null) {
                break missingId;
            }

            id = R.id.private_vip_goods_tv;
            TextView privateVipGoodsTv = ViewBindings.findChildViewById(rootView, id);
            if (privateVipGoodsTv == null) {
                break missingId;
            }

            id = R.id.private_vip_goods_tv_note;
            TextView privateVipGoodsTvNote = ViewBindings.findChildViewById(rootView, id);
            if (privateVipGoodsTvNote == null) {
                break missingId;
            }

            id = R.id.shop_detail_one_group;
            RelativeLayout shopDetailOneGroup = ViewBindings.findChildViewById(rootView, id);
            if (shopDetailOneGroup == null) {
                break missingId;
            }

            // view_pager's local is typed NoScrollViewPager, so the generic lookup's result is
            // cast to it at this assignment.
            id = R.id.view_pager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The last nine lookups follow declaration order rather than name order, which decides
            // the reported id when several are missing.
            id = R.id.nav_icon6;
            ImageView navIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (navIcon6 == null) {
                break missingId;
            }

            // fab_icon2 is looked up before fab_icon1, so if both are missing the message names
            // fab_icon2.
            id = R.id.fab_icon2;
            ImageView fabIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (fabIcon2 == null) {
                break missingId;
            }

            id = R.id.top_left_icon;
            ImageView topLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (topLeftIcon == null) {
                break missingId;
            }

            id = R.id.fab_icon1;
            ImageView fabIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (fabIcon1 == null) {
                break missingId;
            }

            id = R.id.nav_icon7;
            ImageView navIcon7 = ViewBindings.findChildViewById(rootView, id);
            if (navIcon7 == null) {
                break missingId;
            }

            id = R.id.fab_text2;
            TextView fabText2 = ViewBindings.findChildViewById(rootView, id);
            if (fabText2 == null) {
                break missingId;
            }

            id = R.id.hit_text;
            TextView hitText = ViewBindings.findChildViewById(rootView, id);
            if (hitText == null) {
                break missingId;
            }

            // fab_icon4 likewise precedes fab_icon3, so with both absent the exception reports
            // fab_icon4.
            id = R.id.fab_icon4;
            ImageView fabIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (fabIcon4 == null) {
                break missingId;
            }

            id = R.id.fab_icon3;
            ImageView fabIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (fabIcon3 == null) {
                break missingId;
            }

            // Reached only when all forty-seven lookups found views. The arguments must stay in
            // the constructor's parameter order, and this cast of rootView is the last step that
            // can fail.
            return new ActivityShopDetailNewBinding((RelativeLayout) rootView, allGoodsIv, back, fabricBottomLl, fabricConnectIv, fabricConnectRl, fabricConnectTv, fabricGoodsIv, fabricGoodsRl, fabricGoodsTv, fabricShareRl, fabricShopIv, fabricShopRl, fabricShopTv, followIv, icShopOne, icShopOneText, llSearch, llTop, normalAllGoodsIv, normalAllGoodsRl, normalAllGoodsTv, normalBottomLl, normalCategoryIv, normalCategoryRl, normalCategoryTv, normalInfoIv, normalInfoRl, normalInfoTv, normalShareIv, normalShareRl, normalShareTv, privateVipGoodsIv, privateVipGoodsRl, privateVipGoodsRlNote, privateVipGoodsTv, privateVipGoodsTvNote, shopDetailOneGroup, viewPager, navIcon6, fabIcon2, topLeftIcon, fabIcon1, navIcon7, fabText2, hitText, fabIcon4, fabIcon3);
        }
        // Runs only after a break; getResourceName turns the int id into its package:type/entry
        // name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
