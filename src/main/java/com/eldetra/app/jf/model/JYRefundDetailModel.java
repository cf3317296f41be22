/*
 * Holds one refund record as plain fields that a JSON parser fills by their snake_case names,
 * since no annotation renames them. The outer class keeps order and refund details, a list of
 * GoodsDTO for the items involved, a list of LogsDTO for the record's history and a list of image
 * strings. Each accessor only reads or writes its own field, so there is no shared state and no
 * order in which calls must be made.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>售后详情</p>
 */
public class JYRefundDetailModel implements Serializable {

    /**
     * goods_state, refund_status, refund_type, return_type, show_cancel and show_shipping_add are
     * kept as text. Callers must compare them as strings and handle null when a key is absent.
     */
    private String goods_state;
    private String pay_sn;
    private String show_shipping_add;
    private String add_time;
    /**
     * refund_amount is text rather than a number, so any sum or comparison needs a null check and
     * parsing first, for example turning "12.50" into 12.50 before adding it to anything.
     */
    private String refund_amount;

    /**
     * goods, logs and refund_images stay null, not empty, when their key is missing, so each needs
     * a null check before iteration.
     */
    private List<GoodsDTO> goods;
    private String refund_address;
    private String refund_rec_name;
    private String return_type;
    private String refund_note;
    private String shipping_name;

    private List<LogsDTO> logs;

    private String refund_rec_mobile;
    private String refund_sn;
    private String refund_status;
    private String refund_type;
    private String refund_message;
    private String seller_time;
    private String shipping_code;
    private String show_cancel;

    /**
     * Java serialization of this model writes all three lists, so each must be a Serializable List
     * such as ArrayList.
     */
    private List<String> refund_images;

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Returns the list itself, so a caller's changes reach this model. The other list getters and
     * setters share their lists in the same way.
     */
    public List<GoodsDTO> getGoods() {
        return goods;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public List<LogsDTO> getLogs() {
        return logs;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getRefund_address() {
        return refund_address;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public List<String> getRefund_images() {
        return refund_images;
    }

    public String getRefund_message() {
        return refund_message;
    }

    public String getRefund_note() {
        return refund_note;
    }

    public String getRefund_rec_mobile() {
        return refund_rec_mobile;
    }

    public String getRefund_rec_name() {
        return refund_rec_name;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getReturn_type() {
        return return_type;
    }

    public String getSeller_time() {
        return seller_time;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShow_cancel() {
        return show_cancel;
    }

    public String getShow_shipping_add() {
        return show_shipping_add;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setGoods(List<GoodsDTO> goods) {
        this.goods = goods;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }

    public void setLogs(List<LogsDTO> logs) {
        this.logs = logs;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setRefund_address(String refund_address) {
        this.refund_address = refund_address;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_images(List<String> refund_images) {
        this.refund_images = refund_images;
    }

    public void setRefund_message(String refund_message) {
        this.refund_message = refund_message;
    }

    public void setRefund_note(String refund_note) {
        this.refund_note = refund_note;
    }

    public void setRefund_rec_mobile(String refund_rec_mobile) {
        this.refund_rec_mobile = refund_rec_mobile;
    }

    public void setRefund_rec_name(String refund_rec_name) {
        this.refund_rec_name = refund_rec_name;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public void setSeller_time(String seller_time) {
        this.seller_time = seller_time;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setShow_cancel(String show_cancel) {
        this.show_cancel = show_cancel;
    }

    public void setShow_shipping_add(String show_shipping_add) {
        this.show_shipping_add = show_shipping_add;
    }

    /**
     * GoodsDTO and LogsDTO implement Serializable because the outer model's lists hold them. Java
     * serialization of the outer model fails if any element is not Serializable.
     */
    public static class GoodsDTO implements Serializable {

        private String goods_image;
        private String spec_id;
        private String rec_id;
        private String point;

        private String goods_name;
        /**
         * goods_num and goods_price are text, so a total needs both parsed first: a goods_num of
         * "2" and a goods_price of "9.90" give 19.80 only after parsing.
         */
        private String goods_num;
        private String goods_price;
        private String send_message;

        /**
         * spec_id and spec_name arrive separately, and nothing here checks that they agree.
         */
        private String spec_name;
        private String send_status;
        private String goods_id;

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getPoint() {
            return point;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getSend_message() {
            return send_message;
        }

        public String getSend_status() {
            return send_status;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public String getSpec_name() {
            return spec_name;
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

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public void setSend_message(String send_message) {
            this.send_message = send_message;
        }

        public void setSend_status(String send_status) {
            this.send_status = send_status;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }
    }

    /**
     * One entry in the record's history. Every field is text except id.
     */
    public static class LogsDTO implements Serializable {

        private String des;
        /**
         * id is an Integer, so it is null, not 0, when the key is missing. Unboxing it into an int
         * in that case throws NullPointerException.
         */
        private Integer id;
        private String time;
        private String role;
        private String log_user;

        public String getDes() {
            return des;
        }

        /**
         * Callers that need an int must check for null before unboxing.
         */
        public Integer getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getRole() {
            return role;
        }

        public String getLog_user() {
            return log_user;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setLog_user(String log_user) {
            this.log_user = log_user;
        }
    }
}
