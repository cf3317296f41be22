/*
 * Wraps one row of an order list for a multi-type adapter: getItemType, required by
 * MultiItemEntity, returns the integer code that decides the row kind, and the other fields carry
 * that row's payload. Each constructor sets the type plus one payload group and leaves the rest
 * null, 0 or false, so the row type decides which getters hold data. The count, state and canShow
 * fields are filled only through the six-argument constructor or setters.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NewOrderListMultiItem implements MultiItemEntity,Serializable{


    // 自适应的view
    public static final int EMPTY_NONE = 0;
    /**
     * The row-type codes are not contiguous: 2 and 16 are skipped and 4 is declared after 5. A new
     * type needs a value not already used here, because two kinds sharing a code cannot be told
     * apart through getItemType.
     */
    public static final int HEADER_TRACKING_NUMBER = 1;
    public static final int GOODS_ITEM = 3;
    public static final int RECEIVER_INFO = 5;
    public static final int STORE_ITEM = 4;
    public static final int PAY_MONEY = 6;
    public static final int SERVICE_STATE = 7;
    public static final int MAKER_BOTTOM = 8;
    public static final int COMMENT_TAKER = 9;
    public static final int ITEM_QUALITY = 10;
    public static final int CONTACT_TAKER = 11;
    public static final int SALE_SERVICE = 12;
    public static final int SHARE_USERINFO = 13;
    public static final int PAY_INFO = 14;
    public static final int BOTTOM_ORDER_STATE = 15;
    public static final int LOGISTICS_INFO = 17;
    public static final int BOTTOM_NUM_INFO = 18;
    public static final int BILL_SERVICE = 19;//账单服务
    public  static final int DISTRIBUTE_INFO = 20;//配送信息

    //标识隐藏的状态
    public  static  final  int BOTTOM_STATE_REST = 100;//还原
    /**
     * These sit at 100 and 101, outside the 0 to 20 range of the row-type codes, so they cannot
     * collide with a row type if both are compared against the same int.
     */
    public  static  final int BOTTOM_STATE_RETRACT = 101;//缩回去


    /**
     * Because there is a setter, the kind of an existing row can change after construction;
     * getItemType returns the new code from then on.
     */
    private int itemType;
    /**
     * Several payload fields are public as well as having accessors, so they can be assigned
     * directly and do not change only through a setter.
     */
    public  String  billServiceName;

    public BillServiceBean getBillServiceBean() {
        return billServiceBean;
    }

    public void setBillServiceBean(BillServiceBean billServiceBean) {
        this.billServiceBean = billServiceBean;
    }

    public BillServiceBean billServiceBean;
    /**
     * The capitalised name ItemPos differs from the parameter itemPos only in case, which is why
     * setItemPos and the six-argument constructor can assign it without this.
     */
    public int ItemPos;
    public NewOrderModel orderBean;

    public String getBillServiceName() {
        return billServiceName;
    }

    public void setBillServiceName(String billServiceName) {
        this.billServiceName = billServiceName;
    }

    public OrderGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(OrderGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public int getItemPos() {
        return ItemPos;
    }

    public void setItemPos(int itemPos) {
        ItemPos = itemPos;
    }

    /**
     * Returns the code passed to a constructor or to setItemType; the no-argument constructor
     * leaves it at 0, which equals EMPTY_NONE.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NewOrderModel getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(NewOrderModel orderBean) {
        this.orderBean = orderBean;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Store getStoreBean() {
        return storeBean;
    }

    public void setStoreBean(Store storeBean) {
        this.storeBean = storeBean;
    }

    public OrderGoodsBean goodsBean;
    public Store storeBean;
    /**
     * Only the six-argument constructor sets these; every other constructor leaves the three ints
     * at 0 and canShow false until a setter runs.
     */
    private int typeNum;//商品的数量
    private int num;//隐藏的商品的数量
    private int state;//隐藏的商品的状态
    private boolean canShow;

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * This is the only constructor that fills the count, state, visibility and position fields. It
     * sets no payload bean, so getOrderBean, getGoodsBean and the other bean getters return null
     * for rows built here.
     */
    public NewOrderListMultiItem(int itemType, int typeNum, int num,int state,boolean canShow,int itemPos) {
        this.itemType = itemType;
        this.typeNum = typeNum;
        this.num = num;
        this.state = state;
        this.canShow = canShow;
        ItemPos = itemPos;
    }

    /**
     * Every field keeps its default, so the row reports type 0 (EMPTY_NONE) until setItemType is
     * called.
     */
    public NewOrderListMultiItem() {

    }

    /**
     * 构造自定义item
     */

    public NewOrderListMultiItem(int itemType, BillServiceBean billServiceBean, String billServiceName) {
        // Stores only the bill-service bean and its display name; orderBean stays null, so any
        // handler for this row kind cannot reach the order through it.
        this.itemType = itemType;
        this.billServiceBean = billServiceBean;
        this.billServiceName = billServiceName;
    }

    /**
     * 构造自定义item
     */
    public NewOrderListMultiItem(int itemType, Store store, NewOrderModel orderBean) {
        // A store row keeps both the store and its order, so order-level data is reachable from
        // this row without searching the list.
        this.itemType = itemType;
        this.storeBean = store;
        this.orderBean = orderBean;
    }

    /**
     * 构造商品属性
     */
    public NewOrderListMultiItem(int itemType, OrderGoodsBean goodsBean, NewOrderModel orderBean) {
        // A goods row likewise pairs one goods bean with its order; the same NewOrderModel
        // reference can be passed to several rows and is then shared by them.
        this.itemType = itemType;
        this.goodsBean = goodsBean;
        this.orderBean = orderBean;
    }
    /**
     * 构造普通item
     */
    public NewOrderListMultiItem(int itemType, NewOrderModel orderBean) {
        // Sets only the type and the order, for row kinds whose content comes entirely from the
        // order model.
        this.itemType = itemType;
        this.orderBean = orderBean;
    }
}
