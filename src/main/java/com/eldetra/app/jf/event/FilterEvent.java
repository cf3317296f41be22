/*
 * Serializable holder for filter state: three maps from string keys to ListModel entries, a low
 * and a high price kept as strings, and flags for clearing and for coming from a category. It has
 * no constructor, so every field starts null or false until set, and most fields are public as
 * well as reachable through accessors.
 */
package com.eldetra.app.jf.event;

import com.eldetra.app.jf.model.order.ListModel;

import java.io.Serializable;
import java.util.Map;

public class FilterEvent implements Serializable {
    /**
     * Private, unlike the other fields, so only reachable through isFromCate and setFromCate.
     */
    private boolean                    isFromCate;
    public Map<String, ListModel>     mMap;
    public Map<String, ListModel>     checkmap;
    public Map<String, ListModel>     uncheckmap;
    //价格区间
    public  String                     lowprice;
    public  String                     highprice;

    /**
     * Both getIsCleared and isCleared return this same flag.
     */
    public boolean cleared = false;


    public Map<String, ListModel> getCheckMap() {
        return checkmap;
    }

    public String getHighprice() {
        return highprice;
    }


    public boolean getIsCleared(){
        return this.cleared;
    }



    public String getLowprice() {
        return lowprice;
    }

    /**
     * getMap and getmMap return the same mMap field, so callers may use either.
     */
    public Map<String, ListModel> getMap() {
        return mMap;
    }

    public Map<String, ListModel> getUnCheckMap() {
        return uncheckmap;
    }

    public Map<String, ListModel> getmMap() {
        return mMap;
    }

    public boolean isCleared() {
        return cleared;
    }

    public boolean isFromCate() {
        return isFromCate;
    }

    public void setCheckmap(Map<String, ListModel> checkmap) {
        this.checkmap = checkmap;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }

    public void setFromCate(boolean fromCate) {
        isFromCate = fromCate;
    }

    public void setHighprice(String highprice) {
        this.highprice = highprice;
    }

    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }

    public void setUncheckmap(Map<String, ListModel> uncheckmap) {
        this.uncheckmap = uncheckmap;
    }

    public void setmMap(Map<String, ListModel> mMap) {
        this.mMap = mMap;
    }
}
