/*
 * Holds one account log entry as read from the payload: balances and amounts, the member, the log
 * type and its description, an icon, a pay_sn and a timestamp, all stored as Strings with no
 * parsing. The lg_admin_name field is the only one typed Object, so it accepts whatever JSON value
 * arrives. Unlike several sibling models, this class does not implement Serializable, so it cannot
 * go through Java serialization.
 */
package com.eldetra.app.jf.model;

public class ChargeDetailModel {

        private String store_id;
        /**
         * finance_balance, old_balance, lg_av_amount and lg_freeze_amount are all Strings, so any
         * sum or comparison must parse them first. A null in any of them makes that parse fail.
         */
        private String finance_balance;
        /**
         * lg_add_time is kept as text in whatever form the payload sends, and formatting it for
         * display is left to callers.
         */
        private String lg_add_time;
        private String lg_type;
        private String lg_av_amount;
        private String lg_member_id;
        private String old_balance;
        private String lg_icon;
        private String pay_sn;
        private String lg_desc;
        private String lg_member_name;
        private String lg_freeze_amount;
        /**
         * Typed Object, so the deserializer stores whatever the JSON holds here: null, a string, a
         * number or a nested object, each as that library's own type. Callers must check the
         * runtime type before casting, for example to String.
         */
        private Object lg_admin_name;
        private String lg_type_des;
        private String lg_id;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getFinance_balance() {
            return finance_balance;
        }

        public void setFinance_balance(String finance_balance) {
            this.finance_balance = finance_balance;
        }

        public String getLg_add_time() {
            return lg_add_time;
        }

        public void setLg_add_time(String lg_add_time) {
            this.lg_add_time = lg_add_time;
        }

        public String getLg_type() {
            return lg_type;
        }

        public void setLg_type(String lg_type) {
            this.lg_type = lg_type;
        }

        public String getLg_av_amount() {
            return lg_av_amount;
        }

        public void setLg_av_amount(String lg_av_amount) {
            this.lg_av_amount = lg_av_amount;
        }

        public String getLg_member_id() {
            return lg_member_id;
        }

        public void setLg_member_id(String lg_member_id) {
            this.lg_member_id = lg_member_id;
        }

        public String getOld_balance() {
            return old_balance;
        }

        public void setOld_balance(String old_balance) {
            this.old_balance = old_balance;
        }

        public String getLg_icon() {
            return lg_icon;
        }

        public void setLg_icon(String lg_icon) {
            this.lg_icon = lg_icon;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getLg_desc() {
            return lg_desc;
        }

        public void setLg_desc(String lg_desc) {
            this.lg_desc = lg_desc;
        }

        public String getLg_member_name() {
            return lg_member_name;
        }

        public void setLg_member_name(String lg_member_name) {
            this.lg_member_name = lg_member_name;
        }

        public String getLg_freeze_amount() {
            return lg_freeze_amount;
        }

        public void setLg_freeze_amount(String lg_freeze_amount) {
            this.lg_freeze_amount = lg_freeze_amount;
        }

        public Object getLg_admin_name() {
            return lg_admin_name;
        }

        public void setLg_admin_name(Object lg_admin_name) {
            this.lg_admin_name = lg_admin_name;
        }

        public String getLg_type_des() {
            return lg_type_des;
        }

        public void setLg_type_des(String lg_type_des) {
            this.lg_type_des = lg_type_des;
        }

        public String getLg_id() {
            return lg_id;
        }

        public void setLg_id(String lg_id) {
            this.lg_id = lg_id;
        }
    }
