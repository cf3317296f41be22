/*
 * Bundles three string values that are set together in the constructor and can be changed later
 * through the setters.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

public class DiaopaiModel {

    private String depot_id;
    private String diaopai_id;
    /**
     * The count is kept as text, so any arithmetic must parse it and guard against null or
     * non-numeric input.
     */
    private String goods_num;

    public DiaopaiModel(String depot_id, String diaopai_id, String goods_num) {
        this.depot_id = depot_id;
        this.diaopai_id = diaopai_id;
        this.goods_num = goods_num;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getDiaopai_id() {
        return diaopai_id;
    }

    public void setDiaopai_id(String diaopai_id) {
        this.diaopai_id = diaopai_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
