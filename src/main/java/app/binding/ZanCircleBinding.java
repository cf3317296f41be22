package app.binding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.MixedListAdapter;
import app.dispatch6.MultiTypeHandler;

import com.bumptech.glide.Glide;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.eldetra.app.jf.model.AuctionDetailModel;
import com.eldetra.app.jf.widgets.ZanCirclePopupDismissClickListener;
import com.eldetra.app.jf.widgets.ScreenshotClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import views.ViewFinder;

/**
 * View slots shared by several small pages and dialogs. The last constructor argument (kind) names
 * the page, and decides which slot names the views passed before it are kept under; every slot is
 * typed Object, and callers cast to the type their layout supplies. The root is kept as root and
 * rootView for every kind.
 */
public final class ZanCircleBinding {
    public final int kind;

    public View root;
    public View rootView;

    // kind 11: change email by safe question
    public EditText answerEdit;
    public Object btnNextStep;
    public Object rlTitle;
    public Object tvContactKf;
    public Object tvFirstQuestion;

    // kind 12: boutique pavilion
    public Object titleBelowLayout;
    public Object loadingView;

    // kinds 12, 15 and 18
    public Object recyclerView;
    public Object refreshLayout;

    // kinds 12, 16 and 20
    public Object titleBar;

    // kind 13: third-party map choice dialog
    public Object firstChild;
    public Object secondChild;
    public Object thirdChild;
    public Object fourthChild;

    // kind 14: shopping cart discount detail popup
    public Object ivClose;
    public Object rlBg;
    public Object tvDiscount;
    public Object tvTotalMoney;

    // kind 15: fine goods list
    public Object context;
    public Object callback;
    public Object primary;
    public Object secondary;

    // kind 16: category attribute page
    public Object grid;
    public Object backView;
    public Object finishView;
    public Object titleView;

    // kind 18: demand search results
    public Object tvFilterAll;
    public Object tvFilterDaijiagong;
    public Object tvFilterPifa;

    // kind 19: voucher search dialog
    public Object priceView;
    public Object closeView;
    public Object voucherLayout;
    public Object contentView;

    // kind 19: the dialog's root, which closes it when tapped
    public Object rootLayout;

    // kind 20: auto play video setting
    public Object autoPlayVideoRbGroup;
    public Object autoPlayVideoTitleBar;
    public RadioButton rbOff;
    public RadioButton rbMobileAndWlan;
    public RadioButton rbWlanOnly;

    // auction consult popup (res/layout/popup_auction_consult.xml); store dropdown popup
    // (res/layout/popup_store_list.xml)
    public Object activity;
    public Object popupWindow;

    // store dropdown popup: told the position of the tapped row (a PageSelectListener)
    public Object pageSelectListener;
    private View anchor;

    // inflate(): followed circles page (res/layout/zan_circle.xml)
    public View emptyView;
    public PullToRefreshListView listView;
    public ImageView loadImage;

    /** Pages with five looked-up views after the root. */
    public ZanCircleBinding(@NonNull View root, Object first, Object second, Object third, Object fourth,
            Object fifth, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootView = root;
        switch (kind) {
            case 11:
                answerEdit = (EditText) first;
                btnNextStep = second;
                rlTitle = third;
                tvContactKf = fourth;
                tvFirstQuestion = fifth;
                break;
            case 12:
                titleBelowLayout = first;
                loadingView = second;
                recyclerView = third;
                refreshLayout = fourth;
                titleBar = fifth;
                break;
            case 16:
                grid = first;
                backView = second;
                finishView = third;
                titleView = fourth;
                titleBar = fifth;
                break;
            case 18:
                recyclerView = first;
                refreshLayout = second;
                tvFilterAll = third;
                tvFilterDaijiagong = fourth;
                tvFilterPifa = fifth;
                break;
            case 20:
                rbOff = (RadioButton) first;
                rbMobileAndWlan = (RadioButton) third;
                rbWlanOnly = (RadioButton) fourth;
                autoPlayVideoRbGroup = second;
                autoPlayVideoTitleBar = fifth;
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /** Pages with four looked-up views after the root. */
    public ZanCircleBinding(@NonNull View root, Object first, Object second, Object third, Object fourth,
            int kind) {
        this.kind = kind;
        this.root = root;
        this.rootView = root;
        switch (kind) {
            case 13:
                firstChild = first;
                secondChild = second;
                thirdChild = third;
                fourthChild = fourth;
                break;
            case 14:
                ivClose = first;
                rlBg = second;
                tvDiscount = third;
                tvTotalMoney = fourth;
                break;
            case 15:
                // third is the divider line under the list, which the page leaves as laid out.
                context = root;
                callback = first;
                // The page loader reads the same refresh layout as refreshLayout.
                refreshLayout = first;
                primary = second;
                secondary = fourth;
                break;
            case 19:
                priceView = first;
                closeView = second;
                voucherLayout = third;
                contentView = fourth;
                rootLayout = fourth;
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * The auction consult popup: a card with the service QR code that can be saved to the album.
     * Show it with popupWindow; bind fills it.
     */
    public ZanCircleBinding(@NonNull JYAuctionDetailActivity activity) {
        this.kind = 0;
        this.activity = activity;
        this.root = LayoutInflater.from(activity).inflate(R.layout.popup_auction_consult, null, false);
        this.rootView = root;
        // The card alone is what the save button captures.
        this.contentView = root.findViewById(R.id.ll_content);
        PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
        this.popupWindow = window;
        root.findViewById(R.id.tv_close).setOnClickListener(new ZanCirclePopupDismissClickListener(this));
        root.findViewById(R.id.share_save).setOnClickListener(new ScreenshotClickListener(this));
    }

    /**
     * Fills the consult popup. A bidder with member_status "2" is shown the code to apply with;
     * everyone else the customer service code.
     */
    public void bind(AuctionDetailModel detail) {
        ImageView qrcode = ((View) contentView).findViewById(R.id.iv_qrcode);
        String url = TextUtils.equals(detail.getMember_status(), "2") ? detail.getQrcode_apply() : detail.getQrcode_service();
        Glide.with(qrcode).load(url).into(qrcode);
    }

    /**
     * The store dropdown popup: lists names under anchor, and tells pageSelectListener the
     * position of the tapped row. It takes no focus, so the anchor field keeps its keyboard.
     */
    public ZanCircleBinding(@NonNull Context context, Object anchor, @NonNull List<?> names) {
        this.kind = 0;
        this.activity = context;
        this.anchor = (View) anchor;
        this.root = LayoutInflater.from(context).inflate(R.layout.popup_store_list, null, false);
        this.rootView = root;
        RecyclerView list = root.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        MixedListAdapter adapter = new MixedListAdapter(context, new ArrayList<Object>(names));
        // Each row's holder reaches this popup through the handler's target.
        adapter.extra = new MultiTypeHandler(this, 0);
        list.setAdapter(adapter);
        this.recyclerView = list;
        PopupWindow window = new PopupWindow(root, this.anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        this.popupWindow = window;
    }

    /** Shows the store dropdown under its anchor, or hides it. */
    public void setVisible(boolean visible) {
        PopupWindow window = (PopupWindow) popupWindow;
        if (!visible) {
            window.dismiss();
        } else if (!window.isShowing()) {
            window.showAsDropDown(anchor);
        }
    }

    private ZanCircleBinding(@NonNull View root, @NonNull View emptyView, @NonNull PullToRefreshListView listView,
            @NonNull ImageView loadImage) {
        this.kind = 0;
        this.root = root;
        this.rootView = root;
        this.emptyView = emptyView;
        this.listView = listView;
        this.loadImage = loadImage;
    }

    /** Inflates the followed circles page into parent without attaching it. */
    @NonNull
    public static ZanCircleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.zan_circle, parent, false);
        int id = R.id.empty_view;
        View emptyView = ViewFinder.findChildViewById(id, root);
        if (emptyView != null) {
            id = R.id.list_view;
            PullToRefreshListView listView = ViewFinder.findChildViewById(id, root);
            if (listView != null) {
                id = R.id.load_image;
                ImageView loadImage = ViewFinder.findChildViewById(id, root);
                if (loadImage != null) {
                    return new ZanCircleBinding(root, emptyView, listView, loadImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
