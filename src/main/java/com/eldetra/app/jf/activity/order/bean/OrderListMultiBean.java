/*
 * Wraps an OrderListBean with a row type so that a BaseRecyclerViewAdapterHelper multi-type
 * adapter can split one order into several list rows. The adapter calls getItemType to choose a
 * layout, and the constants give the type codes. Each row keeps a reference to the order, not a
 * copy, plus an optional position.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderListMultiBean implements MultiItemEntity,Serializable{
	/**
	 * Codes 4 and 16 are not assigned; 0 is also the type of a bean made with the no-argument
	 * constructor until setItemType is called.
	 */
	public static final int EMPTY_NONE = 0;
	public static final int HEADER_TRACKING_NUMBER=1;//头部
	public static final int SHOP_DESCRIBE=2;//头部，店铺
	public static final int GOODS_ITEM=3;//商品
	public static final int RECEIVER_INFO=5;//收货信息
	public static final int PAY_MONEY=6;//支付金额
	public static final int SERVICE_STATE=7;//服务状态
	public static final int MAKER_BOTTOM=8;//制单人
	public static final int COMMENT_TAKER=9;//评论
	public static final int ITEM_QUALITY=10;//商机质检报告
	public static final int CONTACT_TAKER=11;//联系提单员
	public static final int SALE_SERVICE=12;//售后状态
	public static final int SHARE_USERINFO=13;//分享员
	public static final int PAY_INFO=14;//支付信息
	public static final int BOTTOM_ORDER_STATE=15;//底部订单状态
	public static final int LOGISTICS_INFO = 17;
	/**
	 * Public and shared: rows made from the same order point at one object, so a change made
	 * through any row shows in all of them.
	 */
	public OrderListBean orderBean;


	private  int itemType;//条目类型

	public int ItemPos;

	public OrderListMultiBean() {
	}

	public OrderListMultiBean(int itemType, OrderListBean orderBean, int ItemPos){
		this.itemType=itemType;
		this.orderBean=orderBean;
		this.ItemPos=ItemPos;

	}

	public  int getItemPos(){
		return ItemPos;

	}
	public void setItemPos(int ItemPos){

		this.ItemPos=ItemPos;
	}


	/**
	 * Leaves ItemPos at 0, so every row built with this constructor reports position 0.
	 */
	public OrderListMultiBean(int itemType, OrderListBean orderBean){
		this.itemType=itemType;
		this.orderBean=orderBean;


	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public OrderListBean getOrderBean() {
		return orderBean;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;

	}

	public void setOrderBean(OrderListBean orderBean) {
		this.orderBean = orderBean;
	}

}
