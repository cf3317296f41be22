package com.eldetra.app.jf.model;

/**
 * All values, price included, are kept as text, so callers parse before sorting or arithmetic.
 * Like the other models here it implements Serializable.
 */
public  class AuPriceListModel implements java.io.Serializable{
    /**
     * addtime : 2019-06-18 15:26:25
     * is_price : 0
     * price : 56
     * store_id : T1DQ
     */

    private String addtime;
    private String is_price;
    /**
     * mobile is absent from the sample above, so it stays null whenever the response omits it.
     */
    private String mobile;
    private String price;
    private String store_id;

    public String getAddtime() {
      return addtime;
    }

    public void setAddtime(String addtime) {
      this.addtime = addtime;
    }



    public String getIs_price() {
      return is_price;
    }

    public void setIs_price(String is_price) {
      this.is_price = is_price;
    }

    public String getMobile() {
      return mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getStore_id() {
      return store_id;
    }

    public void setStore_id(String store_id) {
      this.store_id = store_id;
    }
  }
