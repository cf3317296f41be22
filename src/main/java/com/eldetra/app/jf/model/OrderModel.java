/*
 * Holds one order row as a mutable, Serializable bean. Each field has its own getter and setter,
 * and nothing validates, converts or links values between them. Amounts, states and flags mostly
 * stay as the strings they were given. A field never set reads as null, 0, 0.0 or false. One
 * instance can carry an OrderGoods, a nested OrderModel, a list of ShippingOrderItemModel, a list
 * of TipsBean and a list of image strings, so it may be the root of a small object graph. Several
 * accessor names differ from the field names behind them, which matters when tracing who reads a
 * value.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.bean.TipsBean;
import com.eldetra.app.jf.model.order.OrderGoods;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including goodsmodel, order,
 * shippping_data, imgs and mSxbdp. The objects stored in them must be serializable at runtime, or
 * writeObject throws NotSerializableException. No serialVersionUID is declared, so the JVM derives
 * one from the class shape. Adding or removing members changes that UID, and data serialized
 * before the change then fails to read back with InvalidClassException.
 */
public class OrderModel implements Serializable {
    private String use_voucher;

    public String getUse_voucher() {
        return use_voucher;
    }

    public void setUse_voucher(String use_voucher) {
        this.use_voucher = use_voucher;
    }
    private OrderGoods goodsmodel;
    private String sendstatus;
    private String storeId;
    private String mStorename;
    private String takememberphone;
    private boolean mExtrapay;
    /**
     * The field and its getter share the name isGone, while the setter is setGone; the value
     * starts false.
     */
    private boolean isGone;
    private String isgift;
    /**
     * An int that defaults to 0, so a row whose setType is never called reads as type 0 to any
     * caller branching on it.
     */
    private int type;
    private String is_zhifa;
    private String is_distribution;
    private String id;
    private String imgUrl;
    private String imgUrl2;
    private String title;
    private String subTitle;
    private String priceText;
    private String numText;
    private String state;
    private String time;
    /**
     * color and drawable are plain ints that read 0 until set; nothing here checks their range.
     */
    private int color;
    private int drawable;
    private String detail;
    /**
     * getImgs returns the very list passed to setImgs, so adding to or clearing it through either
     * reference changes this model; it is null until set.
     */
    private List<String> imgs;
    private boolean showright;
    private String dropname;
    private boolean droped;
    private boolean copyed;

    public OrderGoods getGoodsmodel() {
        return goodsmodel;
    }

    public void setGoodsmodel(OrderGoods goodsmodel) {
        this.goodsmodel = goodsmodel;
    }

    /**
     * sendstatus and send_status_type are separate strings; setting one through its accessor
     * leaves the other unchanged.
     */
    public String getsendstatus() {
        return sendstatus;
    }

    public void setsendstatus(String sendstatus) {
        this.sendstatus = sendstatus;
    }

    /**
     * The only amount kept as a double, so it reads 0.0 rather than null when unset, and a caller
     * cannot tell "never set" from zero. pay_diff_price, priceText, mDiffprice and profit stay
     * strings.
     */
    public double getVoucherprice() {
        return mVoucherprice;
    }

    public void setVoucherprice(double mVoucherprice) {
        this.mVoucherprice = mVoucherprice;
    }

    private double mVoucherprice;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    private String goodsid;
    private String send_status_type;
    private String send_status_color;
    private String send_message;
    private String scan_num;

    /**
     * pay_diff_price and mDiffprice are two independent strings; setPay_diff_price does not update
     * getDiffprice, or the reverse.
     */
    public String getPay_diff_price() {
        return pay_diff_price;
    }

    public void setPay_diff_price(String pay_diff_price) {
        this.pay_diff_price = pay_diff_price;
    }

    private String pay_diff_price;

    public String getPaysn() {
        return paysn;
    }

    public void setPaysn(String paysn) {
        this.paysn = paysn;
    }

    private String paysn;

    /**
     * The field and its accessors are spelled with three p's. The getter hands back the same list
     * the setter received.
     */
    public List<ShippingOrderItemModel> getShippping_data() {
        return shippping_data;
    }

    public void setShippping_data(List<ShippingOrderItemModel> shippping_data) {
        this.shippping_data = shippping_data;
    }

    private List<ShippingOrderItemModel> shippping_data;

    /**
     * One of three independent distribution values: this String, the String mIsDistribution behind
     * getIsDistribution/setisDistribution, and the boolean mDistribution behind
     * isDistribution/setDistribution. None updates the others, so a reader must use the accessor
     * its writer used.
     */
    public String getIs_distribution() {
        return is_distribution;
    }

    public void setIs_distribution(String is_distribution) {
        this.is_distribution = is_distribution;
    }

    public String getIs_zhifa() {
        return is_zhifa;
    }

    public void setIs_zhifa(String is_zhifa) {
        this.is_zhifa = is_zhifa;
    }

    public String getScan_num() {
        return scan_num;
    }

    public void setScan_num(String scan_num) {
        this.scan_num = scan_num;
    }

    public String getSend_status_type() {
        return send_status_type;
    }

    public void setSend_status_type(String send_status_type) {
        this.send_status_type = send_status_type;
    }

    public String getSend_status_color() {
        return send_status_color;
    }

    public void setSend_status_color(String send_status_color) {
        this.send_status_color = send_status_color;
    }

    public String getSend_message() {
        return send_message;
    }

    public void setSend_message(String send_message) {
        this.send_message = send_message;
    }

    public boolean isCopyed() {
        return copyed;
    }

    public void setCopyed(boolean copyed) {
        this.copyed = copyed;
    }

    public boolean isDroped() {
        return droped;
    }

    public void setDroped(boolean droped) {
        this.droped = droped;
    }

    public String getDropname() {
        return dropname;
    }

    public void setDropname(String dropname) {
        this.dropname = dropname;
    }

    public boolean isShowright() {
        return showright;
    }

    public void setShowright(boolean showright) {
        this.showright = showright;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * state is a String, separate from the int mOrderstate read by getOrderstate.
     */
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads mIsDistribution, not is_distribution, even though the getter names differ only by an
     * underscore and letter case.
     */
    public String getIsDistribution() {
        return mIsDistribution;
    }

    public void setisDistribution(String isDistribution) {
        this.mIsDistribution = isDistribution;
    }

    private String mIsDistribution;
    private String mRufund_state;
    private int mOrderstate;

    /**
     * Reads the field spelled mRufund_state; the matching setter is the lower-case
     * setrefund_state.
     */
    public String getRefund_state() {
        return mRufund_state;
    }

    public void setrefund_state(String rufund_state) {
        this.mRufund_state = rufund_state;
    }

    /**
     * An int that defaults to 0, so an order whose setorderstate is never called reads as state 0.
     */
    public int getOrderstate() {
        return mOrderstate;
    }

    public void setorderstate(int orderstate) {
        this.mOrderstate = orderstate;
    }

    public String getisgift() {
        return isgift;
    }

    public void setisgift(String isgift) {
        this.isgift = isgift;
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns mStorename through a lower-case accessor; storeId is a separate field with its own
     * camel-case getter.
     */
    public String getstorename() {
        return mStorename;
    }

    public void setstorename(String storename) {
        this.mStorename = storename;
    }

    public String gettakememberphone() {
        return takememberphone;
    }

    public void settakememberphone(String takememberphone) {
        this.takememberphone = takememberphone;
    }

    public boolean isExtrapay() {
        return mExtrapay;
    }

    public void setExtrapay(boolean extrapay) {
        mExtrapay = extrapay;
    }


    /**
     * Reads mStorelogo, which is declared further down with the other late fields.
     */
    public String getstorelogo() {
        return mStorelogo;
    }

    public void setstorelogo(String storelogo) {
        this.mStorelogo = storelogo;
    }

    /**
     * Boolean accessor for mDistribution; it starts false and is independent of both String
     * distribution fields.
     */
    public boolean isDistribution() {
        return mDistribution;
    }

    public void setDistribution(boolean distribution) {
        mDistribution = distribution;
    }

    private boolean mDistribution;
    private String mBiaoGan;
    private String mPoint;

    public String getBiaoGan() {
        return mBiaoGan;
    }

    public void setBiaoGan(String biaoGan) {
        this.mBiaoGan = biaoGan;
    }

    /**
     * The getter is camel case but the setter is the lower-case setpoint; both touch mPoint.
     */
    public String getPoint() {
        return mPoint;
    }

    public void setpoint(String point) {
        this.mPoint = point;
    }

    private String mShippingcode;

    /**
     * The getter is spelled with one p and the setter with two, yet both work on mShippingcode.
     */
    public String getshipingcode() {
        return mShippingcode;
    }

    public void setshippingcode(String shippingcode) {
        this.mShippingcode = shippingcode;
    }

    private String profit;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    private String commentLeve;

    public String getCommentLeve() {
        return commentLeve;
    }

    public void setCommentLeve(String commentLeve) {
        this.commentLeve = commentLeve;
    }

    private String piTuanId;

    private boolean itemed;

    public boolean isItemed() {
        return itemed;
    }

    public void setItemed(boolean itemed) {
        this.itemed = itemed;
    }

    public String getPiTuanId() {
        return piTuanId;
    }

    public void setPiTuanId(String piTuanId) {
        this.piTuanId = piTuanId;
    }

    /**
     * An OrderModel nested inside this one, null unless set. Its fields are wholly separate from
     * this instance's. Java serialization writes it too, storing each referenced instance once, so
     * a chain or cycle of orders round-trips.
     */
    private OrderModel order;

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public boolean isBackground() {
        return mBackground;
    }

    public void setBackground(boolean background) {
        mBackground = background;
    }

    private boolean mBackground;

    /**
     * getTousu and setTousu read and write the field ts.
     */
    public String getTousu() {
        return ts;
    }

    public void setTousu(String ts) {
        this.ts = ts;
    }

    private String ts;
    private String evaluation_state;
    private String mStorelogo;
    private String mDepotId;

    public String getDepotId() {
        return mDepotId;
    }

    public void setDepotId(String depotId) {
        this.mDepotId = depotId;
    }

    /**
     * getisevalute and setisevalute map to the field evaluation_state, not a field named after
     * them.
     */
    public String getisevalute() {
        return evaluation_state;
    }

    public void setisevalute(String isevalute) {
        this.evaluation_state = isevalute;
    }

    private boolean isShowKefu;

    private boolean isCommentExpand;

    /**
     * isCommentExpand and isShowExpand are separate flags that both start false; setting one never
     * changes the other.
     */
    public boolean isCommentExpand() {
        return isCommentExpand;
    }

    public void setCommentExpand(boolean commentExpand) {
        this.isCommentExpand = commentExpand;
    }

    public boolean isShowExpand() {
        return isShowExpand;
    }

    public void setShowExpand(boolean showExpand) {
        this.isShowExpand = showExpand;
    }

    public boolean isShowKefu() {
        return isShowKefu;
    }

    public void setShowKefu(boolean showKefu) {
        this.isShowKefu = showKefu;
    }

    private boolean isShowExpand;

    private String mDifflock;

    /**
     * Returns mDifflock; the setter is the lower-case setdifflock.
     */
    public String getDifflock() {
        return mDifflock;
    }

    public void setdifflock(String difflock) {
        this.mDifflock = difflock;
    }

    private String mDiffprice;

    public String getDiffprice() {
        return mDiffprice;
    }

    public void setdiffprice(String diffprice) {
        this.mDiffprice = diffprice;
    }

    private boolean isTopRound;

    public String getQueHuoNote() {
        return queHuoNote;
    }

    private String queHuoNote;

    public void setQueHuoNote(String queHuoNote) {
        this.queHuoNote = queHuoNote;
    }
    /**
     * isTopRound starts false until setTopRound is called.
     */
    public boolean isTopRound() {
        return isTopRound;
    }

    public void setTopRound(boolean isTopRound) {
        this.isTopRound = isTopRound;
    }
    private List<TipsBean> mSxbdp;

    /**
     * Returns the same TipsBean list passed to setSxbdp, null until set.
     */
    public List<TipsBean> getSxbdp() {
        return mSxbdp;
    }

    public void setSxbdp(List<TipsBean> sxbdp) {
        this.mSxbdp = sxbdp;
    }
}
