/*
 * Inflates the fabric shell layout and gathers its child views into one immutable holder. The
 * static inflate method builds a detached view tree and looks up each required child by resource
 * ID in a fixed order. It stops with a NullPointerException naming the first ID it cannot find,
 * and otherwise passes the results positionally to the constructor. The constructor only stores
 * references, so inflate is the only place that checks the views are present, and an instance
 * built by calling the constructor directly gets no such checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for the new fabric shell activity layout.
 */
public final class NewFabricShellBinding {
    /**
     * For instances made by inflate this is the same object as shellRoot, because inflate passes
     * the cast root view for both parameters.
     */
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final TextView headerName;
    public final ImageView backButton;
    public final ImageView searchButton;
    public final LinearLayout topLayout;
    public final CustomRoundImageView shopHead;
    public final RelativeLayout headerLayout;
    public final RelativeLayout searchContainer;
    public final LinearLayout searchLayout;
    public final LinearLayout selectLayout;
    public final ImageView picImage;
    public final RelativeLayout defaultLayout;
    public final RelativeLayout hitLayout;
    public final RelativeLayout newLayout;
    public final ImageView topMask;
    public final TextView contentText;
    public final TextView searchText;
    public final TextView videoText;
    /**
     * Refers to the same RelativeLayout as root for any instance built by inflate.
     */
    public final RelativeLayout shellRoot;
    public final SmartRefreshLayout refreshLayout;
    public final TextView defaultText;
    public final TextView hitText;
    public final TextView newText;
    /**
     * The three indicator fields are typed as plain View, so inflate stores whatever view carries
     * the matching ID without casting it.
     */
    public final View defaultIndicator;
    public final View hitIndicator;
    public final View newIndicator;

    /**
     * Parameter order mirrors the field order and the positional call at the end of inflate.
     * Several neighbours share a type, for example defaultLayout, hitLayout and newLayout are all
     * RelativeLayout, so swapping them compiles and silently binds the wrong views.
     */
    public NewFabricShellBinding(RelativeLayout root, RecyclerView recyclerView,
                                 TextView headerName, ImageView backButton,
                                 ImageView searchButton, LinearLayout topLayout,
                                 CustomRoundImageView shopHead, RelativeLayout headerLayout,
                                 RelativeLayout searchContainer, LinearLayout searchLayout,
                                 LinearLayout selectLayout, ImageView picImage,
                                 RelativeLayout defaultLayout, RelativeLayout hitLayout,
                                 RelativeLayout newLayout, ImageView topMask,
                                 TextView contentText, TextView searchText,
                                 TextView videoText, RelativeLayout shellRoot,
                                 SmartRefreshLayout refreshLayout, TextView defaultText,
                                 TextView hitText, TextView newText,
                                 View defaultIndicator, View hitIndicator,
                                 View newIndicator) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerName = headerName;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.topLayout = topLayout;
        this.shopHead = shopHead;
        this.headerLayout = headerLayout;
        this.searchContainer = searchContainer;
        this.searchLayout = searchLayout;
        this.selectLayout = selectLayout;
        this.picImage = picImage;
        this.defaultLayout = defaultLayout;
        this.hitLayout = hitLayout;
        this.newLayout = newLayout;
        this.topMask = topMask;
        this.contentText = contentText;
        this.searchText = searchText;
        this.videoText = videoText;
        this.shellRoot = shellRoot;
        this.refreshLayout = refreshLayout;
        this.defaultText = defaultText;
        this.hitText = hitText;
        this.newText = newText;
        this.defaultIndicator = defaultIndicator;
        this.hitIndicator = hitIndicator;
        this.newIndicator = newIndicator;
    }

    /**
     * Throws NullPointerException if any required child is absent, and ClassCastException if a
     * child or the root has a different class than expected. On success every field of the
     * returned binding is non-null.
     */
    public static NewFabricShellBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the call returns the layout's own root
        // without attaching it anywhere, so the caller must place it, for example with
        // setContentView(binding.root).
        View rootView = inflater.inflate(R.layout.activity_new_goods_fabric_shell, null, false);
        // The id variable is reused for every lookup and read again by the error message, so it
        // must be reassigned before each lookup; otherwise a failure would report the previous ID.
        int id = R.id.mianliao_goods_recyclerview;
        // The cast runs before the null check: a null result casts without error, but a view of
        // another class with this ID throws ClassCastException here instead of reaching the
        // NullPointerException below.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
        if (recyclerView == null) {
            // getResourceName turns the numeric ID into its package:type/entry name, giving a
            // message like "Missing required view with ID:
            // <package>:id/mianliao_goods_recyclerview", and no later lookup is attempted.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_header_tv_name;
        TextView headerName = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (headerName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_img_back;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_iv_search_image;
        ImageView searchButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (searchButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_ll_top;
        LinearLayout topLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (topLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_riv_shop_head;
        // The cast needs a CustomRoundImageView or one of its subclasses, so a plain ImageView
        // carrying this ID fails here.
        CustomRoundImageView shopHead = (CustomRoundImageView) ViewFinder.findChildViewById(id, rootView);
        if (shopHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_rl_header;
        RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_rl_search_container;
        RelativeLayout searchContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
        if (searchContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_search_ll;
        LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (searchLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_select_ll;
        LinearLayout selectLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (selectLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_shell_img_pic;
        ImageView picImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (picImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_shell_rl_default;
        RelativeLayout defaultLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
        if (defaultLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_shell_rl_hit;
        RelativeLayout hitLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
        if (hitLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_shell_rl_new;
        RelativeLayout newLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
        if (newLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_top_mask_image;
        ImageView topMask = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (topMask == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_tv_content;
        TextView contentText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_tv_search_text;
        TextView searchText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (searchText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.new_fabric_tv_video;
        TextView videoText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (videoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root needs no lookup or null check because the inflater returns it directly; the
        // cast fails if the layout's top element is not a RelativeLayout.
        RelativeLayout shellRoot = (RelativeLayout) rootView;
        id = R.id.smartrefresh;
        // Lookups continue in the same tree after the root cast; IDs without the new_fabric
        // prefix, such as smartrefresh and the tv_ and view_ entries, are searched the same way.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_default;
        TextView defaultText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (defaultText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_hit;
        TextView hitText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (hitText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_new;
        TextView newText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (newText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.view_default;
        // Plain View results need no cast, so these last three lookups can fail only if the view
        // is absent.
        View defaultIndicator = ViewFinder.findChildViewById(id, rootView);
        if (defaultIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.view_hit;
        View hitIndicator = ViewFinder.findChildViewById(id, rootView);
        if (hitIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.view_new;
        View newIndicator = ViewFinder.findChildViewById(id, rootView);
        if (newIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // shellRoot is passed twice, once for root and once for shellRoot, so both fields point to
        // one object; the remaining arguments must stay in the constructor's declared order.
        return new NewFabricShellBinding(
                shellRoot,
                recyclerView,
                headerName,
                backButton,
                searchButton,
                topLayout,
                shopHead,
                headerLayout,
                searchContainer,
                searchLayout,
                selectLayout,
                picImage,
                defaultLayout,
                hitLayout,
                newLayout,
                topMask,
                contentText,
                searchText,
                videoText,
                shellRoot,
                refreshLayout,
                defaultText,
                hitText,
                newText,
                defaultIndicator,
                hitIndicator,
                newIndicator
        );
    }
}
