/*
 * Holds the views of one inflated layout as final, typed fields, taken by position in the
 * constructor and stored under the same names. The root is a LinearLayout, and getRoot returns it.
 * Nothing here finds, checks or fills a view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of a layout, kept as the page found them.
 */
public final class ActivityRefundDetailBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addTime;

    @NonNull
    public final TextView address;

    /**
     * One of three RecyclerViews here, with goodsContainer and statusContainer; none shows rows
     * until it is given an adapter and a layout manager, and none is given one here.
     */
    @NonNull
    public final RecyclerView complainImagesContainer;

    @NonNull
    public final TextView copy;

    @NonNull
    public final RecyclerView goodsContainer;

    /**
     * Eleven LinearLayouts run from here through llReturnType, the same type as the root; if two
     * of them are passed in swapped order, the call still compiles and binds the wrong view.
     */
    @NonNull
    public final LinearLayout llAddTime;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llPaySn;

    @NonNull
    public final LinearLayout llRefundAddress;

    @NonNull
    public final LinearLayout llRefundAmount;

    @NonNull
    public final LinearLayout llRefundExpress;

    @NonNull
    public final LinearLayout llRefundFinish;

    @NonNull
    public final LinearLayout llRefundImages;

    @NonNull
    public final LinearLayout llRefundMessage;

    @NonNull
    public final LinearLayout llRefundSn;

    @NonNull
    public final LinearLayout llReturnType;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView paySn;

    @NonNull
    public final TextView refundAddress;

    /**
     * refundAmount and tvRefundAmount are separate TextViews, so setting text on one leaves the
     * other as it was.
     */
    @NonNull
    public final TextView refundAmount;

    @NonNull
    public final TextView refundMessage;

    @NonNull
    public final TextView refundSn;

    @NonNull
    public final TextView returnType;

    @NonNull
    public final RecyclerView statusContainer;

    /**
     * The only JYTitleBar here; its methods come from the widgets package, not the platform.
     */
    @NonNull
    public final JYTitleBar titleBar;

    @NonNull
    public final TextView tvExpress;

    @NonNull
    public final TextView tvFormNumber;

    @NonNull
    public final TextView tvNegotiationHistory;

    @NonNull
    public final TextView tvRecMobile;

    @NonNull
    public final TextView tvRecName;

    @NonNull
    public final TextView tvRefundAmount;

    @NonNull
    public final TextView tvRefundStatus;

    @NonNull
    public final TextView tvRevoke;

    @NonNull
    public final TextView tvSellerTime;

    @NonNull
    public final TextView tvView;

    /**
     * Arguments are matched only by position, in field order: the root first, then names sorted
     * case-sensitively, so addTime comes before address. Most of them are TextView or
     * LinearLayout, so a swapped pair still compiles.
     */
    public ActivityRefundDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addTime,
            @NonNull TextView address,
            @NonNull RecyclerView complainImagesContainer,
            @NonNull TextView copy,
            @NonNull RecyclerView goodsContainer,
            @NonNull LinearLayout llAddTime,
            @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llPaySn,
            @NonNull LinearLayout llRefundAddress,
            @NonNull LinearLayout llRefundAmount,
            @NonNull LinearLayout llRefundExpress,
            @NonNull LinearLayout llRefundFinish,
            @NonNull LinearLayout llRefundImages,
            @NonNull LinearLayout llRefundMessage,
            @NonNull LinearLayout llRefundSn,
            @NonNull LinearLayout llReturnType,
            @NonNull TextView note,
            @NonNull TextView paySn,
            @NonNull TextView refundAddress,
            @NonNull TextView refundAmount,
            @NonNull TextView refundMessage,
            @NonNull TextView refundSn,
            @NonNull TextView returnType,
            @NonNull RecyclerView statusContainer,
            @NonNull JYTitleBar titleBar,
            @NonNull TextView tvExpress,
            @NonNull TextView tvFormNumber,
            @NonNull TextView tvNegotiationHistory,
            @NonNull TextView tvRecMobile,
            @NonNull TextView tvRecName,
            @NonNull TextView tvRefundAmount,
            @NonNull TextView tvRefundStatus,
            @NonNull TextView tvRevoke,
            @NonNull TextView tvSellerTime,
            @NonNull TextView tvView) {
        // @NonNull only guides tools; a null passed here is stored and fails only at its first
        // use.
        this.rootView = rootView;
        this.addTime = addTime;
        this.address = address;
        this.complainImagesContainer = complainImagesContainer;
        this.copy = copy;
        this.goodsContainer = goodsContainer;
        this.llAddTime = llAddTime;
        this.llBottom = llBottom;
        this.llPaySn = llPaySn;
        this.llRefundAddress = llRefundAddress;
        this.llRefundAmount = llRefundAmount;
        this.llRefundExpress = llRefundExpress;
        this.llRefundFinish = llRefundFinish;
        this.llRefundImages = llRefundImages;
        this.llRefundMessage = llRefundMessage;
        this.llRefundSn = llRefundSn;
        this.llReturnType = llReturnType;
        this.note = note;
        this.paySn = paySn;
        this.refundAddress = refundAddress;
        this.refundAmount = refundAmount;
        this.refundMessage = refundMessage;
        this.refundSn = refundSn;
        this.returnType = returnType;
        this.statusContainer = statusContainer;
        this.titleBar = titleBar;
        this.tvExpress = tvExpress;
        this.tvFormNumber = tvFormNumber;
        this.tvNegotiationHistory = tvNegotiationHistory;
        this.tvRecMobile = tvRecMobile;
        this.tvRecName = tvRecName;
        this.tvRefundAmount = tvRefundAmount;
        this.tvRefundStatus = tvRefundStatus;
        this.tvRevoke = tvRevoke;
        this.tvSellerTime = tvSellerTime;
        this.tvView = tvView;
    }

    /**
     * Returns the stored root on each call; the fields are final, so the binding stays tied to the
     * views it was built with.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
