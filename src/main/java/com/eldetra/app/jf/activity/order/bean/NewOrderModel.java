/*
 * Carries one order's display and business data as a mutable serializable bean: identifiers and
 * amounts, store and delivery details, evaluation and refund status, and presentation values such
 * as expand flags, colours and drawables. Each field sits behind a plain accessor with no
 * validation or derived value. Several yes/no facts are stored as Strings rather than booleans,
 * and money appears both as text and, for the voucher amount, as a double. A model can hold
 * another model through order, and mDepotId and mBackground each have two accessor pairs.
 */
package com.eldetra.app.jf.activity.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用于描述我的订单
 */

public class NewOrderModel implements Serializable {


    private String scanNum;//订单编号
    private String paySn;//合并付款单号
    private String payDiffPrice;//差价

    /**
     * Both lists are stored and returned by reference, so editing the list that was passed in, or
     * the one handed back, changes what this model holds; each stays null until set.
     */
    private List<OrderListTagsBean> waterTags;
    /**
     * This int tag has no constants defined in this class. It is separate from
     * NewOrderListMultiItem's itemType, and setting one does not change the other.
     */
    private int type;//确定是什么item
    private boolean isTopRound;//界面背景圆形cardview
    private  String storeName;//商店名称
    private String storeLogo;//商铺标志
    private boolean extraPay;//追加支付
    private boolean isShowCustomService;//显示客户
    private String title;//说明
    private String subTitle;//付款按钮
    /**
     * setItem can assign isItem = item without this because its parameter has a different name
     * from the field.
     */
    public boolean isItem() {
        return isItem;
    }

    public void setItem(boolean item) {
        isItem = item;
    }

    private boolean isItem;
    /**
     * useVoucher is text rather than a boolean or an amount, so its meaning depends on the string
     * values callers store in it.
     */
    private String useVoucher;

    public boolean isClickExpand() {
        return isClickExpand;
    }

    public void setClickExpand(boolean clickExpand) {
        isClickExpand = clickExpand;
    }

    public boolean isCommentExpand() {
        return isCommentExpand;
    }

    public void setCommentExpand(boolean commentExpand) {
        isCommentExpand = commentExpand;
    }

    public String getCommentLeve() {
        return commentLeve;
    }

    public void setCommentLeve(String commentLeve) {
        this.commentLeve = commentLeve;
    }

    public boolean isShowExpand() {
        return isShowExpand;
    }

    public void setShowExpand(boolean showExpand) {
        isShowExpand = showExpand;
    }

    /**
     * These expand flags keep view state on the data model itself; each starts false and changes
     * only through its setter, so each model carries its own expand state.
     */
    private boolean isClickExpand;//是显示收缩还是展开
    private boolean isCommentExpand;
    private String commentLeve;
    private boolean isShowExpand;//是显示展开布局
    public String getIsGift() {
        return isGift;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    /**
     * isGift, isComplain, isSendByYc, isDistribution and isSelfTake are Strings, so any check
     * compares text and must also handle null, which is what each holds until set.
     */
    private String isGift;//是否是送礼订单
    /**
     * This count is not tied to the size of any list here; it holds whatever the caller stores,
     * and 0 by default.
     */
    private int hideGoodsNum;//隐藏了几件商品
    private boolean isGone;//是否显示状态订单的布局
    private OrderGoodsBean goodsModel;
    private String id;
    private String detail;
    private String sendMessage;
    private String goodsId;
    private String distributionId;//配送的员工id
    private String time;
    private String shippingCode;//物流编号
    private String diffLock;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }


    public String getDiffLock() {
        return diffLock;
    }

    public void setDiffLock(String diffLock) {
        this.diffLock = diffLock;
    }


    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public String getPayDiffPrice() {
        return payDiffPrice;
    }

    public void setPayDiffPrice(String payDiffPrice) {
        this.payDiffPrice = payDiffPrice;
    }
    /**
     * The accessors isDroped and setDroped use the field name droped as written; the flag reads
     * false until it is set.
     */
    public boolean isDroped(){
        return droped;
    }
    public void setDroped(boolean droped){
        this.droped=droped;
    }
    public String getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(String evaluationState) {
        this.evaluationState = evaluationState;
    }

    private String evaluationState;//评价状态
    private boolean droped;//是否是自取还是配送
    private String mRefundState;//判断退款状态
    /**
     * This is the only money field held as a double. The other amounts, such as payDiffPrice,
     * diffPrice and priceText, are Strings, so a total that mixes them needs a parse first, and
     * double rounding applies: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double mVoucherPrice;//优惠金额
    private String state;//当前状态
    /**
     * orderState and the String state are independent: setting one leaves the other unchanged, so
     * a reader must know which of the two the caller filled.
     */
    private int orderState;//判断订单的状态

    private String diffPrice;
    public String getScanNum() {
        return scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }
    public NewOrderModel getOrder() {
        return order;
    }

    public void setOrder(NewOrderModel order) {
        this.order = order;
    }

    /**
     * A model can nest another model through this field, so serializing the outer model also
     * writes the whole inner chain; getOrder returns null when nothing is set.
     */
    private NewOrderModel order;

    /**
     * created_at is an int, so it reads 0 until set and cannot go past Integer.MAX_VALUE; no
     * conversion to a date happens here.
     */
    private int created_at;

    //非备货申请备货信息
    private String queHuoNote;//重新备货的申请内容的说明
    private boolean isCopy;//是否是复制申请的订单

    /**
     * Both getDepotId/setDepotId and getmDepotId/setmDepotId read and write this one field. If a
     * reflection-based mapper sets both properties, the later write wins.
     */
    private String mDepotId;

    public String getIsSendByYc() {
        return isSendByYc;
    }

    public void setIsSendByYc(String isSendByYc) {
        this.isSendByYc = isSendByYc;
    }

    private String isSendByYc;//是否是配送

    public List<BaseOrderExpress> getShippingData() {
        return shippingData;
    }

    public void setShippingData(List<BaseOrderExpress> shippingData) {
        this.shippingData = shippingData;
    }

    private List<BaseOrderExpress> shippingData;//物流信息默认为集合

    public String getDepotId() {
        return mDepotId;
    }

    public void setDepotId(String mDepotId) {
        this.mDepotId = mDepotId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * color and drawable are not derived from orderState or state anywhere in this class; they
     * stay 0 until a caller sets them.
     */
    private int color;//判断字体颜色

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    private int drawable;//根据状态判断是哪一个图片

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    private String point;//积分说明


    private String takeMemberPhone;//业务员的手机号码
    private String imgUrl2;//领取码二维码链接地址

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }


    public String getTakeMemberPhone() {
        return takeMemberPhone;
    }

    public void setTakeMemberPhone(String takeMemberPhone) {
        this.takeMemberPhone = takeMemberPhone;
    }


    public boolean isTopRound() {
        return isTopRound;
    }

    public void setTopRound(boolean topRound) {
        this.isTopRound = topRound;
    }
    public int getHideGoodsNum() {
        return hideGoodsNum;
    }

    public void setHideGoodsNum(int hideGoodsNum) {
        this.hideGoodsNum = hideGoodsNum;
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public OrderGoodsBean getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(OrderGoodsBean goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getIsComplain() {
        return isComplain;
    }

    public void setIsComplain(String isComplain) {
        this.isComplain = isComplain;
    }

    private String isComplain;//判断是否是投诉

    public String getmDepotId() {
        return mDepotId;
    }

    public void setmDepotId(String mDepotId) {
        this.mDepotId = mDepotId;
    }

    public String getQueHuoNote() {
        return queHuoNote;
    }

    public void setQueHuoNote(String queHuoNote) {
        this.queHuoNote = queHuoNote;
    }

    /**
     * The getter isCopy reads the field isCopy, but its setter setCopy is declared further down,
     * so the pair is not adjacent.
     */
    public boolean isCopy() {
        return isCopy;
    }

    public boolean ismBackground() {
        return mBackground;
    }

    public void setmBackground(boolean mBackground) {
        this.mBackground = mBackground;
    }


    public String getmRefundState() {
        return mRefundState;
    }

    public void setmRefundState(String mRefundState) {
        this.mRefundState = mRefundState;
    }

    public double getmVoucherPrice() {
        return mVoucherPrice;
    }

    public void setmVoucherPrice(double mVoucherPrice) {
        this.mVoucherPrice = mVoucherPrice;
    }

    public boolean isExtraPay() {
        return extraPay;
    }

    public void setExtraPay(boolean extraPay) {
        this.extraPay = extraPay;
    }



    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public boolean isBackground() {
        return mBackground;
    }

    public void setBackground(boolean background) {
        mBackground = background;
    }

    /**
     * ismBackground/setmBackground and isBackground/setBackground share this one boolean, so a
     * write through either setter is seen by both getters.
     */
    private boolean mBackground;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }


    public String getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(String isDistribution) {
        this.isDistribution = isDistribution;
    }

    private String isDistribution;//判断是自主配送，还是抢单配送
    public boolean isShowCustomService() {
        return isShowCustomService;
    }

    public void setShowCustomService(boolean showCustomService) {
        isShowCustomService = showCustomService;
    }

    public String getIsSelfTake() {
        return isSelfTake;
    }

    public void setIsSelfTake(String isSelfTake) {
        this.isSelfTake = isSelfTake;
    }



    private String isSelfTake;//判断是仓库还是自取
    private String sendStatus;//配送状态
    private String sendStatusColor;//配送状态颜色
    private String sendStatusType;//配送状态按钮显示
    /**
     * numText and priceText hold ready-made display text; nothing here keeps them in step with
     * goodsModel or hideGoodsNum.
     */
    private  String numText;//商品数量
    private String priceText;//金钱
    private String storeId;//商铺id

    public List<OrderListTagsBean> getWaterTags() {
        return waterTags;
    }

    public void setWaterTags(List<OrderListTagsBean> waterTags) {
        this.waterTags = waterTags;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }



    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    private boolean showRight;

    public String getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(String diffPrice) {
        this.diffPrice = diffPrice;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNumText() {
        return numText;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl;

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSendStatusColor() {
        return sendStatusColor;
    }

    public void setSendStatusColor(String sendStatusColor) {
        this.sendStatusColor = sendStatusColor;
    }

    public String getSendStatusType() {
        return sendStatusType;
    }

    public void setSendStatusType(String sendStatusType) {
        this.sendStatusType = sendStatusType;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUseVoucher() {
        return useVoucher;
    }

    public void setUseVoucher(String useVoucher) {
        this.useVoucher = useVoucher;
    }


    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * The constructor sets nothing, so every reference field is null, every int 0 and every
     * boolean false until setters run.
     */
    public  NewOrderModel(){
    }
}
