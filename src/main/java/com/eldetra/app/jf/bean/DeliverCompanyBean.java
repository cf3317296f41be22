/*
 * Groups delivery companies under one letter, with each company in a ListBean entry. All fields
 * are strings, and only e_name has a key different from its field: it is mapped to "name" for both
 * Gson and fastjson.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 物流公司
 */
public class DeliverCompanyBean implements Serializable {

    private String letter;
    private List<ListBean> list;

    public String getLetter() {
        return letter;
    }

    /**
     * Returns the stored list itself, which may be null when no companies were sent.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is an inner class, not a static one, so each instance keeps a reference to a
     * DeliverCompanyBean. Code elsewhere must create it as outer.new ListBean(), and Java
     * serialization of a ListBean also writes that outer object.
     */
    public class ListBean implements Serializable{

        private String e_code;
        private String e_letter;
        @SerializedName("name")
        @JSONField(name = "name")
        private String e_name;
        private String e_order;
        private String e_state;
        private String e_type;
        private String e_url;
        private String id;

        public String getE_code() {
            return e_code;
        }

        public String getE_letter() {
            return e_letter;
        }

        /**
         * Returns the value read from the "name" key; renaming the field keeps that key only while
         * both annotations stay.
         */
        public String getE_name() {
            return e_name;
        }

        public String getE_order() {
            return e_order;
        }

        public String getE_state() {
            return e_state;
        }

        public String getE_type() {
            return e_type;
        }

        public String getE_url() {
            return e_url;
        }

        public String getId() {
            return id;
        }

        public void setE_code(String e_code) {
            this.e_code = e_code;
        }

        public void setE_letter(String e_letter) {
            this.e_letter = e_letter;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }

        public void setE_order(String e_order) {
            this.e_order = e_order;
        }

        public void setE_state(String e_state) {
            this.e_state = e_state;
        }

        public void setE_type(String e_type) {
            this.e_type = e_type;
        }

        public void setE_url(String e_url) {
            this.e_url = e_url;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
