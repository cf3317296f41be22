/*
 * Holds the cart returned for order confirmation and turns the buyer's choices back into an
 * order-submission payload. Gson and fastjson both fill it through paired annotations, so a key
 * renamed in one must also change in the other. The store list is the shared state.
 * initGoodsAndStoreVoucher seeds default voucher selections on every store and its goods. Later
 * selections and messages are set on those same objects, and getDataJson walks stores, goods and
 * goods details to read them back. getMerchantsAllGoodsDetail flattens the same tree into one list
 * of details.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.eldetra.app.jf.bean.WashingHangtag;
import com.eldetra.app.jf.model.newConfirmOrder.PackPointModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartBean implements Serializable {

    /**
     * Stores in cart order; every method below walks this list, and each store carries its own
     * goods, vouchers and message.
     */
    @SerializedName("list_arr")
    @JSONField(name = "list_arr")
    private List<CartStoreBean> storeList;

    @SerializedName("spec_type_num")
    @JSONField(name = "spec_type_num")
    private String specTypeNum;

    @SerializedName("goods_type_num")
    @JSONField(name = "goods_type_num")
    private String goodsTypeNum;

    @SerializedName("order_weight")
    @JSONField(name = "order_weight")
    private String orderWeight;

    /**
     * Works together with cartDropName to decide "is_depot" in getDataJson: both empty gives "2",
     * and either one set gives "1".
     */
    @SerializedName("cart_drop_uid")
    @JSONField(name = "cart_drop_uid")
    private String cartDropUid;

    @SerializedName("cart_drop_name")
    @JSONField(name = "cart_drop_name")
    private String cartDropName;

    /**
     * Comma-separated cart ids, copied unchanged into the "cart_ids" key of the payload.
     */
    @SerializedName("cart_ids")
    @JSONField(name = "cart_ids")
    private String cartIds;

    /**
     * Not annotated, so both JSON libraries map this field by their default naming rather than an
     * explicit key.
     */
    private List<PackPointModel> kunbang_gift;

    /**
     * 获取提交订单数据。
     *
     * @param sendMessageType 为 1 时提交商家留言
     */
    public JSONObject getDataJson(int sendMessageType) {
        //-------------------  数据 ------------------
        JSONObject jsonObject = new JSONObject();

        // Any exception inside is printed and swallowed, so a failure midway returns the object
        // with only the keys put before it, and the caller gets no error.
        try {
            // 购物车id （多个时已`,`分隔）
            jsonObject.put("cart_ids", getCartIds());
            // 获取店铺数据。
            List<CartStoreBean> storeList = getStoreList();
            // 声明店铺优惠券。
            JSONArray storeVoucherJsonArray = new JSONArray();
            // 商家留言。
            JSONObject storeLeavingJson = new JSONObject();
            // 商品优惠券。
            JSONArray goodsVoucherJsonArray = new JSONArray();
            // 换码
            JSONArray editsizeJsonArray = new JSONArray();
            // 吊牌
            JSONArray diaopaiJsonArray = new JSONArray();
            // 检登的购物车id
            ArrayList<String> fees = new ArrayList<>();
            // 判断商品是否存在。
            if (storeList != null && storeList.size() > 0) {
                // For each store, in order: its selected voucher, its message keyed by store id,
                // then every detail of every goods it holds.
                for (int i = 0; i < storeList.size(); i++) {
                    CartStoreBean cartStoreBeanData = storeList.get(i);
                    // 店铺优惠券数据
                    JSONObject selectVoucherJson = cartStoreBeanData.getStoreSelectVoucherJson();
                    // getStoreSelectVoucherJson returns null when the selected entry is the
                    // opt-out with an empty id, so that store adds nothing to store_voucher.
                    if (selectVoucherJson != null) {
                        storeVoucherJsonArray.put(selectVoucherJson);
                    }

                    //商家留言提交参数，以店铺id为键，值为留言内容传递
                    String leavingMsgStr = cartStoreBeanData.getStoreLeavingMessage();
                    // getStoreLeavingMessage already maps an empty message to null; JSONObject.put
                    // replaces an existing key, so two stores with the same id keep only the later
                    // message.
                    if (!TextUtils.isEmpty(leavingMsgStr)) {
                        storeLeavingJson.put(cartStoreBeanData.getStoreId(), leavingMsgStr);
                    }

                    // 获取商品数据。
                    List<NewConOrdGoodsBean> goodsBeanList = cartStoreBeanData.getGoodsList();
                    // 判断商品列表存在。
                    if (goodsBeanList != null && goodsBeanList.size() > 0) {
                        for (int j = 0; j < goodsBeanList.size(); j++) {
                            // 获取商品。
                            NewConOrdGoodsBean goodsBean = goodsBeanList.get(j);
                            // A goods can hold several details; vouchers, size edits, check ids
                            // and hang tags are all gathered per detail, not per goods.
                            for (int m = 0; m < goodsBean.getGoodsDetailList().size(); m++ ) {
                                // 声明商品数据。
                                GoodsDetailBean goodsDetailBean = goodsBean.getGoodsDetailList().get(m);

                                // 遍历该商品的规格，存在优惠券则加入。
                                JSONObject selectGoodsVoucherJson = goodsDetailBean.getSelectGoodsVoucherJson();
                                // 判断存在该规格下有选中的优惠券加入。
                                if (selectGoodsVoucherJson != null) {
                                    goodsVoucherJsonArray.put(selectGoodsVoucherJson);
                                }

                                // Size-edit entries are flattened into one array: a detail with
                                // two entries and another with one give three items in edit_size,
                                // not nested arrays.
                                JSONArray editsizeArray = goodsDetailBean.getEditSizeJson();
                                if (editsizeArray != null && editsizeArray.length() > 0) {
                                    for (int k = 0; k < editsizeArray.length(); k++) {
                                        editsizeJsonArray.put(editsizeArray.get(k));
                                    }
                                }
                                // 按 freeQuality 与 qualityStatus 收集需要检登的购物车id
                                if (goodsBean.getFreeQuality() == 0 && goodsBean.getQualityStatus() == 1) {
                                    // The flags come from the goods but the id from the detail, so
                                    // every detail of a qualifying goods adds its own cart id.
                                    // freeQuality 0 needs qualityStatus 1, freeQuality 2 qualifies
                                    // with any status, and freeQuality 3 needs status 1 or -1; any
                                    // other value adds nothing. For example, freeQuality 3 with
                                    // status 0 is skipped, while freeQuality 2 with status 0 is
                                    // added.
                                    fees.add(goodsDetailBean.getCart_id());
                                } else if (goodsBean.getFreeQuality() == 2) {
                                    fees.add(goodsDetailBean.getCart_id());
                                } else if (goodsBean.getFreeQuality() == 3 && (goodsBean.getQualityStatus() == 1 || goodsBean.getQualityStatus() == -1)) {
                                    fees.add(goodsDetailBean.getCart_id());
                                }
                                // 吊牌
                                List<WashingHangtag> washingHangtags = goodsBean.getSxbdp();
                                // Hang tags belong to the goods but are written once per detail,
                                // with that detail's cart id and quantity: a goods with two
                                // details and three tags yields six diaopai entries.
                                if (washingHangtags != null && washingHangtags.size() > 0) {
                                    for (int k = 0; k < washingHangtags.size(); k++) {
                                        WashingHangtag washingHangtag = washingHangtags.get(k);
                                        JSONObject washingHangtagObj = new JSONObject();
                                        washingHangtagObj.put("cart_id", goodsDetailBean.getCart_id());
                                        washingHangtagObj.put("diaopai_id", washingHangtag.getSxbdp_id());
                                        washingHangtagObj.put("goods_num", goodsDetailBean.getGoods_num());
                                        diaopaiJsonArray.put(washingHangtagObj);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 添加店铺优惠券。
            jsonObject.put("store_voucher", storeVoucherJsonArray);
            // 商品优惠券加入
            jsonObject.put("goods_voucher", goodsVoucherJsonArray);
            // 换码
            jsonObject.put("edit_size", editsizeJsonArray);
            // 吊牌
            jsonObject.put("diaopai", diaopaiJsonArray);
            // Joins the ids with commas, so ["12","15"] gives "12,15"; with no ids the key is
            // still sent, as an empty string.
            if (fees.size() > 0) {
                String s = TextUtils.join(",", fees.toArray());
                jsonObject.put("check_ids",s);
            } else {
                jsonObject.put("check_ids","");
            }
            // 商家留言提交参数，以店铺id为键，值为留言内容传递
            if (sendMessageType == 1 && storeLeavingJson.length() > 0) {
                // Sent only when sendMessageType is 1 and at least one store has a message;
                // otherwise the key is absent from the payload.
                jsonObject.put("send_message", storeLeavingJson);
            }
            // 根据是否带 cart_drop 数据设置 is_depot
            if(TextUtils.isEmpty(getCartDropUid())&&TextUtils.isEmpty(getCartDropName())){
                // Both drop fields are null or empty, so no drop data accompanies this cart.
                jsonObject.put("is_depot","2");
            }else{
                jsonObject.put("is_depot","1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 初始化店铺商品优惠券数据。
     */
    public boolean initGoodsAndStoreVoucher() {
        // Both initialisers run on every store even after one has returned true. The result is
        // therefore true when any store gained a default store voucher or any goods gained a goods
        // voucher default, and false for a null or empty list.
        boolean isInit = false;
        // 判断存在该购物车数据，继续操作。
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                // 获取购物车数据。
                CartStoreBean cartStoreBean = storeList.get(i);
                // Each call appends another opt-out entry to that store's voucher list, so calling
                // this method again adds a duplicate opt-out.
                if (cartStoreBean.initStoreVoucher()) {
                    isInit = true;
                }

                if (cartStoreBean.initStoreGoodsVoucher()) {
                    isInit = true;
                }

            }
        }

        return isInit;
    }

    /**
     * 获取所有商品列表数据。
     */
    public List<GoodsDetailBean> getMerchantsAllGoodsDetail() {
        // 判断商品是否存在，不存在则返还空。
        if (storeList == null || storeList.size() == 0) {
            // Returns null, not an empty list, when there are no stores, so callers must check for
            // null before iterating.
            return null;
        }

        // 定义商品列表。
        List<GoodsDetailBean> detailBeans = new ArrayList<>();

        // The result holds the same detail objects as the store tree. Changes made through it
        // therefore show up in later getDataJson output.
        for (int i = 0; i < storeList.size(); i++) {
            // 获取购物车数据。
            CartStoreBean cartStoreBean = storeList.get(i);

            // 获取商品列表数据。
            for (int j = 0; j < cartStoreBean.getGoodsList().size(); j++) {
                // 获取商品数据。
                NewConOrdGoodsBean goodsBean = cartStoreBean.getGoodsList().get(j);

                List<GoodsDetailBean> goodsDetailBean = goodsBean.getGoodsDetailList();
                // 商品名不为空时写入各规格数据。
                for (int m = 0; m < goodsDetailBean.size(); m++) {
                    // Copies the goods name into each detail so the flat list can show it without
                    // the parent goods; an empty goods name leaves the detail's own value
                    // untouched.
                    if (!TextUtils.isEmpty(goodsBean.getGoods_name())) {
                        goodsDetailBean.get(m).setGoodsName(goodsBean.getGoods_name());
                    }
                }
                // Details are added whether or not a name was copied, so the list contains every
                // detail of every goods.
                detailBeans.addAll(goodsDetailBean);
            }
        }
        return detailBeans;
    }

    public String getCartDropName() {
        return cartDropName;
    }

    public String getCartDropUid() {
        return cartDropUid;
    }

    public String getCartIds() {
        return cartIds;
    }

    public String getGoodsTypeNum() {
        return goodsTypeNum;
    }

    public List<PackPointModel> getKunbang_gift() {
        return kunbang_gift;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public String getSpecTypeNum() {
        return specTypeNum;
    }

    public List<CartStoreBean> getStoreList() {
        return storeList;
    }

    public void setCartDropName(String cartDropName) {
        this.cartDropName = cartDropName;
    }

    public void setCartDropUid(String cartDropUid) {
        this.cartDropUid = cartDropUid;
    }

    public void setCartIds(String cartIds) {
        this.cartIds = cartIds;
    }

    public void setGoodsTypeNum(String goodsTypeNum) {
        this.goodsTypeNum = goodsTypeNum;
    }

    public void setKunbang_gift(List<PackPointModel> kunbang_gift) {
        this.kunbang_gift = kunbang_gift;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setSpecTypeNum(String specTypeNum) {
        this.specTypeNum = specTypeNum;
    }

    public void setStoreList(List<CartStoreBean> storeList) {
        this.storeList = storeList;
    }
}
