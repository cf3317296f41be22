/*
 * Describes one spec option of a goods item. Its id, name, image, prices and storage are kept as
 * strings, alongside a canSelect flag and an int specnum. Accessors store and return values
 * exactly as given, with no parsing or range checks.
 */
package com.eldetra.app.jf.model;

public class PatternChangeModel {

    private String goods_name;
    private String plus_price;
    private String spec_id;
    private String spec_image;
    private String spec_name;
    private String spec_price;
    private String spec_storage;
    /**
     * canSelect starts false, so an option whose setter is never called reads as not selectable.
     */
    private boolean canSelect;
    /**
     * specnum is an int defaulting to 0 while spec_storage stays a string, so comparing a chosen
     * count with storage needs the caller to parse spec_storage first.
     */
    private int specnum;

    public int getSpecnum() {
        return specnum;
    }

    public void setSpecnum(int specnum) {
        this.specnum = specnum;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPlus_price() {
        return plus_price;
    }

    public void setPlus_price(String plus_price) {
        this.plus_price = plus_price;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_image() {
        return spec_image;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }

    public String getSpec_storage() {
        return spec_storage;
    }

    public void setSpec_storage(String spec_storage) {
        this.spec_storage = spec_storage;
    }
}
