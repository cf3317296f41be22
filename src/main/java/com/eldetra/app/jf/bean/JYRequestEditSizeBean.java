/*
 * Builds the body for a size change on one spec. The outer object names the spec and the order
 * type, and the nested RequestEditSize list holds one id and message pair per size. No field is
 * checked, so a null or empty list is passed on as it is.
 */
package com.eldetra.app.jf.bean;

import java.util.List;

/**
 * The size changes asked for one spec of an order (the "edit_size" extra): the spec primary, the
 * order type and one entry per changed size.
 */
public class JYRequestEditSizeBean {
    private String primary;
    private String type;
    private List<RequestEditSize> list;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<RequestEditSize> getList() {
        return list;
    }

    public void setList(List<RequestEditSize> list) {
        this.list = list;
    }

    public static class RequestEditSize {
        private String es_id;
        private String message;

        /**
         * The empty constructor lets reflection-based JSON readers create an instance before
         * filling its fields.
         */
        public RequestEditSize() {
        }

        /**
         * Fills both fields at once when an entry is built in code rather than parsed.
         */
        public RequestEditSize(String es_id, String message) {
            this.es_id = es_id;
            this.message = message;
        }

        public String getEs_id() {
            return es_id;
        }

        public void setEs_id(String es_id) {
            this.es_id = es_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
