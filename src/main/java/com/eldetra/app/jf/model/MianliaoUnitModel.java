/*
 * Holds two string lists, class and unit. Since class is a Java keyword, the field is named
 * classX, and both the Gson and fastjson annotations map the JSON key class onto it, so either
 * parser reads the same data.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MianliaoUnitModel {
    /**
     * class : [""]
     * unit : ["㎡","块"]
     */

    @SerializedName("class")
    @JSONField(name = "class")
    private List<String> classX;
    private List<String> unit;

    public List<String> getClassX() {
        return classX;
    }

    public void setClassX(List<String> classX) {
        this.classX = classX;
    }

    public List<String> getUnit() {
        return unit;
    }

    public void setUnit(List<String> unit) {
        this.unit = unit;
    }

}
