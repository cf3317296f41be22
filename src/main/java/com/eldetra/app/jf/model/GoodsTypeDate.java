/*
 * Groups a year string with its list of GoodsTypeMonth entries; month is null rather than empty
 * when the payload omits it.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class GoodsTypeDate implements Serializable{
    private String year;
    private  List<GoodsTypeMonth> month;

    public List<GoodsTypeMonth> getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(List<GoodsTypeMonth> month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
