/*
 * One store's part of the confirm-order cart: its goods, its store vouchers and the buyer's
 * message. initStoreVoucher prepares the voucher list and preselects one entry, and the isSelect
 * flags on the list hold the current choice. getSelectStoreVoucher and getStoreSelectVoucherJson
 * read that choice back for CartBean's payload. initStoreGoodsVoucher passes voucher setup down to
 * each goods in the same store.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import comparators.FileComparator;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.eldetra.app.jf.bean.VoucherBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartStoreBean implements Serializable {

    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;

    @SerializedName("store_name")
    @JSONField(name = "store_name")
    private String storeName;

    @SerializedName("store_voucher")
    @JSONField(name = "store_voucher")
    private List<VoucherBean> storeVouList;

    @SerializedName("allweight")
    @JSONField(name = "allweight")
    private String allWeight;

    @SerializedName("allprice")
    @JSONField(name = "allprice")
    private String allPrice;

    @SerializedName("goods")
    @JSONField(name = "goods")
    private List<NewConOrdGoodsBean> goodsList;

    /**
     * Not annotated and filled only through setLeavingMessage; CartBean reads it via
     * getStoreLeavingMessage.
     */
    private String leavingMessage;

    /**
     * 获取店铺已选择优惠券数据。
     */
    public JSONObject getStoreSelectVoucherJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // 获取优惠券数据。
            VoucherBean selectStoreVoucher = getSelectStoreVoucher();
            // Builds {"voucher_id": id} only for a selected voucher with a non-empty id. Every
            // other case returns null, including the opt-out entry and no selection at all, so
            // CartBean leaves this store out.
            if (selectStoreVoucher != null && !TextUtils.isEmpty(selectStoreVoucher.getVoucher_id())) {
                // 已选优惠券id。
                jsonObject.put("voucher_id", selectStoreVoucher.getVoucher_id());
                return jsonObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 初始化默认的优惠券
     */
    public boolean initStoreVoucher() {
        boolean isInit = false;
        // Nothing is added or selected for a null or empty list, so a store without vouchers
        // returns false and gets no opt-out entry.
        if (storeVouList != null && storeVouList.size() > 0) {
            // 添加一个不使用优惠券。
            VoucherBean voucherNO = new VoucherBean();
            voucherNO.setSelect(false);
            voucherNO.setVoucher_desc("不使用优惠券");
            voucherNO.setVoucher_title("不使用优惠券");
            // An empty id with price "0" marks the opt-out; getSelectStoreVoucher treats this
            // empty id as no choice.
            voucherNO.setVoucher_id("");
            voucherNO.setVoucher_price("0");
            storeVouList.add(voucherNO);

            // After sorting with FileComparator(2), whichever entry lands first becomes the
            // default selection. Other entries keep whatever isSelect value they already had.
            Collections.sort(storeVouList, new FileComparator(2));
            isInit = true;
            VoucherBean voucherBean = storeVouList.get(0);
            voucherBean.setSelect(true);
        }

        return isInit;
    }

    /**
     * 初始化商品优惠券数据。
     */
    public boolean initStoreGoodsVoucher() {
        boolean isInit = false;

        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                NewConOrdGoodsBean goodsBean = goodsList.get(i);

                // Every goods is visited even after one returns true, so each one gets its own
                // voucher setup.
                if (goodsBean.initGoodsVoucher()) {
                    isInit = true;
                }
            }
        }
        return isInit;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public String getAllWeight() {
        return allWeight;
    }

    public List<NewConOrdGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getLeavingMessage() {
        return leavingMessage;
    }

    /**
     * 获取已选优惠券数据。
     */
    public VoucherBean getSelectStoreVoucher() {
        // 已选优惠券集合数据。
        if (storeVouList != null && storeVouList.size() > 0) {
            // Only the first entry with isSelect set counts. It is returned when both its id and
            // price are non-empty; otherwise null is returned at once, and later selected entries
            // are never checked.
            for (int i = 0; i < storeVouList.size(); i++) {
                // 获取优惠券数据。
                VoucherBean voucherBean = storeVouList.get(i);
                // 判读所选择数据，并返还。
                if (voucherBean.isSelect()) {
                    // voucherId + 价格。
                    if (!TextUtils.isEmpty(voucherBean.getVoucher_id()) && !TextUtils.isEmpty(voucherBean.getVoucher_price())) {
                        return voucherBean;
                    }

                    return null;
                }
            }
        }

        return null;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLeavingMessage() {
        // An empty message becomes null, so callers need only a null check and no empty message
        // reaches the payload.
        return !TextUtils.isEmpty(leavingMessage) ? leavingMessage : null;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<VoucherBean> getStoreVouList() {
        return storeVouList;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public void setAllWeight(String allWeight) {
        this.allWeight = allWeight;
    }

    public void setGoodsList(List<NewConOrdGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setLeavingMessage(String leavingMessage) {
        this.leavingMessage = leavingMessage;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreVouList(List<VoucherBean> storeVouList) {
        this.storeVouList = storeVouList;
    }
}
