/*
 * Holds one store entry read from JSON, with fields for three goods (goodsid1 to goodsid3 with
 * goods_img1 to goods_img3), other images, click counts, edit, start and end times, a sort value,
 * a URL and store details. No annotations are present, so each JSON key must equal its field name,
 * and snake_case names such as store_id keep their underscores in the accessors. Every field is a
 * string except extraed, and nothing is parsed or checked.
 */
package com.eldetra.app.jf.bean;

/**
 * It does not implement Serializable, so Java serialization of it, or of any object that holds it,
 * fails with NotSerializableException.
 */
public class StoreSupplyBean {

    private String id;
    private String classid;
    private String content;
    private String bg_color;
    /**
     * goods_num is a string count and is not tied to how many of goodsid1 to goodsid3 are filled.
     */
    private String goods_num;
    /**
     * The three goods image fields line up by number with goodsid1, goodsid2 and goodsid3 only by
     * name; nothing here keeps them in step.
     */
    private String goods_img1;
    private String goods_img2;
    private String goods_img3;
    private String erweima;
    /**
     * sort arrives as text, so ordering by it as a string puts "10" before "9"; parse it first to
     * get numeric order.
     */
    private String sort;
    private String url;
    private String reserve;
    private String contract_num;
    private String goodsid1;
    private String goodsid2;
    private String goodsid3;
    private String title;
    private String store_name;
    private String pinpai;
    private String date;
    private String img;
    /**
     * img and img2 are two independent image strings, and neither falls back to the other.
     */
    private String img2;
    /**
     * click_sum and click_day are separate counters stored as strings, and neither is updated from
     * the other.
     */
    private String click_sum;
    private String click_day;
    /**
     * edittime, starttime and endtime are raw text and are not compared with one another here.
     */
    private String edittime;
    private String starttime;
    private String endtime;
    private String store_id;
    private String logo;
    /**
     * A primitive boolean, so it reads false when the key is missing, whereas every String field
     * reads null.
     */
    private boolean extraed;

    public String getBg_color() {
        return bg_color;
    }

    public String getClassid() {
        return classid;
    }

    public String getClick_day() {
        return click_day;
    }

    public String getClick_sum() {
        return click_sum;
    }

    public String getContent() {
        return content;
    }

    public String getContract_num() {
        return contract_num;
    }

    public String getDate() {
        return date;
    }

    public String getEdittime() {
        return edittime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getErweima() {
        return erweima;
    }

    public String getGoods_img1() {
        return goods_img1;
    }

    public String getGoods_img2() {
        return goods_img2;
    }

    public String getGoods_img3() {
        return goods_img3;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoodsid1() {
        return goodsid1;
    }

    public String getGoodsid2() {
        return goodsid2;
    }

    public String getGoodsid3() {
        return goodsid3;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImg2() {
        return img2;
    }

    public String getLogo() {
        return logo;
    }

    public String getPinpai() {
        return pinpai;
    }

    public String getReserve() {
        return reserve;
    }

    public String getSort() {
        return sort;
    }

    public String getStarttime() {
        return starttime;
    }

    /**
     * getStore_id keeps the underscore, so the property name derived from it stays store_id,
     * matching both the field and the key.
     */
    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Named in the isExtraed form used for booleans, so bean-style libraries see the property as
     * extraed.
     */
    public boolean isExtraed() {
        return extraed;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setClick_day(String click_day) {
        this.click_day = click_day;
    }

    public void setClick_sum(String click_sum) {
        this.click_sum = click_sum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContract_num(String contract_num) {
        this.contract_num = contract_num;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setErweima(String erweima) {
        this.erweima = erweima;
    }

    public void setExtraed(boolean extraed) {
        this.extraed = extraed;
    }

    public void setGoods_img1(String goods_img1) {
        this.goods_img1 = goods_img1;
    }

    public void setGoods_img2(String goods_img2) {
        this.goods_img2 = goods_img2;
    }

    public void setGoods_img3(String goods_img3) {
        this.goods_img3 = goods_img3;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoodsid1(String goodsid1) {
        this.goodsid1 = goodsid1;
    }

    public void setGoodsid2(String goodsid2) {
        this.goodsid2 = goodsid2;
    }

    public void setGoodsid3(String goodsid3) {
        this.goodsid3 = goodsid3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
