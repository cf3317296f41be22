/*
 * Extends ADModel with an author and an addition time. The time is read from the JSON key addtime
 * under both Gson and fastjson and stays a raw String with no date parsing. The explicit
 * no-argument constructor lets reflective parsers create instances.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BannerBean
        extends ADModel
        implements Serializable {
    private String author;

    @SerializedName("addtime")
    @JSONField(name = "addtime")
    private String addTime;

    public BannerBean() {
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
