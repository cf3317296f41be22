/*
 * Holds one goods line of an order and turns its state into the JSON fragments an order request
 * needs. initVoucher appends a placeholder voucher, sorts the list and selects its first entry.
 * After that, getSelectGoodsVoucher and getSelectGoodsVoucherJson read that selection.
 * getEditSizeJson builds one object per chosen edit size, each stamped with this line's cart_id
 * and goods_num.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailBean implements Serializable {
    /**
     * Cart row key, returned by getPrimary("cart") and copied into every object built by
     * getEditSizeJson and getSelectGoodsVoucherJson.
     */
    private String cart_id;
    private String depot_ids;
    @SerializedName("goods_type")
    @JSONField(name = "goods_type")
    private String goodsType;
    /**
     * Candidate vouchers for this line. initVoucher adds to this list in place, so it must be a
     * mutable list. The selection is kept in each VoucherBean's select flag.
     */
    @SerializedName("goods_voucher")
    @JSONField(name = "goods_voucher")
    private List<VoucherBean> goodsVoucherList;
    private int need_kunbang;

    private String goods_image;
    private String goods_name;
    private String goods_num;
    private String goods_price;

    @SerializedName("kunbang_goods_price")
    @JSONField(name = "kunbang_goods_price")
    private String kunbangGoodsPrice;

    private String goods_weight;
    private String shipping_free;

    /**
     * Separate from goods_name above; each has its own accessors and nothing keeps the two in
     * step.
     */
    private String goodsName;
    @SerializedName("is_zhifa")
    @JSONField(name = "is_zhifa")
    private String isZhiFa;

    private String spec_id;
    private String spec_color;
    private String spec_chicun;


    /**
     * Edit sizes chosen for this line, reached only through getSpecChangeList and
     * setSpecChangeList, and serialized by getEditSizeJson.
     */
    private List<EditSizeBean> selectedEditSizeList;

    public String getKunbangGoodsPrice() {
        return kunbangGoodsPrice;
    }

    public void setKunbangGoodsPrice(String kunbangGoodsPrice) {
        this.kunbangGoodsPrice = kunbangGoodsPrice;
    }

    /**
     * Picks the id for a request kind: "cart" gives cart_id, "depot" gives depot_ids and "goods"
     * gives spec_id. Any other string gives "", and a null type throws NullPointerException from
     * the string switch. A known kind still returns null if its field was never set.
     */
    public String getPrimary(String type) {
        switch (type) {
            case "cart":
                return cart_id;
            case "depot":
                return depot_ids;
            case "goods":
                return spec_id;
        }
        return "";
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getDepot_ids() {
        return depot_ids;
    }

    public void setDepot_ids(String depot_ids) {
        this.depot_ids = depot_ids;
    }


    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getNeed_kunbang() {
        return need_kunbang;
    }

    public void setNeed_kunbang(int need_kunbang) {
        this.need_kunbang = need_kunbang;
    }

    /**
     * Returns null, not an empty array, when no edit sizes are chosen or a put fails. For two
     * sizes on a line with cart_id "5" and goods_num "3", the array holds two objects that share
     * those two values and differ only in edit_id and edit_message. A null or empty message is
     * sent as "".
     */
    public JSONArray getEditSizeJson() {
        try {
            if (selectedEditSizeList != null && selectedEditSizeList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < selectedEditSizeList.size(); i++) {
                    EditSizeBean bean = selectedEditSizeList.get(i);
                    JSONObject object = new JSONObject();
                    object.put("cart_id", cart_id);
                    object.put("edit_id", bean.getEs_id());
                    object.put("goods_num", goods_num);
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        object.put("edit_message", bean.getMessage());
                    } else {
                        object.put("edit_message", "");
                    }
                    jsonArray.put(object);
                }
                return jsonArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<VoucherBean> getGoodsVoucherList() {
        return goodsVoucherList;
    }

    public void setGoodsVoucherList(List<VoucherBean> goodsVoucherList) {
        this.goodsVoucherList = goodsVoucherList;
    }

    /**
     * Returns the first voucher in list order whose select flag is set, or null when the list is
     * null, empty or has nothing selected. After initVoucher this is the entry at index 0.
     */
    public VoucherBean getSelectGoodsVoucher() {
        if (goodsVoucherList != null && goodsVoucherList.size() > 0) {
            for (int i = 0; i < goodsVoucherList.size(); i++) {
                VoucherBean bean = goodsVoucherList.get(i);
                if (bean.isSelect()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when the list was non-empty and was therefore changed; a null or empty
     * list gets no placeholder and no selection. Select flags already set on other entries are not
     * cleared, and each call appends one more placeholder.
     */
    public boolean initVoucher() {
        boolean isChanged=false;
        if (goodsVoucherList != null && goodsVoucherList.size() > 0) {
            // Placeholder with an empty voucher id and price "0", so selecting it makes
            // getSelectGoodsVoucherJson return null.
            VoucherBean defaultVoucher = new VoucherBean();
            defaultVoucher.setSelect(false);
            defaultVoucher.setVoucher_desc("不使用优惠券");
            defaultVoucher.setVoucher_desc("不使用优惠券");
            defaultVoucher.setVoucher_id("");
            defaultVoucher.setVoucher_price("0");
            goodsVoucherList.add(defaultVoucher);
            //排序
            Collections.sort(goodsVoucherList, new FileComparator(2));
            // Selects whichever entry FileComparator(2) puts first, which may be the placeholder
            // or a real voucher.
            goodsVoucherList.get(0).setSelect(true);
            isChanged=true;
        }
        return isChanged;
    }

    /**
     * Returns null when nothing is selected, when the selected voucher has an empty id (as the
     * initVoucher placeholder does), or when a put fails. Otherwise it returns an object pairing
     * this line's cart_id with the voucher_id.
     */
    public JSONObject getSelectGoodsVoucherJson() {
        VoucherBean bean = getSelectGoodsVoucher();
        if (bean != null) {
            try {
                JSONObject object = null;
                if (!TextUtils.isEmpty(bean.getVoucher_id())) {
                    object = new JSONObject();
                    object.put("cart_id", cart_id);
                    object.put("voucher_id", bean.getVoucher_id());
                }
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<EditSizeBean> getSpecChangeList() {
        return selectedEditSizeList;
    }

    public void setSpecChangeList(List<EditSizeBean> selectedEditSizeList) {
        this.selectedEditSizeList = selectedEditSizeList;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getShipping_free() {
        return shipping_free;
    }

    public void setShipping_free(String shipping_free) {
        this.shipping_free = shipping_free;
    }

    public String getSpec_color() {
        return spec_color;
    }

    public void setSpec_color(String spec_color) {
        this.spec_color = spec_color;
    }

    public String getSpec_chicun() {
        return spec_chicun;
    }

    public void setSpec_chicun(String spec_chicun) {
        this.spec_chicun = spec_chicun;
    }

    public String getIsZhiFa() {
        return isZhiFa;
    }

    public void setIsZhiFa(String isZhiFa) {
        this.isZhiFa = isZhiFa;
    }


}
