/*
 * Holds one log entry for an order: ids, message, time, role, user, order state, type, IP and a
 * preformatted date, all stored as text with plain getters and setters.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * 操作日志
 */

public class OperateLogMode implements Serializable {


    /**
     * log_id : 3
     * order_id : 4
     * log_time : 1509426628
     * log_role : buyer
     * log_orderstate : 10
     * log_type : 3
     * log_date : 2017年10月31日/10:10
     */

    private String log_id;
    private String order_id;
    /**
     * log_msg, log_user and log_ip are absent from the sample and stay null unless the data
     * supplies them.
     */
    private String log_msg;
    /**
     * Text, like every field here; comparing or sorting by time needs parsing first, and null or
     * non-numeric text fails to parse.
     */
    private String log_time;
    private String log_role;
    private String log_user;
    /**
     * Order state code as text; nothing here checks it against a set of known states.
     */
    private String log_orderstate;
    private String log_type;
    private String log_ip;
    /**
     * A preformatted display string kept apart from log_time; no code derives one from the other,
     * so the two can disagree.
     */
    private String log_date;

    public String getLog_date() {
        return this.log_date;
    }

    public String getLog_id() {
        return this.log_id;
    }

    public String getLog_ip() {
        return this.log_ip;
    }

    public String getLog_msg() {
        return this.log_msg;
    }

    public String getLog_orderstate() {
        return this.log_orderstate;
    }

    public String getLog_role() {
        return this.log_role;
    }

    public String getLog_time() {
        return this.log_time;
    }

    public String getLog_type() {
        return this.log_type;
    }

    public String getLog_user() {
        return this.log_user;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setLog_ip(String log_ip) {
        this.log_ip = log_ip;
    }

    public void setLog_msg(String log_msg) {
        this.log_msg = log_msg;
    }

    public void setLog_orderstate(String log_orderstate) {
        this.log_orderstate = log_orderstate;
    }

    public void setLog_role(String log_role) {
        this.log_role = log_role;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setLog_user(String log_user) {
        this.log_user = log_user;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
