/*
 * Describes one purchased item of an order with mutable fields, nearly all of them text, covering
 * price, spec, review, refund, delivery and voucher data. goodsType and snapshotApp bind to
 * snake_case keys through name annotations read by fastjson and Gson, while the other fields rely
 * on their own names. The constructor gives imglist an empty list so addImg can append at once,
 * and ordergoods_num starts as "5"; every other field stays null until set. The class and its
 * nested SxbdpBean are marked Serializable, which Java serialization requires of each object it
 * writes.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.TipsBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGoods implements Serializable{
    private String          add_time;
    private String          change_status;           //发货状态：0:无不处理; 1:有处理;
    private String          content;        //商品评价内容
    private String          cut_des;
    private String          depot_id;
    private String          des;//商品属性。
    /**
     * The Java name differs from the wire key goods_type. The JSONField name is what makes
     * fastjson read and write this field under that key; without it fastjson would use goodsType
     * and the value would not bind. The SerializedName annotation carries the same key.
     */
    @SerializedName("goods_type")
    @JSONField(name = "goods_type")
    private String          goodsType;
    private String          goods_id;//商品ID。
    private String          goods_image;//商品图片。
    private String          goods_name;
    private String          goods_num;
    /**
     * goods_pay_price and goods_price are both stored as text; nothing here derives one from the
     * other or from goods_num.
     */
    private String          goods_pay_price;
    private String          goods_price;//商品售价。
    private String          goods_spec_name;//商品所选属性名称。
    private String          images;//评价图片。
    private String          is_gift;
    /**
     * is_gift, is_pay, is_quality and is_zhifa are flags kept as text; compare them with equals,
     * since nothing here turns them into booleans.
     */
    private String          is_pay;
    private String          is_quality;
    private String          is_zhifa;
    private String          point;
    private String          rec_id;
    private String          refund_state;//退单状态：attr.refund_status等于0代表没有申请退款，大于0代表退款状态。
    /**
     * Kept apart from refund_state; setting either one leaves the other unchanged.
     */
    private String          refund_state_type;
    private String          scan_num;
    private String          score;//评分 1 2 3 4 5 0
    private String          send_message;
    /**
     * 发货状态：0:无不处理;1:有处理; send_status_type不为空时有用
     */
    private String          send_status;
    private String          send_status_color;//文字颜色
    private String          send_status_type;//(等于1申贷中；2;;，当= 4然表示可以已发货，6央类型)
    /**
     * Uses the same mechanism as goodsType: these annotations bind the field to snapshot_app for
     * fastjson and Gson, so both names must change together if the key changes.
     */
    @SerializedName("snapshot_app")
    @JSONField(name = "snapshot_app")
    private String          snapshotApp;
    private String          spec_id;
    private String          spec_name;
    private String          tuikuan;
    private String          voucher_desc;
    /**
     * voucher_id, voucher_num, voucher_price, voucher_title and voucher_desc are stored
     * separately, and no one of them is derived from another.
     */
    private String          voucher_id;
    private String          voucher_num;
    private String          voucher_price;
    private String          voucher_title;
    /**
     * Starts as the empty list made by the constructor, but setImglist can replace it with any
     * list, including null or a list that rejects add.
     */
    private List<String>            imglist;//评价图片
    /**
     * Unlike the other String fields it has an initializer, so getOrdergoods_num returns the text
     * "5" until a setter overwrites it.
     */
    private String ordergoods_num = "5";
    /**
     * Elements are SxbdpBean, which implements Serializable so it does not block serializing the
     * item; the list stays null when never set.
     */
    private List<SxbdpBean> sxbdp;
    /**
     * Null until set, so callers check for null before iterating.
     */
    private List<TipsBean> tips;

    /**
     * Runs both for new OrderGoods() and for any mapper that uses the no-arg constructor, so
     * imglist is non-null from the start unless it is later replaced.
     */
    public OrderGoods() {
        this.imglist = new ArrayList<>();
    }
    /**
     * Appends to whatever list imglist holds now and keeps duplicates, so adding the same string
     * twice leaves two entries. After setImglist(null) this throws NullPointerException, and after
     * setImglist with an unmodifiable list it throws UnsupportedOperationException.
     */
    public void addImg(String img){
        imglist.add(img);
    }
    /**
     * @return add_time
     */
    public String getAdd_time() {
        return add_time;
    }

    /**
     * @return change_status 发货状态：0:无不处理; 1:有处理;
     */
    public String getChange_status() {
        return change_status;
    }

    /**
     * @return content 商品评价内容
     */
    public String getContent() {
        return content;
    }

    /**
     * @return cut_des
     */
    public String getCut_des() {
        return cut_des;
    }

    /**
     * @return depot_id
     */
    public String getDepot_id() {
        return depot_id;
    }

    /**
     * @return des
     */
    public String getDes() {
        return des;
    }

    /**
     * @return goods_type 商品类型
     */
    public String getGoodsType() {
        return goodsType;
    }

    /**
     * @return goods_id //商品ID
     */
    public String getGoods_id() {
        return goods_id;
    }

    /**
     * @return goods_image //商品图片
     */
    public String getGoods_image() {
        return goods_image;
    }

    /**
     * @return goods_name
     */
    public String getGoods_name() {
        return goods_name;
    }

    /**
     * @return goods_num
     */
    public String getGoods_num() {
        return goods_num;
    }

    /**
     * @return goods_pay_price
     */
    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    /**
     * @return goods_price //商品售价
     */
    public String getGoods_price() {
        return goods_price;
    }

    /**
     * @return goods_spec_name //商品所选属性名称
     */
    public String getGoods_spec_name() {
        return goods_spec_name;
    }

    /**
     * @return images 评价图片。
     */
    public String getImages() {
        return images;
    }

    /**
     * 用于放评价图片
     * @return
     */
    public List<String> getImglist() {
        // Returns the live list, not a copy, so adding to it has the same effect as addImg.
        return imglist;
    }
    /**
     * @return is_gift
     */
    public String getIs_gift() {
        return is_gift;
    }

    /**
     * @return is_pay
     */
    public String getIs_pay() {
        return is_pay;
    }

    /**
     * @return is_quality
     */
    public String getIs_quality() {
        return is_quality;
    }

    /**
     * @return is_zhifa
     */
    public String getIs_zhifa() {
        return is_zhifa;
    }

    public String getOrdergoods_num() {
        return ordergoods_num;
    }

    /**订单物品积分
     * @return
     */
    public String getPoint() {
        return point;
    }

    /**
     * @return rec_id
     */
    public String getRec_id() {
        return rec_id;
    }

    public String getRefund_state() {
        // Parse before the greater-than-zero test: "0" gives 0 and "3" gives 3. Null or
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        return refund_state;
    }

    public String getRefund_state_type() {
        return refund_state_type;
    }

    /**
     * @return scan_num
     */
    public String getScan_num() {
        return scan_num;
    }

    /**
     * @return score 评分
     * 1 2 3 4 5
     * 0 可评分列表使用
     */
    public String getScore() {
        // Text, so compare with equals or parse first; nothing here limits the value to the listed
        // scores.
        return score;
    }

    /**
     * @return send_message
     */
    public String getSend_message() {
        return send_message;
    }

    /**
     * @return send_status
     * 发货状态：0:无不处理;1:有处理; send_status_type不为空时有用
     */
    public String getSend_status() {
        return send_status;
    }

    /**
     * @return send_status_color  	文字颜色
     */
    public String getSend_status_color() {
        return send_status_color;
    }

    /**
     * @return //(等于1申贷中；2;;，当= 4然表示可以已发货，6央类型) send_status_type 类型   string
     */
    public String getSend_status_type() {
        return send_status_type;
    }

    /**
     * @return snapshot_app
     */
    public String getSnapshotApp() {
        return snapshotApp;
    }

    /**
     * @return spec_id
     */
    public String getSpec_id() {
        return spec_id;
    }

    /**
     * @return spec_name
     */
    public String getSpec_name() {
        return spec_name;
    }

    /**
     * @return tuikuan 等于0 不显示退款字样 反之显示退款字样
     */
    public String getTuikuan() {
        // Compare with "0".equals(getTuikuan()) rather than ==; a null value is not equal to "0".
        return tuikuan;
    }

    public List<SxbdpBean> getSxbdp() {
        return sxbdp;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    /**
     * @return voucher_id
     */
    public String getVoucher_id() {
        return voucher_id;
    }

    /**
     * @return voucher_num
     */
    public String getVoucher_num() {
        return voucher_num;
    }

    /**
     * @return voucher_price
     */
    public String getVoucher_price() {
        return voucher_price;
    }

    /**
     * @return voucher_title
     */
    public String getVoucher_title() {
        return voucher_title;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCut_des(String cut_des) {
        this.cut_des = cut_des;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_spec_name(String goods_spec_name) {
        this.goods_spec_name = goods_spec_name;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Replaces the constructor's list with the caller's own reference, so later addImg calls write
     * into the caller's list.
     */
    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setIs_quality(String is_quality) {
        this.is_quality = is_quality;
    }

    public void setIs_zhifa(String is_zhifa) {
        this.is_zhifa = is_zhifa;
    }

    /**
     * Overwrites the "5" default; passing null makes the getter return null from then on.
     */
    public void setOrdergoods_num(String ordergoods_num) {
        this.ordergoods_num = ordergoods_num;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setRefund_state_type(String refund_state_type) {
        this.refund_state_type = refund_state_type;
    }

    public void setScan_num(String scan_num) {
        this.scan_num = scan_num;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSend_message(String send_message) {
        this.send_message = send_message;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public void setSend_status_color(String send_status_color) {
        this.send_status_color = send_status_color;
    }

    public void setSend_status_type(String send_status_type) {
        this.send_status_type = send_status_type;
    }

    public void setSnapshotApp(String snapshotApp) {
        this.snapshotApp = snapshotApp;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSxbdp(List<SxbdpBean> sxbdp) {
        this.sxbdp = sxbdp;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

    public void setTuikuan(String tuikuan) {
        this.tuikuan = tuikuan;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public void setVoucher_num(String voucher_num) {
        this.voucher_num = voucher_num;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    /**
     * Static nested, so it can be created without an OrderGoods instance; its one field is text
     * and null until set.
     */
    public static class SxbdpBean implements Serializable{
        private String poundage_des;

        public String getPoundage_des() {
            return poundage_des;
        }

        public void setPoundage_des(String poundage_des) {
            this.poundage_des = poundage_des;
        }
    }
}
