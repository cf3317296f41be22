/*
 * Holds one store's block of an order as parsed from JSON, with its goods kept as a list of inner
 * GoodsBean records. Each annotated field names the same key for both Gson (@SerializedName) and
 * fastjson (@JSONField), so either parser fills the same field; Gson binds unannotated fields
 * under their Java field names. The @Override accessors replace those of Store with ones backed by
 * this class's own fields. A few fields start at "5" or an empty list, so they hold a value before
 * any setter runs.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.TipsBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so a whole store block and its GoodsBean list can be written with Java
 * serialization; that also needs each element object held at runtime to be Serializable, or
 * writing fails with NotSerializableException.
 */
public class ExpandStore extends Store implements Serializable {
    /**
     * Bound from the JSON key store_id and read and written only through the overriding getStoreId
     * and setStoreId further down.
     */
    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;

    /**
     * Returns the list itself, not a copy; it is null until a parser or setGood fills it, because
     * the field has no initializer.
     */
    public List<GoodsBean> getGood() {
        return good;
    }

    public void setGood(List<GoodsBean> good) {
        this.good = good;
    }

    /**
     * Gson binds this from the key good by field name; each element is a GoodsBean created as an
     * inner object of this store.
     */
    private List<GoodsBean> good;


    /**
     * Non-static inner class, so every GoodsBean holds a hidden reference to the ExpandStore that
     * created it and is built in Java as store.new GoodsBean(); Java serialization of a GoodsBean
     * therefore also writes that enclosing store.
     */
    public class GoodsBean implements Serializable {
        /**
         * Per-goods vouchers typed as OrderDetailInfo.OrderVoucherBean, a separate list from the
         * store-level voucher field of type VoucherBean; each binds from a key named voucher at
         * its own nesting level of the JSON.
         */
        private List<OrderDetailInfo.OrderVoucherBean> voucher;

        @SerializedName("area_id")
        @JSONField(name = "area_id")
        private String areaId;
        /**
         * The JSON key is all lower case barcode while the field is barCode, so only the
         * annotations connect them.
         */
        @SerializedName("barcode")
        @JSONField(name = "barcode")
        private String barCode;
        @SerializedName("change_status")
        @JSONField(name = "change_status")
        private String changeStatus;
        /**
         * Declared as Object, so its runtime type follows whatever JSON value arrives and which
         * parser read it; code calling getCheck must test the type before casting.
         */
        private Object check;
        @SerializedName("check_num")
        @JSONField(name = "check_num")
        private String checkNum;
        /**
         * Times under created_time, deleted_time, payed_time and send_time are kept as the raw
         * strings sent; no date format is imposed or checked here.
         */
        @SerializedName("created_time")
        @JSONField(name = "created_time")
        private String createdTime;
        @SerializedName("deleted_time")
        @JSONField(name = "deleted_time")
        private String deletedTime;
        @SerializedName("discount_id")
        @JSONField(name = "discount_id")
        private String discountId;
        @SerializedName("goods_id")
        @JSONField(name = "goods_id")
        private String goodsId;
        @SerializedName("goods_image")
        @JSONField(name = "goods_image")
        private String goodsImage;
        @SerializedName("goods_name")
        @JSONField(name = "goods_name")
        private String goodsName;
        @SerializedName("goods_type")
        @JSONField(name = "goods_type")
        private String goodsType;
        /**
         * Flags such as is_change_spec, is_self and is_throw arrive as strings, not booleans, so
         * tests on them must compare text values.
         */
        @SerializedName("is_change_spec")
        @JSONField(name = "is_change_spec")
        private String isChangeSpec;
        @SerializedName("is_self")
        @JSONField(name = "is_self")
        private String isSelf;
        @SerializedName("is_throw")
        @JSONField(name = "is_throw")
        private String isThrow;
        @SerializedName("old_store_id")
        @JSONField(name = "old_store_id")
        private String oldStoreId;
        @SerializedName("package_id")
        @JSONField(name = "package_id")
        private String packageId;
        /**
         * Prices here and below are kept as raw strings exactly as sent; arithmetic needs parsing
         * by the caller, and a key absent from the JSON leaves the field null.
         */
        @SerializedName("pay_price")
        @JSONField(name = "pay_price")
        private String payPrice;
        @SerializedName("payed_time")
        @JSONField(name = "payed_time")
        private String payedTime;
        @SerializedName("rec_id")
        @JSONField(name = "rec_id")
        private String recId;
        /**
         * Counts such as refund_num, scan_num, take_num and check_num are strings too, so
         * comparing them as text misorders them: "10" sorts before "9".
         */
        @SerializedName("refund_num")
        @JSONField(name = "refund_num")
        private String refundNum;
        @SerializedName("scan_num")
        @JSONField(name = "scan_num")
        private String scanNum;
        @SerializedName("send_status")
        @JSONField(name = "send_status")
        private String sendStatus;
        @SerializedName("send_status_type")
        @JSONField(name = "send_status_type")
        private String sendStatusType;
        /**
         * Kept as the raw string from send_status_color; nothing in this class parses or validates
         * it.
         */
        @SerializedName("send_status_color")
        @JSONField(name = "send_status_color")
        private String sendStatusColor;
        @SerializedName("send_time")
        @JSONField(name = "send_time")
        private String sendTime;
        @SerializedName("snapshot_app")
        @JSONField(name = "snapshot_app")
        private String snapshotApp;
        @SerializedName("spec_id")
        @JSONField(name = "spec_id")
        private String specId;
        @SerializedName("spec_name")
        @JSONField(name = "spec_name")
        private String specName;
        @SerializedName("take_num")
        @JSONField(name = "take_num")
        private String takeNum;
        @SerializedName("take_price")
        @JSONField(name = "take_price")
        private String takePrice;
        @SerializedName("vip_price")
        @JSONField(name = "vip_price")
        private String vipPrice;
        /**
         * From here through voucher_des the fields carry no annotations, so Gson uses the Java
         * names as keys: num, isGift, weight, goods_price, content and voucher_des.
         */
        private String num;
        private String isGift;
        private String weight;
        private String goods_price;
        private String content;
        private List<String> voucher_des;
        @SerializedName("refund_state")
        @JSONField(name = "refund_state")
        private String refundState;
        @SerializedName("tag_id")
        @JSONField(name = "tag_id")
        private String tagId;
        @SerializedName("unit_price")
        @JSONField(name = "unit_price")
        private String unitPrice;
        @SerializedName("goods_total_price")
        @JSONField(name = "goods_total_price")
        private String goodsTotalPrice;
        @SerializedName("is_back")
        @JSONField(name = "is_back")
        private String isBack;
        @SerializedName("send_message")
        @JSONField(name = "send_message")
        private String sendMessage;
        @SerializedName("depot_id")
        @JSONField(name = "depot_id")
        private String depotId;
        /**
         * Unannotated like num, so its key is goods_num exactly as written; num and goods_num are
         * separate keys and separate fields.
         */
        private String goods_num;
        @SerializedName("take_address")
        @JSONField(name = "take_address")
        private String takeAddress;
        /**
         * The key is_zhifa reaches this field only through the annotations; renaming the field
         * keeps the binding, while changing the annotation values breaks it.
         */
        @SerializedName("is_zhifa")
        @JSONField(name = "is_zhifa")
        private String directDelivery;//是否直发
        /**
         * The key tips binds to tipsBeanList; TipsBean is imported from the shared bean package
         * rather than this order package.
         */
        @SerializedName("tips")
        @JSONField(name = "tips")
        private List<TipsBean> tipsBeanList;
        /**
         * These five lists have no annotations and bind under their field names quality, gift,
         * empty, tags and size; each stays null when its key is absent.
         */
        private List<OrderQualityBean> quality;
        private List<OrderListGiftBean> gift;
        private List<OrderListEmptyInfo> empty;
        private List<OrderListTagsBean> tags;
        private List<BaseGoodsSize> size;
        /**
         * refund_price, refund_id and refund_state_type are bound separately from refund_state
         * above, each through its own annotation.
         */
        @SerializedName("refund_price")
        @JSONField(name = "refund_price")
        private String refundPrice;
        @SerializedName("refund_id")
        @JSONField(name = "refund_id")
        private String refundId;
        @SerializedName("refund_state_type")
        @JSONField(name = "refund_state_type")
        private String refundStateType;
        /**
         * Bound from the JSON key price, not price_select; the field and accessor names differ
         * from the key.
         */
        @SerializedName("price")
        @JSONField(name = "price")
        private String price_select;
        private String point;
        /**
         * Starts at "5" as a String rather than null; setGoodsRate replaces it, and nothing in
         * this class checks the value's range.
         */
        private String goodsRate = "5";
        /**
         * Capitalised field name, so Gson reads and writes it under the key OrderGoodsScore; it
         * also starts at "5", independent of goodsRate.
         */
        private String OrderGoodsScore = "5";//评价分数

        /**
         * Returns the per-goods voucher list as held; it is null when the voucher key was absent
         * for this goods entry.
         */
        public List<OrderDetailInfo.OrderVoucherBean> getVoucher() {
            return voucher;
        }

        public void setVoucher(List<OrderDetailInfo.OrderVoucherBean> voucher) {
            this.voucher = voucher;
        }

        public String getOrderGoodsScore() {
            return OrderGoodsScore;
        }

        /**
         * Assigns the field without this., which works because the parameter starts in lower case
         * and so does not shadow OrderGoodsScore.
         */
        public void setOrderGoodsScore(String orderGoodsScore) {
            OrderGoodsScore = orderGoodsScore;
        }


        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        /**
         * Starts as an empty ArrayList so addImg and remove work on a fresh instance; setImgList
         * stores the caller's own list object, so later addImg calls change that list, and a null
         * or fixed-size list makes them throw.
         */
        private List<String> imgList = new ArrayList<>();


        /**
         * Appends with no duplicate check, so a path added twice appears twice and needs two
         * remove calls to clear.
         */
        public void addImg(String path) {
            imgList.add(path);
        }

        /**
         * List.remove(Object) drops only the first element equal to path by equals and does
         * nothing if none matches; for example [a, b, a] minus a gives [b, a].
         */
        public void remove(String path) {
            imgList.remove(path);
        }

        public String getGoodsRate() {
            return goodsRate;
        }

        public void setGoodsRate(String goodsRate) {
            this.goodsRate = goodsRate;
        }

        /**
         * Plain boolean with no annotation, false on a new instance; Gson would bind it from a key
         * named expand if one were sent.
         */
        private boolean expand;

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getPrice_select() {
            return price_select;
        }

        public void setPrice_select(String price_select) {
            this.price_select = price_select;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public String getRefundStateType() {
            return refundStateType;
        }

        public void setRefundStateType(String refundStateType) {
            this.refundStateType = refundStateType;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public List<OrderListTagsBean> getTags() {
            return tags;
        }

        public void setTags(List<OrderListTagsBean> tags) {
            this.tags = tags;
        }

        public List<BaseGoodsSize> getSize() {
            return size;
        }

        public void setSize(List<BaseGoodsSize> size) {
            this.size = size;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTakeAddress() {
            return takeAddress;
        }

        public void setTakeAddress(String takeAddress) {
            this.takeAddress = takeAddress;
        }

        public String getIsGift() {
            return isGift;
        }

        public void setIsGift(String isGift) {
            this.isGift = isGift;
        }

        public String getDepotId() {
            return depotId;
        }

        public void setDepotId(String depotId) {
            this.depotId = depotId;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSendMessage() {
            return sendMessage;
        }

        public void setSendMessage(String sendMessage) {
            this.sendMessage = sendMessage;
        }

        public String getIsBack() {
            return isBack;
        }

        public void setIsBack(String isBack) {
            this.isBack = isBack;
        }

        public String getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public void setGoodsTotalPrice(String goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(String changeStatus) {
            this.changeStatus = changeStatus;
        }

        public Object getCheck() {
            return check;
        }

        public void setCheck(Object check) {
            this.check = check;
        }

        public String getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDeletedTime() {
            return deletedTime;
        }

        public void setDeletedTime(String deletedTime) {
            this.deletedTime = deletedTime;
        }

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getIsChangeSpec() {
            return isChangeSpec;
        }

        public void setIsChangeSpec(String isChangeSpec) {
            this.isChangeSpec = isChangeSpec;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        public String getIsThrow() {
            return isThrow;
        }

        public void setIsThrow(String isThrow) {
            this.isThrow = isThrow;
        }

        public String getOldStoreId() {
            return oldStoreId;
        }

        public void setOldStoreId(String oldStoreId) {
            this.oldStoreId = oldStoreId;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getPayedTime() {
            return payedTime;
        }

        public void setPayedTime(String payedTime) {
            this.payedTime = payedTime;
        }

        public String getRecId() {
            return recId;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(String refundNum) {
            this.refundNum = refundNum;
        }

        public String getScanNum() {
            return scanNum;
        }

        public void setScanNum(String scanNum) {
            this.scanNum = scanNum;
        }

        public String getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(String sendStatus) {
            this.sendStatus = sendStatus;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getTakeNum() {
            return takeNum;
        }

        public void setTakeNum(String takeNum) {
            this.takeNum = takeNum;
        }

        public String getTakePrice() {
            return takePrice;
        }

        public void setTakePrice(String takePrice) {
            this.takePrice = takePrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public List<String> getVoucher_des() {
            return voucher_des;
        }

        public void setVoucher_des(List<String> voucher_des) {
            this.voucher_des = voucher_des;
        }

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getSendStatusType() {
            return sendStatusType;
        }

        public void setSendStatusType(String sendStatusType) {
            this.sendStatusType = sendStatusType;
        }

        public String getSendStatusColor() {
            return sendStatusColor;
        }

        public void setSendStatusColor(String sendStatusColor) {
            this.sendStatusColor = sendStatusColor;
        }

        public String getDirectDelivery() {
            return directDelivery;
        }

        public void setDirectDelivery(String directDelivery) {
            this.directDelivery = directDelivery;
        }

        public List<OrderListEmptyInfo> getEmpty() {
            return empty;
        }

        public void setEmpty(List<OrderListEmptyInfo> empty) {
            this.empty = empty;
        }

        public String getSnapshotApp() {
            return snapshotApp;
        }

        public void setSnapshotApp(String snapshotApp) {
            this.snapshotApp = snapshotApp;
        }

        public List<OrderListGiftBean> getGift() {
            return gift;
        }

        public void setGift(List<OrderListGiftBean> gift) {
            this.gift = gift;
        }

        public List<TipsBean> getTipsBeanList() {
            return tipsBeanList;
        }

        public void setTipsBeanList(List<TipsBean> tipsBeanList) {
            this.tipsBeanList = tipsBeanList;
        }

        public List<OrderQualityBean> getQuality() {
            return quality;
        }

        public void setQuality(List<OrderQualityBean> quality) {
            this.quality = quality;
        }
    }


    /**
     * Unannotated, so bound under the key message; it is a separate field from storeMsg, which the
     * annotation ties to the key msg.
     */
    private String message;
    @SerializedName("msg")
    @JSONField(name = "msg")
    private String storeMsg;

    /**
     * Each store block carries its own order_id and pay_sn values as sent inside its JSON object.
     */
    @SerializedName("order_id")
    @JSONField(name = "order_id")
    private String orderId;
    @SerializedName("pay_sn")
    @JSONField(name = "pay_sn")
    private String paySn;
    @SerializedName("store_logo")
    @JSONField(name = "store_logo")
    private String storeLogo;
    @SerializedName("store_name")
    @JSONField(name = "store_name")
    private String storeName;
    /**
     * Same key take_address as GoodsBean.takeAddress, but bound at the store level of the JSON, so
     * the two values can differ.
     */
    @SerializedName("take_address")
    @JSONField(name = "take_address")
    private String takeAddress;
    /**
     * Store-level voucher list of VoucherBean; its accessors at the end of the class override
     * Store's.
     */
    private List<VoucherBean> voucher;

    /**
     * All four store ratings start at "5" as strings on a freshly constructed ExpandStore and have
     * no annotations, so Gson binds them under these names when the keys are present.
     */
    private String ratingSupplyScore = "5";
    private String ratingDesScore = "5";
    private String ratingServiceScore = "5";
    private String ratingProvideScore = "5";


    /**
     * Overrides Store, so a caller holding this object as a Store reads the field declared here
     * through dynamic dispatch.
     */
    @Override
    public String getRatingSupplyScore() {
        return ratingSupplyScore;
    }

    @Override
    public void setRatingSupplyScore(String ratingSupplyScore) {
        this.ratingSupplyScore = ratingSupplyScore;
    }

    @Override
    public String getRatingDesScore() {
        return ratingDesScore;
    }

    @Override
    public void setRatingDesScore(String ratingDesScore) {
        this.ratingDesScore = ratingDesScore;
    }

    @Override
    public String getRatingServiceScore() {
        return ratingServiceScore;
    }

    @Override
    public void setRatingServiceScore(String ratingServiceScore) {
        this.ratingServiceScore = ratingServiceScore;
    }

    @Override
    public String getRatingProvideScore() {
        return ratingProvideScore;
    }

    @Override
    public void setRatingProvideScore(String ratingProvideScore) {
        this.ratingProvideScore = ratingProvideScore;
    }

    @Override
    public String getStoreMsg() {
        return storeMsg;
    }

    @Override
    public void setStoreMsg(String storeMsg) {
        this.storeMsg = storeMsg;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPaySn() {
        return paySn;
    }

    @Override
    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    /**
     * The value comes from store_id through the field declared at the top of the class; whatever
     * Store itself keeps for this is bypassed by the override.
     */
    @Override
    public String getStoreId() {
        return storeId;
    }

    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public String getStoreLogo() {
        return storeLogo;
    }

    @Override
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    @Override
    public String getStoreName() {
        return storeName;
    }

    @Override
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String getTakeAddress() {
        return takeAddress;
    }

    @Override
    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    /**
     * Returns the store-level List<VoucherBean>, not the per-goods OrderVoucherBean lists inside
     * each GoodsBean.
     */
    @Override
    public List<VoucherBean> getVoucher() {
        return voucher;
    }

    @Override
    public void setVoucher(List<VoucherBean> voucher) {
        this.voucher = voucher;
    }
}
