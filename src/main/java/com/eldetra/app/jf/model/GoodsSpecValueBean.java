/*
 * Describes one spec dimension, with its ids, name and type, and the list of values that can be
 * picked for it. Each SpecValueBean carries payload data such as plus_price and storage next to
 * mutable state: a count and three independent selection flags. Nothing in the class links these
 * flags to each other or checks the count against storage, so any rule tying them together lives
 * in the code that calls the setters.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class GoodsSpecValueBean implements Serializable {

    private String sp_id;
    private String spec_key_id;
    private String spec_name;
    private String spec_type;
    private List<SpecValueBean> spec_value;

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public void setSpec_key_id(String spec_key_id) {
        this.spec_key_id = spec_key_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_value(List<SpecValueBean> spec_value) {
        this.spec_value = spec_value;
    }

    public String getSp_id() {
        return sp_id;
    }

    public String getSpec_key_id() {
        return spec_key_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public List<SpecValueBean> getSpec_value() {
        return spec_value;
    }

    public static class SpecValueBean implements Serializable {

        /**
         * Starts as an empty string, so getImg returns non-null on a fresh instance; an explicit
         * null from a setter or parser still replaces it.
         */
        private String img = "";
        private String sp_id;
        private String sp_name;

        private String plus_price;
        /**
         * Boxed Long, null when absent; unboxing it into a long then throws NullPointerException,
         * so check for null first.
         */
        private Long storage;
        /**
         * The explicit 0 matches the int default; the value is never checked against storage.
         */
        private int number = 0;

        /**
         * A mapper that works by field name sees isSelected, isSelectedDis and isCanSelect, while
         * the accessors form bean properties named selected, selectedDis and canSelect.
         */
        private boolean isSelected;
        private boolean isSelectedDis;
        private boolean isCanSelect;

        public boolean isCanSelect() {
            return isCanSelect;
        }

        public void setCanSelect(boolean canSelect) {
            isCanSelect = canSelect;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSp_id(String sp_id) {
            this.sp_id = sp_id;
        }

        public void setSp_name(String sp_name) {
            this.sp_name = sp_name;
        }

        public void setPlus_price(String plus_price) {
            this.plus_price = plus_price;
        }

        public void setStorage(Long storage) {
            this.storage = storage;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSelectedDis(boolean selectedDis) {
            isSelectedDis = selectedDis;
        }

        public String getImg() {
            return img;
        }

        public String getSp_id() {
            return sp_id;
        }

        public String getSp_name() {
            return sp_name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isSelectedDis() {
            return isSelectedDis;
        }

        public String getPlus_price() {
            return plus_price;
        }

        public Long getStorage() {
            return storage;
        }
    }
}
