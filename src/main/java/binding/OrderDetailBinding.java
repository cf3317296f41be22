/*
 * Holds one final reference to each view of a single layout, all handed in at once through one
 * constructor. Nothing here inflates, finds or changes a view; the class only keeps the references
 * so page code can reach each view by field name. Because every field is final and assigned
 * exactly once, the set of views cannot be swapped after construction, though each view's own
 * state stays mutable. getRoot exposes the RelativeLayout root as a plain View.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.countdownview.CountdownView;

/**
 * Views of a layout, kept as the page found them.
 */
public final class OrderDetailBinding {
    /**
     * The root of the layout and the only field getRoot reads; typed as RelativeLayout, so callers
     * that need that type read this field instead of casting getRoot's result.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * One of two ImageView slots; the other is orderDetailImgBack.
     */
    @NonNull
    public final ImageView confirmOrderIvTopBgImage;

    /**
     * llDetail through llPrice are LinearLayout slots, each set from the constructor argument of
     * the same name.
     */
    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final LinearLayout llLogistTop;

    @NonNull
    public final LinearLayout llLogitName;

    /**
     * The binding records no parent and child relation between slots; which view sits inside which
     * is fixed by the layout, not by this class.
     */
    @NonNull
    public final LinearLayout llOrderDetailFreightReduceContainer;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * Typed RelativeLayout like the root, but it is a separate slot, and getRoot never returns it.
     */
    @NonNull
    public final RelativeLayout orderDetailBottomMask;

    /**
     * The only FrameLayout slot in the class.
     */
    @NonNull
    public final FrameLayout orderDetailFlContactRobot;

    @NonNull
    public final ImageView orderDetailImgBack;

    /**
     * Typed as plain View, the only slot with that type, so only View members are reachable on it
     * without a cast.
     */
    @NonNull
    public final View orderDetailLine;

    /**
     * orderDetailLlContact through orderDetailLlTimeTip are LinearLayout slots.
     */
    @NonNull
    public final LinearLayout orderDetailLlContact;

    @NonNull
    public final LinearLayout orderDetailLlLogitCode;

    @NonNull
    public final LinearLayout orderDetailLlNamePhone;

    @NonNull
    public final LinearLayout orderDetailLlTimeTip;

    /**
     * The eight orderDetailRl slots from here to orderDetailRlTitleBar are RelativeLayouts, and
     * the constructor takes them in this same order, right after orderDetailLlTimeTip.
     */
    @NonNull
    public final RelativeLayout orderDetailRlCommitTime;

    @NonNull
    public final RelativeLayout orderDetailRlDiscount;

    @NonNull
    public final RelativeLayout orderDetailRlLogisticsNum;

    @NonNull
    public final RelativeLayout orderDetailRlOrderNum;

    @NonNull
    public final RelativeLayout orderDetailRlPayTime;

    @NonNull
    public final RelativeLayout orderDetailRlSendTime;

    @NonNull
    public final RelativeLayout orderDetailRlSheetInfo;

    @NonNull
    public final RelativeLayout orderDetailRlTitleBar;

    /**
     * One of two RecyclerView slots, with rvVoucherPrice; a RecyclerView shows items only after it
     * is given an adapter and a layout manager, and nothing in this class sets either.
     */
    @NonNull
    public final RecyclerView orderDetailRv;

    /**
     * The only slot of the CountdownView widget type; the binding keeps the reference and neither
     * starts nor stops anything on it.
     */
    @NonNull
    public final CountdownView orderDetailTimeTip;

    /**
     * orderDetailTvButton1 to orderDetailTvButton4 and orderDetailTvButtonMore are typed TextView,
     * not Button, so only TextView members are reachable on them; any click listener is attached
     * from outside this class.
     */
    @NonNull
    public final TextView orderDetailTvButton1;

    @NonNull
    public final TextView orderDetailTvButton2;

    @NonNull
    public final TextView orderDetailTvButton3;

    @NonNull
    public final TextView orderDetailTvButton4;

    @NonNull
    public final TextView orderDetailTvButtonMore;

    /**
     * From orderDetailTvCommitTime to orderDetailTvTitle run eighteen TextView slots in a row,
     * taken by the constructor in the same order; because all share one type, the compiler cannot
     * catch two of them passed in swapped positions.
     */
    @NonNull
    public final TextView orderDetailTvCommitTime;

    @NonNull
    public final TextView orderDetailTvCopy;

    @NonNull
    public final TextView orderDetailTvDiscountPrice;

    @NonNull
    public final TextView orderDetailTvLogContent;

    @NonNull
    public final TextView orderDetailTvLogTime;

    @NonNull
    public final TextView orderDetailTvLogistCode;

    @NonNull
    public final TextView orderDetailTvLogistContent;

    @NonNull
    public final TextView orderDetailTvLogistName;

    @NonNull
    public final TextView orderDetailTvLogisticsNum;

    @NonNull
    public final TextView orderDetailTvNotification;

    @NonNull
    public final TextView orderDetailTvPayTime;

    @NonNull
    public final TextView orderDetailTvReceiverAddress;

    @NonNull
    public final TextView orderDetailTvReceiverName;

    @NonNull
    public final TextView orderDetailTvReceiverPhone;

    @NonNull
    public final TextView orderDetailTvSendTime;

    @NonNull
    public final TextView orderDetailTvSenderPhone;

    @NonNull
    public final TextView orderDetailTvSheetInfo;

    @NonNull
    public final TextView orderDetailTvTitle;

    /**
     * rlFeePrice through rlVipReduce are RelativeLayout slots except rlLog, which is declared and
     * received as a LinearLayout.
     */
    @NonNull
    public final RelativeLayout rlFeePrice;

    @NonNull
    public final RelativeLayout rlFreght;

    @NonNull
    public final RelativeLayout rlGiftPoint;

    @NonNull
    public final RelativeLayout rlGoodsArrearPrice;

    @NonNull
    public final RelativeLayout rlGoodsBehalfPay;

    @NonNull
    public final RelativeLayout rlGoodsCarryPay;

    @NonNull
    public final RelativeLayout rlGoodsDepositPrice;

    @NonNull
    public final RelativeLayout rlGoodsNoWorryBuy;

    @NonNull
    public final RelativeLayout rlGoodsPayForHelpSend;

    @NonNull
    public final LinearLayout rlLog;

    @NonNull
    public final RelativeLayout rlRedPacketPrice;

    @NonNull
    public final RelativeLayout rlVipReduce;

    /**
     * The second RecyclerView slot, separate from orderDetailRv; each is configured on its own.
     */
    @NonNull
    public final RecyclerView rvVoucherPrice;

    /**
     * sendGroup is a LinearLayout and textTip a TextView, taken by the constructor between
     * rvVoucherPrice and tvArrearPricePay.
     */
    @NonNull
    public final LinearLayout sendGroup;

    @NonNull
    public final TextView textTip;

    /**
     * tvArrearPricePay through tvVipReduce are TextView slots; several share a stem with an rl
     * slot above, such as tvFeePrice and rlFeePrice, but the class keeps them as separate
     * references with no link between them.
     */
    @NonNull
    public final TextView tvArrearPricePay;

    @NonNull
    public final TextView tvDepositPricePay;

    @NonNull
    public final TextView tvFeePrice;

    @NonNull
    public final TextView tvFreght;

    @NonNull
    public final TextView tvGiftPoint;

    @NonNull
    public final TextView tvGoodsBehalfPay;

    @NonNull
    public final TextView tvGoodsBehalfPayName;

    @NonNull
    public final TextView tvGoodsCarryPay;

    @NonNull
    public final TextView tvGoodsCarryPayName;

    @NonNull
    public final TextView tvGoodsPriceNumber;

    @NonNull
    public final TextView tvNoWorryBuyName;

    @NonNull
    public final TextView tvNoWorryBuyPay;

    /**
     * tvOrderDetailFreightPriceReduce and tvOrderDetailFreightReduce differ only by Price in the
     * name and are both TextViews, so passing one in the other's position still compiles.
     */
    @NonNull
    public final TextView tvOrderDetailFreightPriceReduce;

    @NonNull
    public final TextView tvOrderDetailFreightReduce;

    @NonNull
    public final TextView tvPayForHelpSend;

    @NonNull
    public final TextView tvPayForHelpSendValue;

    @NonNull
    public final TextView tvRedPacketPrice;

    @NonNull
    public final TextView tvTotalFee;

    @NonNull
    public final TextView tvVipReduce;

    /**
     * Takes all 82 views by position and stores each in the field of the same name, in declared
     * order, with no null check and no copy of any view. The compiler flags a misplaced argument
     * only when the types differ: passing a RelativeLayout where a TextView is expected fails to
     * compile, while swapping tvFeePrice and tvFreght compiles and binds each name to the other's
     * view.
     */
    public OrderDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView confirmOrderIvTopBgImage,
            @NonNull LinearLayout llDetail,
            @NonNull LinearLayout llLogistTop,
            @NonNull LinearLayout llLogitName,
            @NonNull LinearLayout llOrderDetailFreightReduceContainer,
            @NonNull LinearLayout llPrice,
            @NonNull RelativeLayout orderDetailBottomMask,
            @NonNull FrameLayout orderDetailFlContactRobot,
            @NonNull ImageView orderDetailImgBack,
            @NonNull View orderDetailLine,
            @NonNull LinearLayout orderDetailLlContact,
            @NonNull LinearLayout orderDetailLlLogitCode,
            @NonNull LinearLayout orderDetailLlNamePhone,
            @NonNull LinearLayout orderDetailLlTimeTip,
            @NonNull RelativeLayout orderDetailRlCommitTime,
            @NonNull RelativeLayout orderDetailRlDiscount,
            @NonNull RelativeLayout orderDetailRlLogisticsNum,
            @NonNull RelativeLayout orderDetailRlOrderNum,
            @NonNull RelativeLayout orderDetailRlPayTime,
            @NonNull RelativeLayout orderDetailRlSendTime,
            @NonNull RelativeLayout orderDetailRlSheetInfo,
            @NonNull RelativeLayout orderDetailRlTitleBar,
            @NonNull RecyclerView orderDetailRv,
            @NonNull CountdownView orderDetailTimeTip,
            @NonNull TextView orderDetailTvButton1,
            @NonNull TextView orderDetailTvButton2,
            @NonNull TextView orderDetailTvButton3,
            @NonNull TextView orderDetailTvButton4,
            @NonNull TextView orderDetailTvButtonMore,
            @NonNull TextView orderDetailTvCommitTime,
            @NonNull TextView orderDetailTvCopy,
            @NonNull TextView orderDetailTvDiscountPrice,
            @NonNull TextView orderDetailTvLogContent,
            @NonNull TextView orderDetailTvLogTime,
            @NonNull TextView orderDetailTvLogistCode,
            @NonNull TextView orderDetailTvLogistContent,
            @NonNull TextView orderDetailTvLogistName,
            @NonNull TextView orderDetailTvLogisticsNum,
            @NonNull TextView orderDetailTvNotification,
            @NonNull TextView orderDetailTvPayTime,
            @NonNull TextView orderDetailTvReceiverAddress,
            @NonNull TextView orderDetailTvReceiverName,
            @NonNull TextView orderDetailTvReceiverPhone,
            @NonNull TextView orderDetailTvSendTime,
            @NonNull TextView orderDetailTvSenderPhone,
            @NonNull TextView orderDetailTvSheetInfo,
            @NonNull TextView orderDetailTvTitle,
            @NonNull RelativeLayout rlFeePrice,
            @NonNull RelativeLayout rlFreght,
            @NonNull RelativeLayout rlGiftPoint,
            @NonNull RelativeLayout rlGoodsArrearPrice,
            @NonNull RelativeLayout rlGoodsBehalfPay,
            @NonNull RelativeLayout rlGoodsCarryPay,
            @NonNull RelativeLayout rlGoodsDepositPrice,
            @NonNull RelativeLayout rlGoodsNoWorryBuy,
            @NonNull RelativeLayout rlGoodsPayForHelpSend,
            @NonNull LinearLayout rlLog,
            @NonNull RelativeLayout rlRedPacketPrice,
            @NonNull RelativeLayout rlVipReduce,
            @NonNull RecyclerView rvVoucherPrice,
            @NonNull LinearLayout sendGroup,
            @NonNull TextView textTip,
            @NonNull TextView tvArrearPricePay,
            @NonNull TextView tvDepositPricePay,
            @NonNull TextView tvFeePrice,
            @NonNull TextView tvFreght,
            @NonNull TextView tvGiftPoint,
            @NonNull TextView tvGoodsBehalfPay,
            @NonNull TextView tvGoodsBehalfPayName,
            @NonNull TextView tvGoodsCarryPay,
            @NonNull TextView tvGoodsCarryPayName,
            @NonNull TextView tvGoodsPriceNumber,
            @NonNull TextView tvNoWorryBuyName,
            @NonNull TextView tvNoWorryBuyPay,
            @NonNull TextView tvOrderDetailFreightPriceReduce,
            @NonNull TextView tvOrderDetailFreightReduce,
            @NonNull TextView tvPayForHelpSend,
            @NonNull TextView tvPayForHelpSendValue,
            @NonNull TextView tvRedPacketPrice,
            @NonNull TextView tvTotalFee,
            @NonNull TextView tvVipReduce) {
        // The @NonNull marks on the parameters are annotations read by tools; no statement here
        // tests for null, so a null argument would be stored as is.
        this.rootView = rootView;
        this.confirmOrderIvTopBgImage = confirmOrderIvTopBgImage;
        this.llDetail = llDetail;
        this.llLogistTop = llLogistTop;
        this.llLogitName = llLogitName;
        this.llOrderDetailFreightReduceContainer = llOrderDetailFreightReduceContainer;
        this.llPrice = llPrice;
        this.orderDetailBottomMask = orderDetailBottomMask;
        this.orderDetailFlContactRobot = orderDetailFlContactRobot;
        this.orderDetailImgBack = orderDetailImgBack;
        this.orderDetailLine = orderDetailLine;
        this.orderDetailLlContact = orderDetailLlContact;
        this.orderDetailLlLogitCode = orderDetailLlLogitCode;
        this.orderDetailLlNamePhone = orderDetailLlNamePhone;
        this.orderDetailLlTimeTip = orderDetailLlTimeTip;
        this.orderDetailRlCommitTime = orderDetailRlCommitTime;
        this.orderDetailRlDiscount = orderDetailRlDiscount;
        this.orderDetailRlLogisticsNum = orderDetailRlLogisticsNum;
        this.orderDetailRlOrderNum = orderDetailRlOrderNum;
        this.orderDetailRlPayTime = orderDetailRlPayTime;
        this.orderDetailRlSendTime = orderDetailRlSendTime;
        this.orderDetailRlSheetInfo = orderDetailRlSheetInfo;
        this.orderDetailRlTitleBar = orderDetailRlTitleBar;
        this.orderDetailRv = orderDetailRv;
        this.orderDetailTimeTip = orderDetailTimeTip;
        this.orderDetailTvButton1 = orderDetailTvButton1;
        this.orderDetailTvButton2 = orderDetailTvButton2;
        this.orderDetailTvButton3 = orderDetailTvButton3;
        this.orderDetailTvButton4 = orderDetailTvButton4;
        this.orderDetailTvButtonMore = orderDetailTvButtonMore;
        this.orderDetailTvCommitTime = orderDetailTvCommitTime;
        this.orderDetailTvCopy = orderDetailTvCopy;
        this.orderDetailTvDiscountPrice = orderDetailTvDiscountPrice;
        this.orderDetailTvLogContent = orderDetailTvLogContent;
        this.orderDetailTvLogTime = orderDetailTvLogTime;
        this.orderDetailTvLogistCode = orderDetailTvLogistCode;
        this.orderDetailTvLogistContent = orderDetailTvLogistContent;
        this.orderDetailTvLogistName = orderDetailTvLogistName;
        this.orderDetailTvLogisticsNum = orderDetailTvLogisticsNum;
        this.orderDetailTvNotification = orderDetailTvNotification;
        this.orderDetailTvPayTime = orderDetailTvPayTime;
        this.orderDetailTvReceiverAddress = orderDetailTvReceiverAddress;
        this.orderDetailTvReceiverName = orderDetailTvReceiverName;
        this.orderDetailTvReceiverPhone = orderDetailTvReceiverPhone;
        this.orderDetailTvSendTime = orderDetailTvSendTime;
        this.orderDetailTvSenderPhone = orderDetailTvSenderPhone;
        this.orderDetailTvSheetInfo = orderDetailTvSheetInfo;
        this.orderDetailTvTitle = orderDetailTvTitle;
        this.rlFeePrice = rlFeePrice;
        this.rlFreght = rlFreght;
        this.rlGiftPoint = rlGiftPoint;
        this.rlGoodsArrearPrice = rlGoodsArrearPrice;
        this.rlGoodsBehalfPay = rlGoodsBehalfPay;
        this.rlGoodsCarryPay = rlGoodsCarryPay;
        this.rlGoodsDepositPrice = rlGoodsDepositPrice;
        this.rlGoodsNoWorryBuy = rlGoodsNoWorryBuy;
        this.rlGoodsPayForHelpSend = rlGoodsPayForHelpSend;
        this.rlLog = rlLog;
        this.rlRedPacketPrice = rlRedPacketPrice;
        this.rlVipReduce = rlVipReduce;
        this.rvVoucherPrice = rvVoucherPrice;
        this.sendGroup = sendGroup;
        this.textTip = textTip;
        this.tvArrearPricePay = tvArrearPricePay;
        this.tvDepositPricePay = tvDepositPricePay;
        this.tvFeePrice = tvFeePrice;
        this.tvFreght = tvFreght;
        this.tvGiftPoint = tvGiftPoint;
        this.tvGoodsBehalfPay = tvGoodsBehalfPay;
        this.tvGoodsBehalfPayName = tvGoodsBehalfPayName;
        this.tvGoodsCarryPay = tvGoodsCarryPay;
        this.tvGoodsCarryPayName = tvGoodsCarryPayName;
        this.tvGoodsPriceNumber = tvGoodsPriceNumber;
        this.tvNoWorryBuyName = tvNoWorryBuyName;
        this.tvNoWorryBuyPay = tvNoWorryBuyPay;
        this.tvOrderDetailFreightPriceReduce = tvOrderDetailFreightPriceReduce;
        this.tvOrderDetailFreightReduce = tvOrderDetailFreightReduce;
        this.tvPayForHelpSend = tvPayForHelpSend;
        this.tvPayForHelpSendValue = tvPayForHelpSendValue;
        this.tvRedPacketPrice = tvRedPacketPrice;
        this.tvTotalFee = tvTotalFee;
        this.tvVipReduce = tvVipReduce;
    }

    /**
     * Returns the root widened to View; it is the same object held in rootView.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
