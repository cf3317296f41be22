/*
 * Carries three strings, time, space and msg, as a plain holder; the fields are public and also
 * exposed through getters and setters that read and write the same storage.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class GoodsAdvTimeModel implements Serializable {

    public String time;
    public String space;
    public String msg;


    public String getTime() {
        return time;
    }


    public void setTime(String time) {
        this.time = time;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
