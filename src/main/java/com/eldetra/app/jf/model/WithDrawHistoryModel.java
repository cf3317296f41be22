/*
 * Keeps one withdrawal history record's values as strings: price, status, created_time, sn, icon,
 * fail_reason and two time strings, each stored and returned unchanged.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class WithDrawHistoryModel implements Serializable {
        /**
         * Price is text, so any sum or comparison needs explicit parsing by the caller, which must
         * also handle a null or non-numeric value.
         */
        private String price;



        private String status;
        private String created_time;
        private String sn;
        /**
         * timeStr and timeStrUI are kept apart from created_time and are never derived from it
         * here. Each holds only what its setter was given.
         */
        private String timeStr;
        private String timeStrUI;

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTimeStrUI() {
            return timeStrUI;
        }

        public void setTimeStrUI(String timeStrUI) {
            this.timeStrUI = timeStrUI;
        }

        public String getSn() {
            return sn;
        }

        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        /**
         * Prints only price, status and created_time, so sn, icon, the two time strings and
         * fail_reason never appear. For example, price "10", status "1" and created_time "x" give
         * WithDrawHistoryModel{price='10', status='1', created_time='x'}.
         */
        @Override
        public String toString() {
            return "WithDrawHistoryModel{" +
                    "price='" + price + '\'' +
                    ", status='" + status + '\'' +
                    ", created_time='" + created_time + '\'' +
                    '}';
        }
    /**
     * Declared after toString and left out of its output.
     */
    private String fail_reason;

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }
}
