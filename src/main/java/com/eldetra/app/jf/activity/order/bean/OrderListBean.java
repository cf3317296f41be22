/*
 * Holds one order from an order list response as a plain data object. Gson fills annotated fields
 * through @SerializedName and fastjson through @JSONField, and both annotations on a field name
 * the same JSON key, so either parser yields the same object. Gson matches fields without
 * annotations by their own field names. Amounts, flags and most timestamps arrive as strings and
 * are kept unparsed, so callers convert them. Nested lists and objects hold the order's gifts,
 * price-difference entries, promotions, vouchers, stores and display rows, and every accessor only
 * reads or replaces one field, with no checks.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before that change no longer deserialize.
 * Serializing also needs every object held in the lists and nested fields to be Serializable
 * itself.
 */
@SuppressWarnings("serial")
public class OrderListBean implements Serializable{

	/**
	 * Flags such as this one are text, not booleans, so tests compare strings, for example against
	 * "1"; an absent key leaves null, which equals neither "0" nor "1".
	 */
	@SerializedName("is_ziti")
	@JSONField(name = "is_ziti")
	private String isSelfTake;// : "1",    //是否自提订单
	@SerializedName("buyer_id")
	@JSONField(name = "buyer_id")
	private String buyerId;//买家id
	@SerializedName("buyer_name")
	@JSONField(name = "buyer_name")
	private String buyerName;//买家姓名
	@SerializedName("bill_service")
	@JSONField(name = "bill_service")
	private String billServiceName;// : "此订单不能开专票",    //专票类型
	/**
	 * Holds the structured invoice data from bill_service_attr, while billServiceName keeps only
	 * the display text from bill_service; the two are read and set separately.
	 */
	@SerializedName("bill_service_attr")
	@JSONField(name = "bill_service_attr")
	private BillServiceBean billService;// 专票信息

	/**
	 * Each entry is one OrderListDiffPriceBean record; the total arrives separately in
	 * diffPriceTotal, and nothing here derives one from the other.
	 */
	@SerializedName("diffprice_list")
	@JSONField(name = "diffprice_list")
	private List<OrderListDiffPriceBean> diffPrice;//差价订单
	@SerializedName("distribution_id")
	@JSONField(name = "distribution_id")
	private String distributionId;//分销订单获利id
	/**
	 * Kept as text such as "0.00"; deciding whether droppingMessage applies needs a numeric parse,
	 * because "0.00" is a non-empty string.
	 */
	@SerializedName("drop_price")
	@JSONField(name = "drop_price")
	private String dropPrice;// : "0.00",    //跌价补偿
	@SerializedName("dropping_message")
	@JSONField(name = "dropping_message")
	private String droppingMessage;// : "跌价补偿单",    //跌价补偿名称(仅在跌价补偿大于0时展示)
	/**
	 * Timestamps such as finishAt, payAt and sendAt stay strings, unlike the int createdAt, so
	 * each must be parsed before formatting.
	 */
	@SerializedName("finish_at")
	@JSONField(name = "finish_at")
	private String finishAt;// : "1345252196",    //订单完成时间
	/**
	 * Without an annotation, Gson reads this from the key "freight", the field's own name;
	 * renaming the field changes the key it binds to.
	 */
	private String freight;// : "0.00",    //订单运费
	@SerializedName("freight_discount")
	@JSONField(name = "freight_discount")
	private String freightDiscount;// : "0",    //免邮费优惠
	@SerializedName("freight_discount_des")
	@JSONField(name = "freight_discount_des")
	private String freightDiscountDes;// : "",    //免邮费优惠描述

	/**
	 * Stays null when the key is absent or null, and is empty when the server sends an empty
	 * array, so callers handle both.
	 */
	private List<OrderListGiftBean> gift; //赠品列表
	@SerializedName("hongbao_price")
	@JSONField(name = "hongbao_price")
	private String hongBaoPrice;// : "520",    //抵扣红包
	@SerializedName("diffprice_total")
	@JSONField(name = "diffprice_total")
	private String diffPriceTotal;//差价总额
	@SerializedName("order_recharge")
	@JSONField(name = "order_recharge")
	private String orderRecharge;// 订单密卷

	@SerializedName("is_store")
	@JSONField(name = "is_store")
	private String isStore;// : "0",    //是否是云仓服务店
	@SerializedName("is_star")
	@JSONField(name = "is_star")
	private String isStar;// : "0",    //是否是星级店
	@SerializedName("is_yuncang")
	@JSONField(name = "is_yuncang")
	private String isCloudStorage;// : "0",    //是否是云仓订单
	@SerializedName("is_diff")
	@JSONField(name = "is_diff")
	private String isDiff;// : "0",    //是否差价订单
	@SerializedName("is_vip")
	@JSONField(name = "is_vip")
	private String isVip;// : "0",    //是否包含vip商品
	@SerializedName("is_distribution")
	@JSONField(name = "is_distribution")
	private String isDistribution;// : "0",    //是否是分销订单
	@SerializedName("is_back")
	@JSONField(name = "is_back")
	private String isBack;// : "0", //是否验货退 1.是  0.否
	@SerializedName("is_hard")
	@JSONField(name = "is_hard")
	private String isHard;// : "0", //是否是加急订单
	@SerializedName("is_complain")
	@JSONField(name = "is_complain")
	private String isComplain;// : "0", //是否有客制化
	/**
	 * The only int among the is_ flags, and it has no annotation, so Gson binds it to the key
	 * "is_quality_store" by field name; a missing key leaves 0.
	 */
	private int is_quality_store;// 是否是质押云仓店
	/**
	 * Unlike the 0/1 flags, any value above zero means yes here, so a test against "1" would miss
	 * a value like "2"; parse it as a number.
	 */
	@SerializedName("is_depot")
	@JSONField(name = "is_depot")
	private String isDepot;// : "0",    //是否实体店，是大于0否=0
	@SerializedName("is_kucun")
	@JSONField(name = "is_kucun")
	private String isKuCun;// : "0",    //是否是提单
	@SerializedName("order_source")
	@JSONField(name = "order_source")
	private String orderSource;// : "ios",    //订单来源
	/**
	 * Codes include a negative value (-20), so parse with sign or compare the exact text;
	 * comparing raw strings would order "-20" and "40" by characters, not by value.
	 */
	@SerializedName("order_status")
	@JSONField(name = "order_status")
	private String orderStatus;// : "40",    //订单状态(0-线上购物中，10-已付款，20-待发货，30-已发货，40-待评价，50-已签收，-20待回款)
	private String note;//结算备注
	@SerializedName("packing_price")
	@JSONField(name = "packing_price")
	private String packingPrice;// : "0.00",    //打包费用
	@SerializedName("pay_at")
	@JSONField(name = "pay_at")
	private String payAt;// : "1343203888",    //支付时间
	/**
	 * An int, so a missing key leaves 0 rather than null.
	 */
	@SerializedName("pay_lose_time")
	@JSONField(name = "pay_lose_time")
	private int payLoseTime;
	/**
	 * The JSON key "id" lands in paySnId, while the key "pay_sn" lands in orderPaySn below, so the
	 * two names are easy to swap when reading either value.
	 */
	@SerializedName("id")
	@JSONField(name = "id")
	private String paySnId;// : "65977881",    //paysn
	@SerializedName("pay_sn")
	@JSONField(name = "pay_sn")
	private String orderPaySn;
	@SerializedName("pay_type")
	@JSONField(name = "pay_type")
	private String payType;// : "余额支付",    //支付方式
	private String point;//积分
	private String poundage; //手续费
	@SerializedName("buyer_message")
	@JSONField(name = "buyer_message")
	private String buyerMessage;//仓库自定义备注内容
	@SerializedName("poundage_price")
	@JSONField(name = "poundage_price")
	private String poundagePrice; //手续费金额
	private String price;// : "10.01",    //总金额
	/**
	 * Stored as the raw JSON text shown in its example, not as an object; readers must parse it
	 * themselves, and nothing here validates it.
	 */
	private String profit;// : "{\"prometer\":\"3\",\"member\":\"1.00\",\"price\":\"1.00\"}",    //店铺分佣
	@SerializedName("refund_id")
	@JSONField(name = "refund_id")
	private String refundId;// : "100000",    //退款id
	@SerializedName("refund_status")
	@JSONField(name = "refund_status")
	private String refundStatus;// : "0",    //退款状态
	@SerializedName("send_at")
	@JSONField(name = "send_at")
	private String sendAt;// : "0",    //发货时间
	private String source;// : "内部",    //订单来源： 内部 //外部

	private List<OrderPromotionBean> promotion; //活动列表
	@SerializedName("quehuo_note")
	@JSONField(name = "quehuo_note")
	private String storageEmptyNote;//缺货原因
	/**
	 * Held as an int, so a missing key gives 0 and no parsing is needed, unlike the string
	 * timestamps.
	 */
	@SerializedName("created_at")
	@JSONField(name = "created_at")
	private int createdAt;//下单时间
	/**
	 * The key "diffprice" is a single value, distinct from the "diffprice_list" entries in
	 * diffPrice and the "diffprice_total" sum in diffPriceTotal.
	 */
	@SerializedName("diffprice")
	@JSONField(name = "diffprice")
	private String diffMoney;

	private List<VoucherBean> voucher; //代金券列表
	@SerializedName("evaluation_state")
	@JSONField(name = "evaluation_state")
	private String evaluationState; //是否评价
	private String totalGoodsNum; //商品总数
	/**
	 * Public, and reachable through two accessor pairs, getStore/setStore and getStores/setStores,
	 * all of which read or write this same list.
	 */
	@SerializedName("stores")
	@JSONField(name = "stores")
	public List<Store> stores; //收货地址

	/**
	 * This field and the lists below carry no annotation, so Gson matches them by the keys tips,
	 * third, express, multiOrderData and multiItems.
	 */
	private String tips;
	private List<OrderListThirdBean> third;
	private List<BaseOrderExpress> express;
	private List<MultiTypeOrderItemBean> multiOrderData;//多类型商品
	private List<NewOrderListMultiItem> multiItems;
	/**
	 * Starts false, so an order shows its goods list collapsed until setGoodsExpanded(true); the
	 * capitalised name also becomes the Gson key if this bean is written back to JSON.
	 */
	private boolean GoodsExpanded; //多个收货地址时,商品列表是否显示全部

	/**
	 * Writes the address field declared a few lines below; Java allows this because fields are
	 * class members, not locals.
	 */
	public void setAddress(OrderListAddressBean address) {
		this.address = address;
	}

	public void setIsStore(String isStore) {
		this.isStore = isStore;
	}

	public void setIsStar(String isStar) {
		this.isStar = isStar;
	}

	public void setGift(List<OrderListGiftBean> gift) {
		this.gift = gift;
	}

	private OrderListAddressBean address;

	/**
	 * The flag lives on this object only, so every OrderListMultiBean row that shares this bean
	 * sees the change.
	 */
	public void setGoodsExpanded(boolean isExpanded) {
		this.GoodsExpanded = isExpanded;
	}

	public boolean isGoodsExpanded() {
		return GoodsExpanded;
	}

	/**
	 * Alias of setStores; either name replaces the list reference, not its contents.
	 */
	public void setStore(List<Store> store) {
		this.stores = store;
	}

	public List<Store> getStore() {
		return stores;
	}

	public String getIsSelfTake() {
		return isSelfTake;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBillServiceName() {
		return billServiceName;
	}

	public String getDistributionId() {
		return distributionId;
	}

	public String getDropPrice() {
		return dropPrice;
	}

	public String getDroppingMessage() {
		return droppingMessage;
	}

	public String getFinishAt() {
		return finishAt;
	}

	public String getFreight() {
		return freight;
	}

	public String getFreightDiscount() {
		return freightDiscount;
	}

	public String getFreightDiscountDes() {
		return freightDiscountDes;
	}

	public String getHongBaoPrice() {
		return hongBaoPrice;
	}

	public String getIsCloudStorage() {
		return isCloudStorage;
	}

	public String getIsDiff() {
		return isDiff;
	}

	public String getIsDistribution() {
		return isDistribution;
	}

	public String getIsDepot() {
		return isDepot;
	}

	public String getIsKuCun() {
		return isKuCun;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getNote() {
		return note;
	}

	public String getPackingPrice() {
		return packingPrice;
	}

	public String getPayAt() {
		return payAt;
	}

	public String getPaySnId() {
		return paySnId;
	}

	public String getPayType() {
		return payType;
	}

	public String getPoint() {
		return point;
	}

	public String getPrice() {
		return price;
	}

	public String getProfit() {
		return profit;
	}

	public String getRefundId() {
		return refundId;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public String getSendAt() {
		return sendAt;
	}

	public String getSource() {
		return source;
	}

	public int getCreatedAt() {
		return createdAt;
	}

	public void setIsSelfTake(String isSelfTake) {
		this.isSelfTake = isSelfTake;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setBillServiceName(String billServiceName) {
		this.billServiceName = billServiceName;
	}

	public void setDistributionId(String distributionId) {
		this.distributionId = distributionId;
	}

	public void setDropPrice(String dropPrice) {
		this.dropPrice = dropPrice;
	}

	public void setDroppingMessage(String droppingMessage) {
		this.droppingMessage = droppingMessage;
	}

	public void setFinishAt(String finishAt) {
		this.finishAt = finishAt;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setFreightDiscount(String freightDiscount) {
		this.freightDiscount = freightDiscount;
	}

	public void setFreightDiscountDes(String freightDiscountDes) {
		this.freightDiscountDes = freightDiscountDes;
	}

	public void setHongBaoPrice(String hongBaoPrice) {
		this.hongBaoPrice = hongBaoPrice;
	}

	public void setIsCloudStorage(String isCloudStorage) {
		this.isCloudStorage = isCloudStorage;
	}

	public void setIsDiff(String isDiff) {
		this.isDiff = isDiff;
	}

	public void setIsDistribution(String isDistribution) {
		this.isDistribution = isDistribution;
	}

	public void setIsDepot(String isDepot) {
		this.isDepot = isDepot;
	}

	public void setIsKuCun(String isKuCun) {
		this.isKuCun = isKuCun;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPackingPrice(String packingPrice) {
		this.packingPrice = packingPrice;
	}

	public void setPayAt(String payAt) {
		this.payAt = payAt;
	}

	public void setPaySnId(String paySnId) {
		this.paySnId = paySnId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setSendAt(String sendAt) {
		this.sendAt = sendAt;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setCreatedAt(int createdAt) {
		this.createdAt = createdAt;
	}

	public String getIsStar() {
		return isStar;
	}

	public String getIsStore() {
		return isStore;
	}

	public String getIsVip() {
		return isVip;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	public int getPayLoseTime() {
		return payLoseTime;
	}

	public void setPayLoseTime(int payLoseTime) {
		this.payLoseTime = payLoseTime;
	}

	public String getIsBack() {
		return isBack;
	}

	public void setIsBack(String isBack) {
		this.isBack = isBack;
	}

	public String getIsComplain() {
		return isComplain;
	}

	public void setIsComplain(String isComplain) {
		this.isComplain = isComplain;
	}

	public int getIs_quality_store() {
		return is_quality_store;
	}

	public void setIs_quality_store(int is_quality_store) {
		this.is_quality_store = is_quality_store;
	}

	public String getIsHard() {
		return isHard;
	}

	public void setIsHard(String isHard) {
		this.isHard = isHard;
	}

	public String getStorageEmptyNote() {
		return storageEmptyNote;
	}

	public void setStorageEmptyNote(String storageEmptyNote) {
		this.storageEmptyNote = storageEmptyNote;
	}

	public String getPoundage() {
		return poundage;
	}

	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	public String getOrderPaySn() {
		return orderPaySn;
	}

	public void setOrderPaySn(String orderPaySn) {
		this.orderPaySn = orderPaySn;
	}

	public String getOrderRecharge() {
		return orderRecharge;
	}

	public void setOrderRecharge(String orderRecharge) {
		this.orderRecharge = orderRecharge;
	}

	public String getDiffPriceTotal() {
		return diffPriceTotal;
	}

	public void setDiffPriceTotal(String point) {
		this.diffPriceTotal = point;
	}

	public String getDiffMoney() {
		return diffMoney;
	}

	public void setDiffMoney(String diffMoney) {
		this.diffMoney = diffMoney;
	}

	public String getPoundagePrice() {
		return poundagePrice;
	}

	public void setPoundagePrice(String poundagePrice) {
		this.poundagePrice = poundagePrice;
	}

	public String getEvaluationState() {
		return evaluationState;
	}

	public void setEvaluationState(String evaluationState) {
		this.evaluationState = evaluationState;
	}

	public String getTotalGoodsNum() {
		return totalGoodsNum;
	}

	public void setTotalGoodsNum(String totalGoodsNum) {
		this.totalGoodsNum = totalGoodsNum;
	}

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	public OrderListAddressBean getAddress() {
		return address;
	}

	public List<OrderPromotionBean> getPromotion() {
		return promotion;
	}

	public void setPromotion(List<OrderPromotionBean> promotion) {
		this.promotion = promotion;
	}

	public List<OrderListDiffPriceBean> getDiffPrice() {
		return diffPrice;
	}

	public void setDiffPrice(List<OrderListDiffPriceBean> diffPrice) {
		this.diffPrice = diffPrice;
	}

	public List<OrderListGiftBean> getGift() {
		return gift;
	}

	public List<BaseOrderExpress> getExpress() {
		return express;
	}

	public void setExpress(List<BaseOrderExpress> express) {
		this.express = express;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public List<OrderListThirdBean> getThird() {
		return third;
	}

	public void setThird(List<OrderListThirdBean> third) {
		this.third = third;
	}

	public List<VoucherBean> getVoucher() {
		return voucher;
	}

	public void setVoucher(List<VoucherBean> voucher) {
		this.voucher = voucher;
	}

	public BillServiceBean getBillService() {
		return billService;
	}

	public void setBillService(BillServiceBean billService) {
		this.billService = billService;
	}


	public List<MultiTypeOrderItemBean> getMultiOrderData() {
		return multiOrderData;
	}

	public void setMultiOrderData(List<MultiTypeOrderItemBean> multiOrderData) {
		this.multiOrderData = multiOrderData;
	}

	public String getBuyerMessage() {
		return buyerMessage;
	}

	public void setBuyerMessage(String buyerMessage) {
		this.buyerMessage = buyerMessage;
	}

	public List<NewOrderListMultiItem> getMultiItems() {
		return multiItems;
	}

	public void setMultiItems(List<NewOrderListMultiItem> multiItems) {
		this.multiItems = multiItems;
	}

}
