/*
 * Holds one voucher record as a serializable bean: twenty-one private fields, each with a getter
 * and setter that read or overwrite it with no checks, copying or derived values. Nothing here
 * ties the fields together, so callers must keep related values consistent themselves, such as the
 * start, active and end dates, or the goods and store id and name pairs.
 */
package com.eldetra.app.jf.activity.order.bean;

import java.io.Serializable;

/**
 * Java serialization works for this class because every field is an int or a String; a field of
 * any other type would also have to be serializable.
 */
public class Name implements Serializable{
    /**
     * The date fields are plain int values, so they read 0 until set and cannot go past
     * Integer.MAX_VALUE; nothing here converts them to a calendar date.
     */
    private int voucher_active_date;
    /**
     * String fields start as null, and their setters accept null, so anything reading them must
     * allow for null.
     */
    private String voucher_code;
    private String voucher_desc;
    private int voucher_end_date;
    private int voucher_goods_id;
    private String voucher_goods_name;
    private int voucher_id;
    private String voucher_limit;
    private int voucher_order_id;
    private int voucher_owner_id;
    private String voucher_owner_name;
    /**
     * The price is kept as text, so callers must parse it before doing any arithmetic or
     * comparison; no rounding or formatting happens here.
     */
    private String voucher_price;
    private String voucher_promotion;
    /**
     * The name voucher_souce is used as written in both the field and its accessors, so renaming
     * it changes the getter and setter names that callers depend on.
     */
    private String voucher_souce;
    private int voucher_start_date;
    private String voucher_state;
    private int voucher_store_id;
    private String voucher_store_name;
    private int voucher_t_id;
    private String voucher_title;
    private int voucher_type;
    /**
     * Getters return the stored value as is; String is immutable, so handing out the reference
     * exposes nothing that could change.
     */
    public int getVoucher_active_date(){
        return voucher_active_date;
    }
    public String getVoucher_code(){
        return voucher_code;
    }
    public String getVoucher_desc(){
        return voucher_desc;
    }
    public int getVoucher_end_date(){
        return voucher_end_date;
    }
    public int getVoucher_goods_id(){
        return voucher_goods_id;
    }
    public String getVoucher_goods_name(){
        return voucher_goods_name;
    }
    public int getVoucher_id(){
        return voucher_id;
    }
    public String getVoucher_limit(){
        return voucher_limit;
    }
    public int getVoucher_order_id(){
        return voucher_order_id;
    }
    public int getVoucher_owner_id(){
        return voucher_owner_id;
    }
    public String getVoucher_owner_name(){
        return voucher_owner_name;
    }
    public String getVoucher_price(){
        return voucher_price;
    }
    public String getVoucher_promotion(){
        return voucher_promotion;
    }
    public String getVoucher_souce(){
        return voucher_souce;
    }
    public int getVoucher_start_date(){
        return voucher_start_date;
    }
    public String getVoucher_state(){
        return voucher_state;
    }
    public int getVoucher_store_id(){
        return voucher_store_id;
    }
    public String getVoucher_store_name(){
        return voucher_store_name;
    }
    public int getVoucher_t_id(){
        return voucher_t_id;
    }
    public String getVoucher_title(){
        return voucher_title;
    }
    public int getVoucher_type(){
        return voucher_type;
    }
    /**
     * Setters store whatever they are given, so a negative id, or an end date earlier than the
     * start date, is kept without complaint.
     */
    public void setVoucher_active_date(int voucher_active_date){
        this.voucher_active_date = voucher_active_date;
    }
    public void setVoucher_code(String voucher_code){
        this.voucher_code = voucher_code;
    }
    public void setVoucher_desc(String voucher_desc){
        this.voucher_desc = voucher_desc;
    }
    public void setVoucher_end_date(int voucher_end_date){
        this.voucher_end_date = voucher_end_date;
    }
    public void setVoucher_goods_id(int voucher_goods_id){
        this.voucher_goods_id = voucher_goods_id;
    }
    public void setVoucher_goods_name(String voucher_goods_name){
        this.voucher_goods_name = voucher_goods_name;
    }
    public void setVoucher_id(int voucher_id){
        this.voucher_id = voucher_id;
    }
    public void setVoucher_limit(String voucher_limit){
        this.voucher_limit = voucher_limit;
    }
    public void setVoucher_order_id(int voucher_order_id){
        this.voucher_order_id = voucher_order_id;
    }
    public void setVoucher_owner_id(int voucher_owner_id){
        this.voucher_owner_id = voucher_owner_id;
    }
    public void setVoucher_owner_name(String voucher_owner_name){
        this.voucher_owner_name = voucher_owner_name;
    }
    public void setVoucher_price(String voucher_price){
        this.voucher_price = voucher_price;
    }
    public void setVoucher_promotion(String voucher_promotion){
        this.voucher_promotion = voucher_promotion;
    }
    public void setVoucher_souce(String voucher_souce){
        this.voucher_souce = voucher_souce;
    }
    public void setVoucher_start_date(int voucher_start_date){
        this.voucher_start_date = voucher_start_date;
    }
    public void setVoucher_state(String voucher_state){
        this.voucher_state = voucher_state;
    }
    public void setVoucher_store_id(int voucher_store_id){
        this.voucher_store_id = voucher_store_id;
    }
    public void setVoucher_store_name(String voucher_store_name){
        this.voucher_store_name = voucher_store_name;
    }
    public void setVoucher_t_id(int voucher_t_id){
        this.voucher_t_id = voucher_t_id;
    }
    public void setVoucher_title(String voucher_title){
        this.voucher_title = voucher_title;
    }
    public void setVoucher_type(int voucher_type){
        this.voucher_type = voucher_type;
    }

}
