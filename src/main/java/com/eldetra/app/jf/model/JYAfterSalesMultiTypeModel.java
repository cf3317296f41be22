/*
 * Describes one row of a multi-type after-sales list, and each constructor fills only the fields
 * that one kind of row needs. getItemType, required by MultiItemEntity, returns the itemType
 * chosen at construction from the ITEM_ constants. There is no setter for itemType, so a row's
 * kind is fixed once built, while every other field can be changed later. dataType is a second int
 * kept beside itemType, and constructors that take no dataType leave it 0.
 */
package com.eldetra.app.jf.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JYAfterSalesMultiTypeModel implements MultiItemEntity {
    /**
     * Row kinds run from 17 to 23, and constructors store itemType as given without checking it
     * against these values.
     */
    public static final int ITEM_NUMBER = 17;
    public static final int ITEM_TYPE = 18;
    public static final int ITEM_GOODS = 19;
    public static final int ITEM_RESULT = 20;
    public static final int ITEM_OPERATION = 21;
    public static final int ITEM_BLANK = 22;
    public static final int ITEM_EXPAND = 23;
    private int itemType;
    private int dataType;
    /**
     * The goods constructors set only one of ComplainGoods and refundGoods and leave the other
     * null, so readers must test which one is present.
     */
    private JYComplainModel.StoreDTO.GoodsDTO ComplainGoods;
    private JYRefundModel.StoresDTO.GoodsDTO refundGoods;
    private String number;
    private String id;
    private String type;
    private String showStr;
    /**
     * Public, and also exposed through isCanshow and setCanshow; both routes read and write the
     * same field.
     */
    public boolean canshow;
    private String tag;
    private String isTousu;
    private String orderId;
    private String refundId;
    private String refundState;
    private String refundPrice;
    private String refundPoint;
    private String refundFreight;
    private String expand;
    private boolean isVisible;

    public JYAfterSalesMultiTypeModel(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The int named type becomes itemType, and the String text goes into the type field that
     * getType returns, not into showStr.
     */
    public JYAfterSalesMultiTypeModel(int type, int dataType, String number, String text) {
        this.itemType = type;
        this.dataType = dataType;
        this.number = number;
        this.type = text;
    }

    /**
     * The String st is stored as id and read back with getId.
     */
    public JYAfterSalesMultiTypeModel(int itemType, int dataType, String st) {
        this.itemType = itemType;
        this.dataType = dataType;
        this.id = st;
    }

    public JYAfterSalesMultiTypeModel(int itemType, int dataType, String showStr, boolean canshow, String tag) {
        this.itemType = itemType;
        this.dataType = dataType;
        this.showStr = showStr;
        this.canshow = canshow;
        this.tag = tag;
    }

    public JYAfterSalesMultiTypeModel(int itemType, int dataType, String refundId, String isTousu, String orderId, String refundState) {
        this.itemType = itemType;
        this.dataType = dataType;
        this.refundId = refundId;
        this.isTousu = isTousu;
        this.orderId = orderId;
        this.refundState = refundState;
    }

    /**
     * A bare null goods argument does not compile, since it fits this overload, the complain-goods
     * overload and the (int, int, String, String) one; cast null to the intended type.
     */
    public JYAfterSalesMultiTypeModel(int itemType, int dataType, JYRefundModel.StoresDTO.GoodsDTO goodsDTO, String tag) {
        this.itemType = itemType;
        this.dataType = dataType;
        this.refundGoods = goodsDTO;
        this.tag = tag;
    }

    public JYAfterSalesMultiTypeModel(int itemType, int dataType, JYComplainModel.StoreDTO.GoodsDTO goodsDTO, String tag) {
        this.itemType = itemType;
        this.dataType = dataType;
        this.ComplainGoods = goodsDTO;
        this.tag = tag;
    }

    /**
     * Has no dataType parameter, so dataType stays 0 for rows built this way.
     */
    public JYAfterSalesMultiTypeModel(int itemType, String refundState, String refundPrice, String refundPoint, String refundFreight) {
        this.itemType = itemType;
        this.refundState = refundState;
        this.refundPrice = refundPrice;
        this.refundPoint = refundPoint;
        this.refundFreight = refundFreight;
    }

    /**
     * Also leaves dataType at 0; besides expand, it sets only isVisible and tag.
     */
    public JYAfterSalesMultiTypeModel(int itemType, String expand, boolean isVisible, String tag) {
        this.itemType = itemType;
        this.expand = expand;
        this.isVisible = isVisible;
        this.tag = tag;
    }

    public JYComplainModel.StoreDTO.GoodsDTO getComplainGoods() {
        return ComplainGoods;
    }

    public void setComplainGoods(JYComplainModel.StoreDTO.GoodsDTO complainGoods) {
        ComplainGoods = complainGoods;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsTousu() {
        return isTousu;
    }

    public void setIsTousu(String isTousu) {
        this.isTousu = isTousu;
    }

    /**
     * Returns the itemType passed to whichever constructor built the object; this is the value the
     * MultiItemEntity contract exposes for choosing a row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefundFreight() {
        return refundFreight;
    }

    public void setRefundFreight(String refundFreight) {
        this.refundFreight = refundFreight;
    }

    public JYRefundModel.StoresDTO.GoodsDTO getRefundGoods() {
        return refundGoods;
    }

    public void setRefundGoods(JYRefundModel.StoresDTO.GoodsDTO refundGoods) {
        this.refundGoods = refundGoods;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundPoint() {
        return refundPoint;
    }

    public void setRefundPoint(String refundPoint) {
        this.refundPoint = refundPoint;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public boolean isCanshow() {
        return canshow;
    }

    public void setCanshow(boolean canshow) {
        this.canshow = canshow;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
