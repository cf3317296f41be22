/*
 * Holds typed references to the views of the goods detail fragment layout, so callers need no
 * further id lookups. inflate builds the tree from R.layout.fragment_goods_detail and hands its
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one absent, throwing with that id's resource name. The view with id goods_detail_fragment_web is
 * not kept as a plain view but wrapped by ProductDetailBottomLayoutBinding.bind, so that layout's
 * own required child must be present too. All fields are final and are set once by the private
 * constructor, which only bind calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.view.GoodsDetailHeaderView;
import com.eldetra.app.jf.widgets.LottieTabLayout;

/**
 * View binding of res/layout/fragment_goods_detail.xml, the goods detail page of the product
 * detail screen.
 */
public final class FragmentGoodsDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
     * FrameLayout, so a root of another class fails at that cast.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestedScrollView contentLayout;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final GoodsDetailHeaderView headerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final RecyclerView platformRecycler;

    @NonNull
    public final TextView contactText;

    /**
     * Nested binding for the included bottom layout, built from the view with id
     * goods_detail_fragment_web rather than stored as that view itself.
     */
    @NonNull
    public final ProductDetailBottomLayoutBinding webLayout;

    @NonNull
    public final LottieTabLayout tabLayout;

    @NonNull
    public final LinearLayout topTabView;

    @NonNull
    public final LottieTabLayout tabLayout2;

    @NonNull
    public final View topTabLine;

    /**
     * Private, so instances come only from bind, and only after every lookup there has found its
     * view.
     */
    private FragmentGoodsDetailBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView contentLayout,
            @NonNull FrameLayout videoLayout, @NonNull GoodsDetailHeaderView headerView, @NonNull TextView nameText,
            @NonNull TextView ruleText, @NonNull RecyclerView platformRecycler, @NonNull TextView contactText,
            @NonNull ProductDetailBottomLayoutBinding webLayout, @NonNull LottieTabLayout tabLayout,
            @NonNull LinearLayout topTabView, @NonNull LottieTabLayout tabLayout2, @NonNull View topTabLine) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.videoLayout = videoLayout;
        this.headerView = headerView;
        this.nameText = nameText;
        this.ruleText = ruleText;
        this.platformRecycler = platformRecycler;
        this.contactText = contactText;
        this.webLayout = webLayout;
        this.tabLayout = tabLayout;
        this.topTabView = topTabView;
        this.tabLayout2 = tabLayout2;
        this.topTabLine = topTabLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so that parent only supplies layout params, then adds the
     * root itself when asked; parent must be non-null in that case, since addView is called on it.
     */
    @NonNull
    public static FragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_goods_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the root's descendants; a view that has the right id but is of another
     * class fails at its assignment with a ClassCastException, not with the message below.
     */
    @NonNull
    public static FragmentGoodsDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // Each failed lookup breaks out of this block while id still holds the id just tried, so
        // only the first missing view is reported; for example, if goods_detail_fragment_tab is
        // absent, the three lookups after it never run and the message names that id.
        missingId: {
            id = R.id.goods_detail_fragment_scroll;
            NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_fl_video;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_header;
            GoodsDetailHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_tv_postal_rule;
            TextView ruleText = ViewBindings.findChildViewById(rootView, id);
            if (ruleText == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_rv_support_platform;
            RecyclerView platformRecycler = ViewBindings.findChildViewById(rootView, id);
            if (platformRecycler == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_btn_contact_shop;
            TextView contactText = ViewBindings.findChildViewById(rootView, id);
            if (contactText == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_web;
            // Kept as a plain View because its class is not checked here; the nested bind below
            // casts it to LinearLayout and then needs its own webView child.
            View webLayout = ViewBindings.findChildViewById(rootView, id);
            if (webLayout == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_tab;
            LottieTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_top_tab;
            LinearLayout topTabView = ViewBindings.findChildViewById(rootView, id);
            if (topTabView == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_tab2;
            LottieTabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout2 == null) {
                break missingId;
            }
            id = R.id.goods_detail_fragment_top_tab_line;
            View topTabLine = ViewBindings.findChildViewById(rootView, id);
            if (topTabLine == null) {
                break missingId;
            }
            return new FragmentGoodsDetailBinding((FrameLayout) rootView, contentLayout, videoLayout, headerView,
                    nameText, ruleText, platformRecycler, contactText, ProductDetailBottomLayoutBinding.bind(webLayout),
                    tabLayout, topTabView, tabLayout2, topTabLine);
        }
        // Reached only by a break above; getResourceName turns the numeric id into its full name,
        // of the form package:id/entry, for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
