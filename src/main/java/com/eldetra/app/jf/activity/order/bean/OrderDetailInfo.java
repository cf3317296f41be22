/*
 * Maps one order-detail JSON object onto plain Java fields for either Gson or fastjson. Each
 * annotated field gives the same key in both @SerializedName and @JSONField, so the two libraries
 * read and write identical keys. Nested classes model the array entries and sub-objects of that
 * payload, and the outer object holds them as lists or single references. No method computes
 * anything: getters and setters only move references, so amounts, times and flags stay the strings
 * they arrived as, and callers must parse them. Objects are filled by a mapper or by setters and
 * then read, with no required call order.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ShippingOrderItemModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Has no declared constructor, so reflective mappers and callers use the implicit public no-arg
 * one. Every field starts null, or 0 for the one int, until a mapper or setter fills it, and a key
 * missing from the JSON leaves that default in place. Gson writes fields directly by reflection,
 * so code added to a setter does not run during Gson decoding.
 */
public class OrderDetailInfo implements Serializable {

    /**
     * Entries of the "abnormal_list" array. This is null, not an empty list, when the key is
     * absent, so callers must check for null before iterating.
     */
    @SerializedName("abnormal_list")
    @JSONField(name = "abnormal_list")
    private List<BaseAbnormal> abnormalList;
    /**
     * Amount kept as a string. Nothing here parses or validates it, so a blank or non-numeric
     * value passes through unchanged.
     */
    @SerializedName("arrear_price")
    @JSONField(name = "arrear_price")
    private String arrearPrice;
    /**
     * Independent of billServiceBean: the two come from different keys ("bill_service" and
     * "bill_service_attr"), and nothing here keeps them consistent.
     */
    @SerializedName("bill_service")
    @JSONField(name = "bill_service")
    private String billService;
    /**
     * The structured object under "bill_service_attr". The field name differs from the key, so
     * trace it by the key.
     */
    @SerializedName("bill_service_attr")
    @JSONField(name = "bill_service_attr")
    private BillServiceBean billServiceBean;
    /**
     * Has no annotation, so its key follows each library's default naming instead of a fixed
     * string. Renaming this field or its accessors can change the key it binds to.
     */
    private BaseOrderBuyerInfo buyer;
    /**
     * One of several time fields (checked, deleted, evaluated, finish, invalid, recycled and
     * others). All are held as text, in whatever format the payload sends.
     */
    @SerializedName("checked_time")
    @JSONField(name = "checked_time")
    private String checkedTime;
    @SerializedName("deleted_time")
    @JSONField(name = "deleted_time")
    private String deletedTime;
    @SerializedName("deposit_price")
    @JSONField(name = "deposit_price")
    private String depositPrice;
    /**
     * Key "diffprice_list". The elements are BaseDiffPrice, an inner class, so creating one with
     * new needs an enclosing OrderDetailInfo, as in order.new BaseDiffPrice().
     */
    @SerializedName("diffprice_list")
    @JSONField(name = "diffprice_list")
    private List<BaseDiffPrice> diffPrice;
    @SerializedName("distribution_id")
    @JSONField(name = "distribution_id")
    private String distributionId;
    @SerializedName("drop_discount")
    @JSONField(name = "drop_discount")
    private String dropDiscount;
    @SerializedName("evaluated_time")
    @JSONField(name = "evaluated_time")
    private String evaluatedTime;
    /**
     * Unannotated like buyer, so the JSON key tracks the Java name. Renaming the field changes
     * what it reads.
     */
    private List<OrderListExpressBean> express;
    /**
     * "finish_at" and "finish_time" are separate keys kept in separate fields, and nothing here
     * makes them agree.
     */
    @SerializedName("finish_at")
    @JSONField(name = "finish_at")
    private String finishAt;
    @SerializedName("finish_time")
    @JSONField(name = "finish_time")
    private String finishTime;
    /**
     * Discount amount as text. The matching description lives in freightDiscountDes, and the two
     * are set independently.
     */
    @SerializedName("freight_discount")
    @JSONField(name = "freight_discount")
    private String freightDiscount;
    @SerializedName("freight_discount_des")
    @JSONField(name = "freight_discount_des")
    private String freightDiscountDes;
    /**
     * Unannotated list, so the key follows the field name "gift" under default naming.
     */
    private List<OrderListGiftBean> gift;
    @SerializedName("invalid_time")
    @JSONField(name = "invalid_time")
    private String invalidTime;
    /**
     * Flag kept as a string, like the other is_ fields except is_quality_store. Tests against it
     * must be string comparisons, and it is null when the key was absent.
     */
    @SerializedName("is_byp")
    @JSONField(name = "is_byp")
    private String isByp;
    @SerializedName("is_check_abnormal")
    @JSONField(name = "is_check_abnormal")
    private String isCheckAbnormal;
    @SerializedName("is_complain")
    @JSONField(name = "is_complain")
    private String isComplain;
    @SerializedName("is_hard")
    @JSONField(name = "is_hard")
    private String isHard;
    @SerializedName("is_refund")
    @JSONField(name = "is_refund")
    private String isRefund;
    @SerializedName("is_refund_all")
    @JSONField(name = "is_refund_all")
    private String isRefundAll;
    /**
     * Bound to "refund_all_goods", without the is_ prefix that the field name carries. The key,
     * not the Java name, is what must match the payload.
     */
    @SerializedName("refund_all_goods")
    @JSONField(name = "refund_all_goods")
    private String isRefundAllGoods;
    @SerializedName("is_self_depot")
    @JSONField(name = "is_self_depot")
    private String isSelfDepot;
    @SerializedName("is_star")
    @JSONField(name = "is_star")
    private String isStar;
    @SerializedName("is_vip")
    @JSONField(name = "is_vip")
    private String isVip;
    /**
     * The only int field in the class. An absent key leaves 0, so 0 cannot be told apart from a
     * missing value. It is unannotated, so the key follows the Java name, underscores included.
     */
    private int is_quality_store;
    /**
     * The key "kefu_note" is read as an array of BaseKefuNote entries, even though the key is
     * singular.
     */
    @SerializedName("kefu_note")
    @JSONField(name = "kefu_note")
    private List<BaseKefuNote> kefuNoteList;

    @SerializedName("link_tel")
    @JSONField(name = "link_tel")
    private String linkTel;
    /**
     * Key "logs_list". The list keeps entries in payload order, and nothing here sorts them.
     */
    @SerializedName("logs_list")
    @JSONField(name = "logs_list")
    private List<BaseLog> logs;
    /**
     * Unannotated, so the key follows the field name under each library's default naming.
     */
    private String msg;
    /**
     * Key "created_time". BaseKefuNote and BaseAbnormal use the same key inside their own objects.
     * This does not clash, because each class binds only its own JSON level.
     */
    @SerializedName("created_time")
    @JSONField(name = "created_time")
    private String orderCreatedTime;
    @SerializedName("order_ext")
    @JSONField(name = "order_ext")
    private String orderExt;
    /**
     * Key "id" at the order level. The buyer object's "id" goes to BaseOrderBuyerInfo.buyerId, not
     * here.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private String orderId;
    /**
     * Key "note". The buyer sub-object also has a "note", which is kept apart in buyerNote.
     */
    @SerializedName("note")
    @JSONField(name = "note")
    private String orderNote;
    @SerializedName("pay_at")
    @JSONField(name = "pay_at")
    private String payAt;
    /**
     * Separate from payAt. Both are raw text, and nothing here compares them.
     */
    @SerializedName("pay_lose_time")
    @JSONField(name = "pay_lose_time")
    private String payLoseTime;
    /**
     * "pay_sn" and "trade_no" are stored as two unrelated strings. Neither is derived from the
     * other.
     */
    @SerializedName("pay_sn")
    @JSONField(name = "pay_sn")
    private String paySn;
    @SerializedName("pay_type")
    @JSONField(name = "pay_type")
    private String payType;
    /**
     * Key "poundage_list", holding BasePoundageBean entries. BasePriceInfo has a separate String
     * field also named poundage, so the two names refer to different data.
     */
    @SerializedName("poundage_list")
    @JSONField(name = "poundage_list")
    private List<BasePoundageBean> poundage;
    /**
     * Key "price_info". BasePriceInfo is an inner class, so code building one by hand needs an
     * enclosing instance, e.g. order.new BasePriceInfo().
     */
    @SerializedName("price_info")
    @JSONField(name = "price_info")
    private BasePriceInfo priceInfo;
    /**
     * Bound to the key spelled "reciver". Changing that spelling in the annotations would stop the
     * payload's value from binding and leave this field null.
     */
    @SerializedName("reciver")
    @JSONField(name = "reciver")
    private OrderDetailAddress receiver;
    @SerializedName("recycled_time")
    @JSONField(name = "recycled_time")
    private String recycledTime;
    /**
     * Key "hongbao_price" feeds a field with a different name. When tracing the payload, search by
     * key rather than field name.
     */
    @SerializedName("hongbao_price")
    @JSONField(name = "hongbao_price")
    private String redPackagePrice;
    @SerializedName("send_at")
    @JSONField(name = "send_at")
    private String sendAt;
    /**
     * Key "sender", holding one object rather than a list.
     */
    @SerializedName("sender")
    @JSONField(name = "sender")
    private OrderListSendBean sender;
    @SerializedName("shipping_express_name")
    @JSONField(name = "shipping_express_name")
    private String shippingExpressName;
    /**
     * Key "shipping_code_list". The element type comes from the app's model package rather than
     * this bean package.
     */
    @SerializedName("shipping_code_list")
    @JSONField(name = "shipping_code_list")
    private List<ShippingOrderItemModel> shippingList;
    /**
     * A string, not a boolean. Whatever value the payload sends is stored as text for callers to
     * interpret.
     */
    @SerializedName("show_refund_button")
    @JSONField(name = "show_refund_button")
    private String showRefundButton;
    /**
     * Unannotated, so the key follows the field name under default naming.
     */
    private String source;
    /**
     * Key "order_status" maps to the shorter field name status.
     */
    @SerializedName("order_status")
    @JSONField(name = "order_status")
    private String status;
    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;
    /**
     * Key "stores" maps to storeInfo, a list of Store objects.
     */
    @SerializedName("stores")
    @JSONField(name = "stores")
    private List<Store> storeInfo;
    /**
     * Unannotated list, so the key follows the field name "third".
     */
    private List<OrderListThirdBean> third;
    @SerializedName("trade_no")
    @JSONField(name = "trade_no")
    private String tradeNo;
    /**
     * Key "voucher_lists" (plural) maps to voucher. Each entry is an OrderVoucherBean.
     */
    @SerializedName("voucher_lists")
    @JSONField(name = "voucher_lists")
    private List<OrderVoucherBean> voucher;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object. It may be null.
     */
    public List<BaseAbnormal> getAbnormalList() {
        return this.abnormalList;
    }

    public String getArrearPrice() {
        return this.arrearPrice;
    }

    public String getBillService() {
        return this.billService;
    }

    public BillServiceBean getBillServiceBean() {
        return this.billServiceBean;
    }

    public BaseOrderBuyerInfo getBuyer() {
        return this.buyer;
    }

    public String getCheckedTime() {
        return this.checkedTime;
    }

    public String getDeletedTime() {
        return this.deletedTime;
    }

    public String getDepositPrice() {
        return this.depositPrice;
    }

    public List<BaseDiffPrice> getDiffPrice() {
        return this.diffPrice;
    }

    public String getDistributionId() {
        return this.distributionId;
    }

    public String getDropDiscount() {
        return this.dropDiscount;
    }

    public String getEvaluatedTime() {
        return this.evaluatedTime;
    }

    public List<OrderListExpressBean> getExpress() {
        return this.express;
    }

    public String getFinishAt() {
        return this.finishAt;
    }

    public String getFinishTime() {
        return this.finishTime;
    }

    public String getFreightDiscount() {
        return this.freightDiscount;
    }

    public String getFreightDiscountDes() {
        return this.freightDiscountDes;
    }

    public List<OrderListGiftBean> getGift() {
        return this.gift;
    }

    public String getInvalidTime() {
        return this.invalidTime;
    }

    public String getIsByp() {
        return this.isByp;
    }

    public String getIsCheckAbnormal() {
        return this.isCheckAbnormal;
    }

    public String getIsComplain() {
        return this.isComplain;
    }

    public String getIsHard() {
        return this.isHard;
    }

    public String getIsRefund() {
        return this.isRefund;
    }

    public String getIsRefundAll() {
        return this.isRefundAll;
    }

    public String getIsRefundAllGoods() {
        return this.isRefundAllGoods;
    }

    public String getIsSelfDepot() {
        return this.isSelfDepot;
    }

    public String getIsStar() {
        return this.isStar;
    }

    public String getIsVip() {
        return this.isVip;
    }

    /**
     * Returns 0 when the value was never set or the key was missing.
     */
    public int getIs_quality_store() {
        return this.is_quality_store;
    }

    public List<BaseKefuNote> getKefuNoteList() {
        return this.kefuNoteList;
    }

    public String getLinkTel() {
        return this.linkTel;
    }

    public List<BaseLog> getLogs() {
        return this.logs;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Order creation time as text, from the order-level "created_time" key.
     */
    public String getOrderCreatedTime() {
        return this.orderCreatedTime;
    }

    public String getOrderExt() {
        return this.orderExt;
    }

    /**
     * Order-level id from key "id". It is distinct from the buyer's id and userid.
     */
    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderNote() {
        return this.orderNote;
    }

    public String getPayAt() {
        return this.payAt;
    }

    public String getPayLoseTime() {
        return this.payLoseTime;
    }

    public String getPaySn() {
        return this.paySn;
    }

    public String getPayType() {
        return this.payType;
    }

    public List<BasePoundageBean> getPoundage() {
        return this.poundage;
    }

    public BasePriceInfo getPriceInfo() {
        return this.priceInfo;
    }

    /**
     * Returns the object parsed from "reciver", or null if that key was absent.
     */
    public OrderDetailAddress getReceiver() {
        return this.receiver;
    }

    public String getRecycledTime() {
        return this.recycledTime;
    }

    public String getRedPackagePrice() {
        return this.redPackagePrice;
    }

    public String getSendAt() {
        return this.sendAt;
    }

    public OrderListSendBean getSender() {
        return this.sender;
    }

    public String getShippingExpressName() {
        return this.shippingExpressName;
    }

    /**
     * Live list reference, possibly null. Changes through it affect this object.
     */
    public List<ShippingOrderItemModel> getShippingList() {
        return this.shippingList;
    }

    public String getShowRefundButton() {
        return this.showRefundButton;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Returns the raw "order_status" text. Any mapping to a display state happens in callers.
     */
    public String getStatus() {
        return this.status;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public List<Store> getStoreInfo() {
        return this.storeInfo;
    }

    public List<OrderListThirdBean> getThird() {
        return this.third;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public List<OrderVoucherBean> getVoucher() {
        return this.voucher;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setAbnormalList(List<BaseAbnormal> abnormalList) {
        this.abnormalList = abnormalList;
    }

    public void setArrearPrice(String arrearPrice) {
        this.arrearPrice = arrearPrice;
    }

    public void setBillService(String billService) {
        this.billService = billService;
    }

    public void setBillServiceBean(BillServiceBean billServiceBean) {
        this.billServiceBean = billServiceBean;
    }

    /**
     * Takes the reference as given, with no null check. Passing null clears the buyer.
     */
    public void setBuyer(BaseOrderBuyerInfo baseOrderBuyerInfo) {
        this.buyer = baseOrderBuyerInfo;
    }

    public void setCheckedTime(String checkedTime) {
        this.checkedTime = checkedTime;
    }

    public void setDeletedTime(String deletedTime) {
        this.deletedTime = deletedTime;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setDiffPrice(List<BaseDiffPrice> diffPrice) {
        this.diffPrice = diffPrice;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public void setDropDiscount(String dropDiscount) {
        this.dropDiscount = dropDiscount;
    }

    public void setEvaluatedTime(String evaluatedTime) {
        this.evaluatedTime = evaluatedTime;
    }

    public void setExpress(List<OrderListExpressBean> express) {
        this.express = express;
    }

    public void setFinishAt(String finishAt) {
        this.finishAt = finishAt;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFreightDiscount(String freightDiscount) {
        this.freightDiscount = freightDiscount;
    }

    public void setFreightDiscountDes(String freightDiscountDes) {
        this.freightDiscountDes = freightDiscountDes;
    }

    public void setGift(List<OrderListGiftBean> gift) {
        this.gift = gift;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setIsByp(String isByp) {
        this.isByp = isByp;
    }

    public void setIsCheckAbnormal(String isCheckAbnormal) {
        this.isCheckAbnormal = isCheckAbnormal;
    }

    public void setIsComplain(String isComplain) {
        this.isComplain = isComplain;
    }

    public void setIsHard(String isHard) {
        this.isHard = isHard;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public void setIsRefundAll(String isRefundAll) {
        this.isRefundAll = isRefundAll;
    }

    public void setIsRefundAllGoods(String isRefundAllGoods) {
        this.isRefundAllGoods = isRefundAllGoods;
    }

    public void setIsSelfDepot(String isSelfDepot) {
        this.isSelfDepot = isSelfDepot;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    /**
     * Accepts any int. Nothing restricts it to particular values.
     */
    public void setIs_quality_store(int is_quality_store) {
        this.is_quality_store = is_quality_store;
    }

    public void setKefuNoteList(List<BaseKefuNote> kefuNoteList) {
        this.kefuNoteList = kefuNoteList;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public void setLogs(List<BaseLog> logs) {
        this.logs = logs;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderCreatedTime(String orderCreatedTime) {
        this.orderCreatedTime = orderCreatedTime;
    }

    public void setOrderExt(String orderExt) {
        this.orderExt = orderExt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public void setPayAt(String payAt) {
        this.payAt = payAt;
    }

    public void setPayLoseTime(String payLoseTime) {
        this.payLoseTime = payLoseTime;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPoundage(List<BasePoundageBean> poundage) {
        this.poundage = poundage;
    }

    /**
     * Expects a BasePriceInfo, which as an inner class must be created from some OrderDetailInfo
     * instance. That instance need not be this one.
     */
    public void setPriceInfo(BasePriceInfo priceBean) {
        this.priceInfo = priceBean;
    }

    /**
     * Stores the object without copying or checking it. Null clears the receiver.
     */
    public void setReceiver(OrderDetailAddress reciverBean) {
        this.receiver = reciverBean;
    }

    public void setRecycledTime(String recycledTime) {
        this.recycledTime = recycledTime;
    }

    public void setRedPackagePrice(String redPackagePrice) {
        this.redPackagePrice = redPackagePrice;
    }

    public void setSendAt(String sendAt) {
        this.sendAt = sendAt;
    }

    public void setSender(OrderListSendBean orderListSendBean) {
        this.sender = orderListSendBean;
    }

    public void setShippingExpressName(String shippingExpressName) {
        this.shippingExpressName = shippingExpressName;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setShippingList(List<ShippingOrderItemModel> shippingList) {
        this.shippingList = shippingList;
    }

    public void setShowRefundButton(String showRefundButton) {
        this.showRefundButton = showRefundButton;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Replaces the status text only. No other field changes with it, so flags such as isRefund are
     * not kept in step.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreInfo(List<Store> storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setThird(List<OrderListThirdBean> third) {
        this.third = third;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setVoucher(List<OrderVoucherBean> voucher) {
        this.voucher = voucher;
    }

    /**
     * One entry of "voucher_lists". The payload's short keys des, price, title and type map to
     * voucher-prefixed fields. The class is static, so it can be created without an
     * OrderDetailInfo.
     */
    public static class OrderVoucherBean implements Serializable {

        @SerializedName("des")
        @JSONField(name = "des")
        private String voucherDes;
        @SerializedName("price")
        @JSONField(name = "price")
        private String voucherPrice;
        @SerializedName("title")
        @JSONField(name = "title")
        private String voucherTitle;
        @SerializedName("type")
        @JSONField(name = "type")
        private String voucherType;

        public String getVoucherDes() {
            return this.voucherDes;
        }

        /**
         * Price stays text, so parse it before doing arithmetic.
         */
        public String getVoucherPrice() {
            return this.voucherPrice;
        }

        public String getVoucherTitle() {
            return this.voucherTitle;
        }

        public String getVoucherType() {
            return this.voucherType;
        }

        public void setVoucherDes(String voucherDes) {
            this.voucherDes = voucherDes;
        }

        public void setVoucherPrice(String voucherPrice) {
            this.voucherPrice = voucherPrice;
        }

        public void setVoucherTitle(String voucherTitle) {
            this.voucherTitle = voucherTitle;
        }

        public void setVoucherType(String voucherType) {
            this.voucherType = voucherType;
        }
    }

    /**
     * The "buyer" sub-object. It is static nested, but its only constructor is private, so code
     * outside OrderDetailInfo cannot create one with new. Gson, which makes private constructors
     * accessible, can still build it.
     */
    public static class BaseOrderBuyerInfo implements Serializable {
        /**
         * Key "userid", an identifier separate from buyerId, which comes from "id". The two are
         * never compared here.
         */
        @SerializedName("userid")
        @JSONField(name = "userid")
        private String buyUserId;
        @SerializedName("id")
        @JSONField(name = "id")
        private String buyerId;
        @SerializedName("note")
        @JSONField(name = "note")
        private String buyerNote;
        /**
         * Key "mobile", stored as unformatted text.
         */
        @SerializedName("mobile")
        @JSONField(name = "mobile")
        private String buyerPhone;
        @SerializedName("nickname")
        @JSONField(name = "nickname")
        private String nickName;

        /**
         * Private no-arg constructor. Instances come from reflection or from code inside
         * OrderDetailInfo.
         */
        private BaseOrderBuyerInfo() {}

        public String getBuyUserId() {
            return this.buyUserId;
        }

        public String getBuyerId() {
            return this.buyerId;
        }

        public String getBuyerNote() {
            return this.buyerNote;
        }

        public String getBuyerPhone() {
            return this.buyerPhone;
        }

        public String getNickName() {
            return this.nickName;
        }

        public void setBuyUserId(String buyUserId) {
            this.buyUserId = buyUserId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public void setBuyerNote(String buyerNote) {
            this.buyerNote = buyerNote;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * One entry of "poundage_list". As an inner (non-static) class, a hand-built instance needs an
     * enclosing OrderDetailInfo, e.g. order.new BasePoundageBean(). Java serialization also writes
     * any enclosing object it holds.
     */
    public class BasePoundageBean implements Serializable {

        @SerializedName("handled_time")
        @JSONField(name = "handled_time")
        private String handledTime;
        /**
         * Per-entry refund flag, independent of the order-level isRefund. Neither is derived from
         * the other.
         */
        @SerializedName("is_refund")
        @JSONField(name = "is_refund")
        private String isRefund;
        /**
         * Keys des, id, price and type map to poundage-prefixed fields, as the other entry classes
         * do with their own prefixes.
         */
        @SerializedName("des")
        @JSONField(name = "des")
        private String poundageDes;
        @SerializedName("id")
        @JSONField(name = "id")
        private String poundageId;
        @SerializedName("price")
        @JSONField(name = "price")
        private String poundagePrice;
        @SerializedName("type")
        @JSONField(name = "type")
        private String poundageType;
        @SerializedName("printed_time")
        @JSONField(name = "printed_time")
        private String printedTime;
        /**
         * "rec_id" and "relation_id" are kept as separate strings, and nothing here links them to
         * other ids in the order.
         */
        @SerializedName("rec_id")
        @JSONField(name = "rec_id")
        private String recId;
        @SerializedName("relation_id")
        @JSONField(name = "relation_id")
        private String relationId;

        public String getHandledTime() {
            return this.handledTime;
        }

        public String getIsRefund() {
            return this.isRefund;
        }

        public String getPoundageDes() {
            return this.poundageDes;
        }

        public String getPoundageId() {
            return this.poundageId;
        }

        public String getPoundagePrice() {
            return this.poundagePrice;
        }

        public String getPoundageType() {
            return this.poundageType;
        }

        public String getPrintedTime() {
            return this.printedTime;
        }

        public String getRecId() {
            return this.recId;
        }

        public String getRelationId() {
            return this.relationId;
        }

        public void setHandledTime(String handledTime) {
            this.handledTime = handledTime;
        }

        /**
         * The parameter name differs from the field, but it still sets isRefund.
         */
        public void setIsRefund(String idRefund) {
            this.isRefund = idRefund;
        }

        public void setPoundageDes(String poundageDes) {
            this.poundageDes = poundageDes;
        }

        /**
         * Sets poundageId, the value read from the entry's "id" key.
         */
        public void setPoundageId(String idPoundage) {
            this.poundageId = idPoundage;
        }

        public void setPoundagePrice(String poundagePrice) {
            this.poundagePrice = poundagePrice;
        }

        public void setPoundageType(String poundageType) {
            this.poundageType = poundageType;
        }

        public void setPrintedTime(String printedTime) {
            this.printedTime = printedTime;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }
    }

    /**
     * One entry of the "kefu_note" array. It is static and has the implicit public constructor, so
     * it can be built freely.
     */
    public static class BaseKefuNote implements Serializable {

        @SerializedName("admin_id")
        @JSONField(name = "admin_id")
        private String adminId;
        @SerializedName("admin_name")
        @JSONField(name = "admin_name")
        private String adminName;
        @SerializedName("content")
        @JSONField(name = "content")
        private String content;
        @SerializedName("created_time")
        @JSONField(name = "created_time")
        private String createdTime;
        /**
         * The entry's own "id", unrelated to the order's id even though the key is the same.
         */
        @SerializedName("id")
        @JSONField(name = "id")
        private String id;


        public String getAdminId() {
            return this.adminId;
        }

        public String getAdminName() {
            return this.adminName;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreatedTime() {
            return this.createdTime;
        }

        public String getId() {
            return this.id;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One entry of "diffprice_list". It is an inner class like BasePoundageBean, so hand-built
     * instances need an enclosing OrderDetailInfo.
     */
    public class BaseDiffPrice implements Serializable {

        @SerializedName("des")
        @JSONField(name = "des")
        private String diffDes;
        /**
         * A single amount as text, bound to "price". It differs from the outer diffPrice field,
         * which holds the whole list of these entries.
         */
        @SerializedName("price")
        @JSONField(name = "price")
        private String diffPrice;
        @SerializedName("id")
        @JSONField(name = "id")
        private String diffPriceId;
        /**
         * Entry status text from "status", separate from the order's "order_status".
         */
        @SerializedName("status")
        @JSONField(name = "status")
        private String diffStatus;
        @SerializedName("type")
        @JSONField(name = "type")
        private String diffType;

        public String getDiffDes() {
            return this.diffDes;
        }

        public String getDiffPrice() {
            return this.diffPrice;
        }

        public String getDiffPriceId() {
            return this.diffPriceId;
        }

        public String getDiffStatus() {
            return this.diffStatus;
        }

        public String getDiffType() {
            return this.diffType;
        }

        public void setDiffDes(String diffDes) {
            this.diffDes = diffDes;
        }

        public void setDiffPrice(String diffPrice) {
            this.diffPrice = diffPrice;
        }

        public void setDiffPriceId(String idDiff) {
            this.diffPriceId = idDiff;
        }

        public void setDiffStatus(String diffStatus) {
            this.diffStatus = diffStatus;
        }

        public void setDiffType(String diffType) {
            this.diffType = diffType;
        }
    }

    /**
     * One entry of "logs_list". It is static, with the implicit public constructor.
     */
    public static class BaseLog implements Serializable {

        @SerializedName("des")
        @JSONField(name = "des")
        private String logDes;
        @SerializedName("id")
        @JSONField(name = "id")
        private String logId;
        /**
         * Key "time" maps to logTime. It stays a string, and nothing sorts entries by it.
         */
        @SerializedName("time")
        @JSONField(name = "time")
        private String logTime;
        /**
         * Key "log_user", the text naming who made the entry.
         */
        @SerializedName("log_user")
        @JSONField(name = "log_user")
        private String logUser;
        @SerializedName("role")
        @JSONField(name = "role")
        private String role;

        public String getLogDes() {
            return this.logDes;
        }

        public String getLogId() {
            return this.logId;
        }

        public String getLogTime() {
            return this.logTime;
        }

        public String getLogUser() {
            return this.logUser;
        }

        public String getRole() {
            return this.role;
        }

        public void setLogDes(String logDes) {
            this.logDes = logDes;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setLogTime(String logTime) {
            this.logTime = logTime;
        }

        public void setLogUser(String logUser) {
            this.logUser = logUser;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

    /**
     * One entry of "abnormal_list". It is static, but with a private constructor like
     * BaseOrderBuyerInfo.
     */
    public static class BaseAbnormal implements Serializable {

        @SerializedName("des")
        @JSONField(name = "des")
        private String abnormalDes;
        @SerializedName("id")
        @JSONField(name = "id")
        private String abnormalId;
        @SerializedName("type")
        @JSONField(name = "type")
        private String abnormalType;
        /**
         * "admin_id" and "admin_name" use the same keys as in BaseKefuNote, bound separately in
         * each class.
         */
        @SerializedName("admin_id")
        @JSONField(name = "admin_id")
        private String adminId;
        @SerializedName("admin_name")
        @JSONField(name = "admin_name")
        private String adminName;
        @SerializedName("created_time")
        @JSONField(name = "created_time")
        private String createdTime;

        /**
         * Private no-arg constructor. Outside code cannot call new, so instances come from
         * reflection or from code in OrderDetailInfo.
         */
        private BaseAbnormal() {}

        public String getAbnormalDes() {
            return this.abnormalDes;
        }

        public String getAbnormalId() {
            return this.abnormalId;
        }

        public String getAbnormalType() {
            return this.abnormalType;
        }

        public String getAdminId() {
            return this.adminId;
        }

        public String getAdminName() {
            return this.adminName;
        }

        public String getCreatedTime() {
            return this.createdTime;
        }

        public void setAbnormalDes(String abnormalDes) {
            this.abnormalDes = abnormalDes;
        }

        public void setAbnormalId(String abnormalId) {
            this.abnormalId = abnormalId;
        }

        public void setAbnormalType(String abnormalType) {
            this.abnormalType = abnormalType;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }

    /**
     * The "price_info" sub-object, declared as an inner class. Some of its fields carry
     * annotations, while others rely on default naming, so renaming an unannotated field here
     * changes which key it reads.
     */
    public class BasePriceInfo implements Serializable {

        /**
         * Unannotated, like freight, pay, point, poundage, recharge, refund and total. Each of
         * these binds by default naming from its Java name.
         */
        private String drop;
        private String freight;
        /**
         * Bound to the key spelled "pakcage". The annotation must keep that exact spelling for the
         * value to bind.
         */
        @SerializedName("pakcage")
        @JSONField(name = "pakcage")
        private String packageInfo;
        @SerializedName("packing_price")
        @JSONField(name = "packing_price")
        private String packingPrice;
        @SerializedName("packing_price_introduce")
        @JSONField(name = "packing_price_introduce")
        private String packingPriceIntroduce;
        @SerializedName("packing_price_name")
        @JSONField(name = "packing_price_name")
        private String packingPriceName;
        private String pay;
        private String point;
        /**
         * One string amount here, unlike the outer poundage field, which is a list of entries.
         */
        private String poundage;
        @SerializedName("profit_freight")
        @JSONField(name = "profit_freight")
        private String profitFreight;
        private String recharge;
        private String refund;
        @SerializedName("safe_price_introduce")
        @JSONField(name = "safe_price_introduce")
        private String safePriceIntroduce;
        @SerializedName("safe_price_name")
        @JSONField(name = "safe_price_name")
        private String safePriceName;
        @SerializedName("sum_goods_price")
        @JSONField(name = "sum_goods_price")
        private String sumGoodsPrice;
        /**
         * Total as text. Nothing here checks it against the other parts, such as sumGoodsPrice or
         * freight.
         */
        private String total;
        @SerializedName("vip_discount")
        @JSONField(name = "vip_discount")
        private String vipDiscount;
        /**
         * Key "wuyou" maps to a field with a different name. Search by the key when tracing the
         * payload.
         */
        @SerializedName("wuyou")
        @JSONField(name = "wuyou")
        private String worryFreeProcurement;

        public String getDrop() {
            return this.drop;
        }

        public String getFreight() {
            return this.freight;
        }

        public String getPackageInfo() {
            return this.packageInfo;
        }

        public String getPackingPrice() {
            return this.packingPrice;
        }

        public String getPackingPriceIntroduce() {
            return this.packingPriceIntroduce;
        }

        public String getPackingPriceName() {
            return this.packingPriceName;
        }

        public String getPay() {
            return this.pay;
        }

        public String getPoint() {
            return this.point;
        }

        public String getPoundage() {
            return this.poundage;
        }

        public String getProfitFreight() {
            return this.profitFreight;
        }

        public String getRecharge() {
            return this.recharge;
        }

        public String getRefund() {
            return this.refund;
        }

        public String getSafePriceIntroduce() {
            return this.safePriceIntroduce;
        }

        public String getSafePriceName() {
            return this.safePriceName;
        }

        public String getSumGoodsPrice() {
            return this.sumGoodsPrice;
        }

        /**
         * Returns text, so parse it before doing arithmetic.
         */
        public String getTotal() {
            return this.total;
        }

        public String getVipDiscount() {
            return this.vipDiscount;
        }

        public String getWorryFreeProcurement() {
            return this.worryFreeProcurement;
        }

        public void setDrop(String drop) {
            this.drop = drop;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        /**
         * Sets packageInfo, the field read from the "pakcage" key.
         */
        public void setPackageInfo(String aPakcage) {
            this.packageInfo = aPakcage;
        }

        public void setPackingPrice(String packingPrice) {
            this.packingPrice = packingPrice;
        }

        public void setPackingPriceIntroduce(String packingPriceIntroduce) {
            this.packingPriceIntroduce = packingPriceIntroduce;
        }

        public void setPackingPriceName(String packingPriceName) {
            this.packingPriceName = packingPriceName;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        public void setProfitFreight(String profitFreight) {
            this.profitFreight = profitFreight;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public void setSafePriceIntroduce(String safePriceIntroduce) {
            this.safePriceIntroduce = safePriceIntroduce;
        }

        public void setSafePriceName(String safePriceName) {
            this.safePriceName = safePriceName;
        }

        public void setSumGoodsPrice(String sumGoodsPrice) {
            this.sumGoodsPrice = sumGoodsPrice;
        }

        /**
         * Changing total does not adjust any other price field, and the reverse also holds.
         */
        public void setTotal(String total) {
            this.total = total;
        }

        public void setVipDiscount(String vipDiscount) {
            this.vipDiscount = vipDiscount;
        }

        public void setWorryFreeProcurement(String worryFreeProcurement) {
            this.worryFreeProcurement = worryFreeProcurement;
        }
    }
}
