package com.eldetra.app.jf.model.order;

import java.io.Serializable;

/**
 * One line of an order's log: what happened (status) and when (time).
 */
public class LogisticsExpressDetailResultMsg implements Serializable {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
