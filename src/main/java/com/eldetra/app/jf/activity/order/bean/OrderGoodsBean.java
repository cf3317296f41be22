/*
 * Describes one goods line of an order as a Serializable bean for fastjson and Gson: ids, names
 * and images, prices, quantities, refund, exchange and shipping state, and nested gifts, tags,
 * vouchers and child goods. Values arrive and leave as strings and are never parsed or checked
 * here. The bean is mutable, and only imgList has helpers beyond plain accessors: addImg and
 * remove edit that list in place. goodsRate, OrderGoodsScore, isExpand and imgList start with
 * local defaults and have no annotation. They keep those defaults unless a payload carries a key
 * matching their property names or a caller sets them.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.TipsBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsBean implements Serializable
{
    @JSONField(name = "area_id")
    @SerializedName("area_id")
    private String areaId;
    /**
     * The key is barcode, all lower case, while the field is barCode; keep the two annotations in
     * step when renaming.
     */
    @SerializedName("barcode")
    @JSONField(name = "barcode")
    private String barCode;
    /**
     * No annotation: the snake_case field name itself matches the key. The same holds for
     * goods_num, goods_price, refund_type and refund_type_color, so renaming such a field changes
     * the key it maps.
     */
    private String byp_goods_type;
    @JSONField(name = "change_rec_id")
    @SerializedName("change_rec_id")
    private String changeRecId;
    @SerializedName("change_rec_num")
    @JSONField(name = "change_rec_num")
    private String changeRecNum;
    @SerializedName("change_status")
    @JSONField(name = "change_status")
    private String changeStatus;
    @JSONField(name = "check_num")
    @SerializedName("check_num")
    private String checkNum;
    private String content;
    /**
     * created_time, deleted_time, payed_time and send_time are plain strings in whatever format
     * the payload uses; no date parsing happens in this class.
     */
    @JSONField(name = "created_time")
    @SerializedName("created_time")
    private String createdTime;
    @JSONField(name = "deleted_time")
    @SerializedName("deleted_time")
    private String deletedTime;
    @JSONField(name = "depot_id")
    @SerializedName("depot_id")
    private String depotId;
    /**
     * Maps the key is_zhifa under a different field name, so code reading the payload and code
     * reading this bean use different names for one value.
     */
    @SerializedName("is_zhifa")
    @JSONField(name = "is_zhifa")
    private String directDelivery;
    @JSONField(name = "discount_id")
    @SerializedName("discount_id")
    private String discountId;
    /**
     * empty, gift, quality, size, tags and the other unannotated lists map by field name. They
     * stay null when their key is absent, so callers iterating them must handle null.
     */
    private List<OrderListEmptyInfo> empty;
    private List<OrderListGiftBean> gift;
    /**
     * Holds child goods of the same type, so a line can nest further lines to whatever depth the
     * payload has, each decoded with these same mappings.
     */
    @JSONField(name = "goods_child")
    @SerializedName("goods_child")
    private List<OrderGoodsBean> goodsChild;
    @JSONField(name = "goods_id")
    @SerializedName("goods_id")
    private String goodsId;
    @JSONField(name = "goods_image")
    @SerializedName("goods_image")
    private String goodsImage;
    @JSONField(name = "goods_name")
    @SerializedName("goods_name")
    private String goodsName;
    @JSONField(name = "goods_total_price")
    @SerializedName("goods_total_price")
    private String goodsTotalPrice;
    /**
     * goods_num, goods_price and the annotated num, checkNum, scanNum and takeNum are all kept as
     * strings; nothing here converts or compares them.
     */
    private String goods_num;
    private String goods_price;
    /**
     * Starts as an empty ArrayList, so addImg and remove work on a new instance without setup.
     * setImgList can replace it, including with null, after which both helpers throw
     * NullPointerException.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Flags such as is_back, is_change_spec, is_self and is_throw are strings, not booleans, and
     * their values are not checked here.
     */
    @SerializedName("is_back")
    @JSONField(name = "is_back")
    private String isBack;
    @JSONField(name = "is_change_spec")
    @SerializedName("is_change_spec")
    private String isChangeSpec;
    @SerializedName("is_self")
    @JSONField(name = "is_self")
    private String isSelf;
    @JSONField(name = "is_throw")
    @SerializedName("is_throw")
    private String isThrow;
    /**
     * Defaults to false. Gson maps this field by its name isExpand, while fastjson goes through
     * the accessors isExpand() and setExpand() and names the property expand, so the two libraries
     * use different keys for it.
     */
    private boolean isExpand;
    private String num;
    @JSONField(name = "old_store_id")
    @SerializedName("old_store_id")
    private String oldStoreId;
    @JSONField(name = "package_id")
    @SerializedName("package_id")
    private String packageId;
    @JSONField(name = "pay_price")
    @SerializedName("pay_price")
    private String payPrice;
    @JSONField(name = "payed_time")
    @SerializedName("payed_time")
    private String payedTime;
    private String point;
    /**
     * The key price lands in price_select, separate from goods_price, unitPrice, vipPrice,
     * payPrice and the other price strings; each key keeps its own field.
     */
    @JSONField(name = "price")
    @SerializedName("price")
    private String price_select;
    private List<OrderQualityBean> quality;
    /**
     * rec_id, change_rec_id, refund_id, discount_id and package_id are independent strings; none
     * is derived from another here.
     */
    @JSONField(name = "rec_id")
    @SerializedName("rec_id")
    private String recId;
    @JSONField(name = "refund_id")
    @SerializedName("refund_id")
    private String refundId;
    /**
     * Refund details as a list of RefundListBean, kept next to the single-value refund strings
     * below; this class does not tie them together.
     */
    @JSONField(name = "refund_list")
    @SerializedName("refund_list")
    private List<RefundListBean> refundList;
    @JSONField(name = "refund_num")
    @SerializedName("refund_num")
    private String refundNum;
    @JSONField(name = "refund_price")
    @SerializedName("refund_price")
    private String refundPrice;
    @JSONField(name = "refund_state")
    @SerializedName("refund_state")
    private String refundState;
    @JSONField(name = "refund_state_type")
    @SerializedName("refund_state_type")
    private String refundStateType;
    private String refund_type;
    private String refund_type_color;
    @JSONField(name = "scan_num")
    @SerializedName("scan_num")
    private String scanNum;
    @JSONField(name = "send_message")
    @SerializedName("send_message")
    private String sendMessage;
    @JSONField(name = "send_status")
    @SerializedName("send_status")
    private String sendStatus;
    /**
     * sendStatusColor, like refund_type_color, holds a string taken as given; no color parsing
     * happens here.
     */
    @JSONField(name = "send_status_color")
    @SerializedName("send_status_color")
    private String sendStatusColor;
    @JSONField(name = "send_status_type")
    @SerializedName("send_status_type")
    private String sendStatusType;
    @JSONField(name = "send_time")
    @SerializedName("send_time")
    private String sendTime;
    private List<BaseGoodsSize> size;
    @JSONField(name = "snapshot_app")
    @SerializedName("snapshot_app")
    private String snapshotApp;
    /**
     * spec_id and spec_name are stored independently; setting one does not update the other.
     */
    @JSONField(name = "spec_id")
    @SerializedName("spec_id")
    private String specId;
    @JSONField(name = "spec_name")
    @SerializedName("spec_name")
    private String specName;
    @JSONField(name = "tag_id")
    @SerializedName("tag_id")
    private String tagId;
    private List<OrderListTagsBean> tags;
    @JSONField(name = "take_address")
    @SerializedName("take_address")
    private String takeAddress;
    @JSONField(name = "take_num")
    @SerializedName("take_num")
    private String takeNum;
    @JSONField(name = "take_price")
    @SerializedName("take_price")
    private String takePrice;
    /**
     * The key tips maps to tipsBeanList, a list of TipsBean from the shared bean package.
     */
    @JSONField(name = "tips")
    @SerializedName("tips")
    private List<TipsBean> tipsBeanList;
    @JSONField(name = "unit_price")
    @SerializedName("unit_price")
    private String unitPrice;
    @JSONField(name = "vip_price")
    @SerializedName("vip_price")
    private String vipPrice;
    /**
     * Unannotated, so it maps the key voucher by name. Its elements are
     * OrderDetailInfo.OrderVoucherBean, a different type from the voucher list of
     * OrderDetailStoreInfo, so the two voucher lists are not interchangeable.
     */
    private List<OrderDetailInfo.OrderVoucherBean> voucher;
    /**
     * voucher_des is a separate list of plain strings, filled from its own key.
     */
    private List<String> voucher_des;
    private String weight;
    /**
     * goodsRate and OrderGoodsScore both start at "5" and have no annotation. A payload without
     * matching keys leaves them at "5" until a setter changes them.
     */
    private String goodsRate = "5";

    /**
     * Gson uses the capitalized field name OrderGoodsScore as its key, while fastjson works from
     * the accessors getOrderGoodsScore and setOrderGoodsScore.
     */
    private String OrderGoodsScore = "5";

    /**
     * Appends to imgList with no duplicate or null check; adding the same path twice stores it
     * twice.
     */
    public void addImg(String img)
    {
        this.imgList.add(img);
    }

    public String getAreaId()
    {
        return this.areaId;
    }

    public String getBarCode()
    {
        return this.barCode;
    }

    public String getByp_goods_type()
    {
        return this.byp_goods_type;
    }

    public String getChangeRecId()
    {
        return this.changeRecId;
    }

    public String getChangeRecNum()
    {
        return this.changeRecNum;
    }

    public String getChangeStatus()
    {
        return this.changeStatus;
    }

    public String getCheckNum()
    {
        return this.checkNum;
    }

    public String getContent()
    {
        return this.content;
    }

    public String getCreatedTime()
    {
        return this.createdTime;
    }

    public String getDeletedTime()
    {
        return this.deletedTime;
    }

    public String getDepotId()
    {
        return this.depotId;
    }

    public String getDirectDelivery()
    {
        return this.directDelivery;
    }

    public String getDiscountId()
    {
        return this.discountId;
    }

    public List<OrderListEmptyInfo> getEmpty()
    {
        return this.empty;
    }

    public List<OrderListGiftBean> getGift()
    {
        return this.gift;
    }

    /**
     * Returns the nested lines; null when goods_child was absent and no setter ran.
     */
    public List<OrderGoodsBean> getGoodsChild()
    {
        return this.goodsChild;
    }

    public String getGoodsId()
    {
        return this.goodsId;
    }

    public String getGoodsImage()
    {
        return this.goodsImage;
    }

    public String getGoodsName()
    {
        return this.goodsName;
    }

    public String getGoodsRate()
    {
        return this.goodsRate;
    }

    public String getGoodsTotalPrice()
    {
        return this.goodsTotalPrice;
    }

    public String getGoods_num()
    {
        return this.goods_num;
    }

    public String getGoods_price()
    {
        return this.goods_price;
    }

    /**
     * Returns the live list, so changes made through it and through addImg or remove are seen by
     * both sides.
     */
    public List<String> getImgList()
    {
        return this.imgList;
    }

    public String getIsBack()
    {
        return this.isBack;
    }

    public String getIsChangeSpec()
    {
        return this.isChangeSpec;
    }

    public String getIsSelf()
    {
        return this.isSelf;
    }

    public String getIsThrow()
    {
        return this.isThrow;
    }

    public String getNum()
    {
        return this.num;
    }

    public String getOldStoreId()
    {
        return this.oldStoreId;
    }

    /**
     * Returns "5" unless a setter or a matching key replaced it.
     */
    public String getOrderGoodsScore()
    {
        return this.OrderGoodsScore;
    }

    public String getPackageId()
    {
        return this.packageId;
    }

    public String getPayPrice()
    {
        return this.payPrice;
    }

    public String getPayedTime()
    {
        return this.payedTime;
    }

    public String getPoint()
    {
        return this.point;
    }

    public String getPrice_select()
    {
        return this.price_select;
    }

    public List<OrderQualityBean> getQuality()
    {
        return this.quality;
    }

    public String getRecId()
    {
        return this.recId;
    }

    public String getRefundId()
    {
        return this.refundId;
    }

    public List<RefundListBean> getRefundList()
    {
        return this.refundList;
    }

    public String getRefundNum()
    {
        return this.refundNum;
    }

    public String getRefundPrice()
    {
        return this.refundPrice;
    }

    public String getRefundState()
    {
        return this.refundState;
    }

    public String getRefundStateType()
    {
        return this.refundStateType;
    }

    public String getRefund_type()
    {
        return this.refund_type;
    }

    public String getRefund_type_color()
    {
        return this.refund_type_color;
    }

    public String getScanNum()
    {
        return this.scanNum;
    }

    public String getSendMessage()
    {
        return this.sendMessage;
    }

    public String getSendStatus()
    {
        return this.sendStatus;
    }

    public String getSendStatusColor()
    {
        return this.sendStatusColor;
    }

    public String getSendStatusType()
    {
        return this.sendStatusType;
    }

    public String getSendTime()
    {
        return this.sendTime;
    }

    public List<BaseGoodsSize> getSize()
    {
        return this.size;
    }

    public String getSnapshotApp()
    {
        return this.snapshotApp;
    }

    public String getSpecId()
    {
        return this.specId;
    }

    public String getSpecName()
    {
        return this.specName;
    }

    public String getTagId()
    {
        return this.tagId;
    }

    public List<OrderListTagsBean> getTags()
    {
        return this.tags;
    }

    public String getTakeAddress()
    {
        return this.takeAddress;
    }

    public String getTakeNum()
    {
        return this.takeNum;
    }

    public String getTakePrice()
    {
        return this.takePrice;
    }

    public List<TipsBean> getTipsBeanList()
    {
        return this.tipsBeanList;
    }

    public String getUnitPrice()
    {
        return this.unitPrice;
    }

    public String getVipPrice()
    {
        return this.vipPrice;
    }

    public List<OrderDetailInfo.OrderVoucherBean> getVoucher()
    {
        return this.voucher;
    }

    public List<String> getVoucher_des()
    {
        return this.voucher_des;
    }

    public String getWeight()
    {
        return this.weight;
    }

    public boolean isExpand()
    {
        return this.isExpand;
    }

    /**
     * Uses List.remove(Object), which drops only the first element equal to img and does nothing
     * when it is absent. After a duplicate addImg, one copy remains.
     */
    public void remove(String img)
    {
        this.imgList.remove(img);
    }

    public void setAreaId(String areaId)
    {
        this.areaId = areaId;
    }

    public void setBarCode(String barCode)
    {
        this.barCode = barCode;
    }

    public void setByp_goods_type(String byp_goods_type)
    {
        this.byp_goods_type = byp_goods_type;
    }

    public void setChangeRecId(String changeRecId)
    {
        this.changeRecId = changeRecId;
    }

    public void setChangeRecNum(String changeRecNum)
    {
        this.changeRecNum = changeRecNum;
    }

    public void setChangeStatus(String changeStatus)
    {
        this.changeStatus = changeStatus;
    }

    public void setCheckNum(String checkNum)
    {
        this.checkNum = checkNum;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setCreatedTime(String createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setDeletedTime(String deletedTime)
    {
        this.deletedTime = deletedTime;
    }

    public void setDepotId(String depotId)
    {
        this.depotId = depotId;
    }

    public void setDirectDelivery(String directDelivery)
    {
        this.directDelivery = directDelivery;
    }

    public void setDiscountId(String discountId)
    {
        this.discountId = discountId;
    }

    public void setEmpty(List<OrderListEmptyInfo> empty)
    {
        this.empty = empty;
    }

    /**
     * Setter for isExpand; the name drops the is prefix so it pairs with isExpand() as one boolean
     * property.
     */
    public void setExpand(boolean isExpand)
    {
        this.isExpand = isExpand;
    }

    public void setGift(List<OrderListGiftBean> gift)
    {
        this.gift = gift;
    }

    public void setGoodsChild(List<OrderGoodsBean> goodsChild)
    {
        this.goodsChild = goodsChild;
    }

    public void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage)
    {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    /**
     * Overwrites the default "5"; any string, including null, is accepted.
     */
    public void setGoodsRate(String goodsRate)
    {
        this.goodsRate = goodsRate;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice)
    {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public void setGoods_num(String goods_num)
    {
        this.goods_num = goods_num;
    }

    public void setGoods_price(String goods_price)
    {
        this.goods_price = goods_price;
    }

    /**
     * Stores the given list itself, so later addImg and remove calls mutate the caller's list, and
     * passing null here makes them throw.
     */
    public void setImgList(List<String> imgList)
    {
        this.imgList = imgList;
    }

    public void setIsBack(String isBack)
    {
        this.isBack = isBack;
    }

    public void setIsChangeSpec(String isChangeSpec)
    {
        this.isChangeSpec = isChangeSpec;
    }

    public void setIsSelf(String isSelf)
    {
        this.isSelf = isSelf;
    }

    public void setIsThrow(String isThrow)
    {
        this.isThrow = isThrow;
    }

    public void setNum(String num)
    {
        this.num = num;
    }

    public void setOldStoreId(String oldStoreId)
    {
        this.oldStoreId = oldStoreId;
    }

    /**
     * Writes the capitalized OrderGoodsScore field; the parameter name differs from it only in
     * case.
     */
    public void setOrderGoodsScore(String orderGoodsScore)
    {
        this.OrderGoodsScore = orderGoodsScore;
    }

    public void setPackageId(String packageId)
    {
        this.packageId = packageId;
    }

    public void setPayPrice(String payPrice)
    {
        this.payPrice = payPrice;
    }

    public void setPayedTime(String payedTime)
    {
        this.payedTime = payedTime;
    }

    public void setPoint(String point)
    {
        this.point = point;
    }

    /**
     * Sets the value that the price key maps to.
     */
    public void setPrice_select(String price_select)
    {
        this.price_select = price_select;
    }

    public void setQuality(List<OrderQualityBean> quality)
    {
        this.quality = quality;
    }

    public void setRecId(String recId)
    {
        this.recId = recId;
    }

    public void setRefundId(String refundId)
    {
        this.refundId = refundId;
    }

    public void setRefundList(List<RefundListBean> refundList)
    {
        this.refundList = refundList;
    }

    public void setRefundNum(String refundNum)
    {
        this.refundNum = refundNum;
    }

    public void setRefundPrice(String refundPrice)
    {
        this.refundPrice = refundPrice;
    }

    public void setRefundState(String refundState)
    {
        this.refundState = refundState;
    }

    public void setRefundStateType(String refundStateType)
    {
        this.refundStateType = refundStateType;
    }

    public void setRefund_type(String refund_type)
    {
        this.refund_type = refund_type;
    }

    public void setRefund_type_color(String refund_type_color)
    {
        this.refund_type_color = refund_type_color;
    }

    public void setScanNum(String scanNum)
    {
        this.scanNum = scanNum;
    }

    public void setSendMessage(String sendMessage)
    {
        this.sendMessage = sendMessage;
    }

    public void setSendStatus(String sendStatus)
    {
        this.sendStatus = sendStatus;
    }

    public void setSendStatusColor(String sendStatusColor)
    {
        this.sendStatusColor = sendStatusColor;
    }

    public void setSendStatusType(String sendStatusType)
    {
        this.sendStatusType = sendStatusType;
    }

    public void setSendTime(String sendTime)
    {
        this.sendTime = sendTime;
    }

    /**
     * Replaces the size list reference; no copy is made.
     */
    public void setSize(List<BaseGoodsSize> size)
    {
        this.size = size;
    }

    public void setSnapshotApp(String snapshotApp)
    {
        this.snapshotApp = snapshotApp;
    }

    public void setSpecId(String specId)
    {
        this.specId = specId;
    }

    public void setSpecName(String specName)
    {
        this.specName = specName;
    }

    public void setTagId(String tagId)
    {
        this.tagId = tagId;
    }

    public void setTags(List<OrderListTagsBean> tags)
    {
        this.tags = tags;
    }

    public void setTakeAddress(String takeAddress)
    {
        this.takeAddress = takeAddress;
    }

    public void setTakeNum(String takeNum)
    {
        this.takeNum = takeNum;
    }

    public void setTakePrice(String takePrice)
    {
        this.takePrice = takePrice;
    }

    /**
     * Replaces the tips list wholesale, with no merge with earlier entries.
     */
    public void setTipsBeanList(List<TipsBean> tipsBeanList)
    {
        this.tipsBeanList = tipsBeanList;
    }

    public void setUnitPrice(String unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public void setVipPrice(String vipPrice)
    {
        this.vipPrice = vipPrice;
    }

    /**
     * Expects OrderDetailInfo.OrderVoucherBean elements, matching the field and getVoucher.
     */
    public void setVoucher(List<OrderDetailInfo.OrderVoucherBean> voucher)
    {
        this.voucher = voucher;
    }

    public void setVoucher_des(List<String> voucher_des)
    {
        this.voucher_des = voucher_des;
    }

    public void setWeight(String weight)
    {
        this.weight = weight;
    }
}
