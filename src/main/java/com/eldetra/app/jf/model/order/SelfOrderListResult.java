/*
 * Carries one order record: the goods it holds, the store, the contact person and phone, the
 * price, the status, the ids, names and messages on both the user and admin sides, and several
 * timestamps. Every value except goods is a String, so prices and times reach callers unparsed.
 * Nothing is validated or defaulted, and every getter returns exactly what its setter stored, or
 * null if nothing was set.
 */
package com.eldetra.app.jf.model.order;

import java.util.List;

public class SelfOrderListResult {

    /**
     * The setter keeps the list instance it was given, without copying it, so edits made through
     * either reference show in the other. Null until set, so check before iterating.
     */
    private List<SelfOrderGoodsBean> goods;

    /**
     * Times are stored as received, and no format is enforced here; parse them where they are
     * used.
     */
    private String order_add_time;

    private String order_admin_id;

    private String order_admin_message;

    private String order_admin_name;

    private String order_admin_time;

    private String order_get_time;

    private String order_id;

    private String order_link_name;

    private String order_link_tel;

    /**
     * Held as text, not a number. Parse it before doing arithmetic, and expect a parse failure on
     * a blank or malformed value.
     */
    private String order_price;

    private String order_sn;

    /**
     * A String, so compare it with equals rather than ==.
     */
    private String order_status;

    private String order_store_id;

    private String order_store_logo;

    private String order_store_name;

    private String order_user_id;

    private String order_user_message;

    private String order_user_name;

    /**
     * Accessor names keep the underscores of the fields. A mapper that derives property names from
     * getters and setters sees order_add_time and the like, which match the field names.
     */
    public List<SelfOrderGoodsBean> getGoods() {
        return goods;
    }

    public String getOrder_add_time() {
        return order_add_time;
    }

    public String getOrder_admin_id() {
        return order_admin_id;
    }

    public String getOrder_admin_message() {
        return order_admin_message;
    }

    public String getOrder_admin_name() {
        return order_admin_name;
    }

    public String getOrder_admin_time() {
        return order_admin_time;
    }

    public String getOrder_get_time() {
        return order_get_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_link_name() {
        return order_link_name;
    }

    public String getOrder_link_tel() {
        return order_link_tel;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_store_id() {
        return order_store_id;
    }

    public String getOrder_store_logo() {
        return order_store_logo;
    }

    public String getOrder_store_name() {
        return order_store_name;
    }

    public String getOrder_user_id() {
        return order_user_id;
    }

    public String getOrder_user_message() {
        return order_user_message;
    }

    public String getOrder_user_name() {
        return order_user_name;
    }

    /**
     * Stores the reference as given; a later change to the caller's list changes this order's
     * goods too.
     */
    public void setGoods(List<SelfOrderGoodsBean> goods) {
        this.goods = goods;
    }

    public void setOrder_add_time(String order_add_time) {
        this.order_add_time = order_add_time;
    }

    public void setOrder_admin_id(String order_admin_id) {
        this.order_admin_id = order_admin_id;
    }

    public void setOrder_admin_message(String order_admin_message) {
        this.order_admin_message = order_admin_message;
    }

    public void setOrder_admin_name(String order_admin_name) {
        this.order_admin_name = order_admin_name;
    }

    public void setOrder_admin_time(String order_admin_time) {
        this.order_admin_time = order_admin_time;
    }

    public void setOrder_get_time(String order_get_time) {
        this.order_get_time = order_get_time;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_link_name(String order_link_name) {
        this.order_link_name = order_link_name;
    }

    public void setOrder_link_tel(String order_link_tel) {
        this.order_link_tel = order_link_tel;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_store_id(String order_store_id) {
        this.order_store_id = order_store_id;
    }

    public void setOrder_store_logo(String order_store_logo) {
        this.order_store_logo = order_store_logo;
    }

    public void setOrder_store_name(String order_store_name) {
        this.order_store_name = order_store_name;
    }

    public void setOrder_user_id(String order_user_id) {
        this.order_user_id = order_user_id;
    }

    public void setOrder_user_message(String order_user_message) {
        this.order_user_message = order_user_message;
    }

    public void setOrder_user_name(String order_user_name) {
        this.order_user_name = order_user_name;
    }
}
