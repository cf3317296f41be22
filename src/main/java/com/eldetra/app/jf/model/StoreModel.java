/*
 * Holds one store's profile as parsed from JSON: names, contact channels, logo and level images,
 * several flag strings, a rank object, a quality-store object and a list of goods. Most fields
 * take their JSON key from their own snake_case name. Four camelCase fields instead carry both a
 * Gson and a fastjson annotation that name the key. Every accessor returns or stores the field
 * directly, so no value is checked, converted or defaulted here.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.GoodsListBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class StoreModel implements Serializable {

    /**
     * Flag-like values such as app_index_show, is_card and is_show are kept as strings, so
     * comparisons must use string equality rather than boolean or numeric tests.
     */
    private String address;
    private String app_index_show;
    private String corpname;
    private String has_vip_goods;
    private String hit;
    private String html_wap;
    private String is_card;
    private String is_show;
    private String level_img;
    private String level_name;
    private String logo;
    private String mappoint;
    private String ml_level_id;
    private String ml_level_img;
    private String ml_level_name;

    /**
     * Each contact field stands on its own and can be null when the source omits it. Nothing here
     * falls back from one to another.
     */
    private String name;
    private String mobile;
    private String tel;
    private String qq;
    private String wx_qrcode;
    private String qq_qun;

    /**
     * For an instance with a non-null list to pass through Java serialization, GoodsListBean and
     * the list implementation must both be Serializable as well.
     */
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx_qrcode() {
        return wx_qrcode;
    }

    public void setWx_qrcode(String wx_qrcode) {
        this.wx_qrcode = wx_qrcode;
    }

    public String getQq_qun() {
        return qq_qun;
    }

    public void setQq_qun(String qq_qun) {
        this.qq_qun = qq_qun;
    }

    /**
     * Declared apart from store_id. The two are separate fields, and neither getter reads the
     * other.
     */
    private String id;

    /**
     * Reads comCertify, which is declared further down with the com_certify key mapping. Java
     * allows the accessor to come before the field.
     */
    public String getComCertify() {
        return comCertify;
    }

    public void setComCertify(String comCertify) {
        this.comCertify = comCertify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApp_index_show() {
        return app_index_show;
    }

    public void setApp_index_show(String app_index_show) {
        this.app_index_show = app_index_show;
    }

    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public String getHas_vip_goods() {
        return has_vip_goods;
    }

    public void setHas_vip_goods(String has_vip_goods) {
        this.has_vip_goods = has_vip_goods;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getHtml_wap() {
        return html_wap;
    }

    public void setHtml_wap(String html_wap) {
        this.html_wap = html_wap;
    }

    public String getIs_card() {
        return is_card;
    }

    public void setIs_card(String is_card) {
        this.is_card = is_card;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getLevel_img() {
        return level_img;
    }

    public void setLevel_img(String level_img) {
        this.level_img = level_img;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMappoint() {
        return mappoint;
    }

    public void setMappoint(String mappoint) {
        this.mappoint = mappoint;
    }

    /**
     * Both annotations give the same key, so the value lands here whichever of Gson or fastjson
     * parses the response. Renaming the field keeps the key intact, but changing one annotation
     * without the other makes the two parsers disagree.
     */
    @SerializedName("store_logo")
    @JSONField(name = "store_logo")
    private String storeLogo;
    /**
     * store_id and store_name carry no annotations and map to their keys by name. Renaming the
     * field or its accessors can stop the key from mapping, which leaves the value null.
     */
    private String store_id;
    private String store_name;
    /**
     * Like quality_store and goods_list, this nested object is null until set, so readers must
     * null-check it before going into it.
     */
    private StoreRankBean store_rank;
    @SerializedName("com_certify")
    @JSONField(name = "com_certify")
    private String comCertify;
    @SerializedName("cat_tag")
    @JSONField(name = "cat_tag")
    private String catTag;

    public String getCatTag() {
        return catTag;
    }

    /**
     * Stores the value unchanged, so an empty string and null both pass through as given.
     */
    public void setCatTag(String value) {

        this.catTag = value;

    }

    /**
     * Follows the same dual-annotation pattern as storeLogo, so the key must stay the same in both
     * annotations.
     */
    @SerializedName("yuncang_show")
    @JSONField(name = "yuncang_show")
    private String yuncangShow;

    public String getYuncangShow() {
        return yuncangShow;
    }

    public void setYuncangShow(String yuncangShow) {
        this.yuncangShow = yuncangShow;
    }

    private String tname;

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }


    /**
     * Plain string, not parsed or validated as a URL here. vr_url is treated the same way.
     */
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public StoreRankBean getStore_rank() {
        return store_rank;
    }

    public void setStore_rank(StoreRankBean store_rank) {
        this.store_rank = store_rank;
    }

    /**
     * These three flags are strings like the others, unlike is_quality_store just below, which is
     * an int.
     */
    private String is_youxuan;
    private String is_biaogang;
    private String is_news;

    public String getIs_youxuan() {
        return is_youxuan;
    }

    public void setIs_youxuan(String is_youxuan) {
        this.is_youxuan = is_youxuan;
    }

    public String getIs_biaogang() {
        return is_biaogang;
    }

    public void setIs_biaogang(String is_biaogang) {
        this.is_biaogang = is_biaogang;
    }

    public String getIs_news() {
        return is_news;
    }

    public void setIs_news(String is_news) {
        this.is_news = is_news;
    }

    /**
     * As an int it reads 0 when never set, which cannot be told apart from an explicit 0.
     * quality_store holds the accompanying object and is null by default.
     */
    private int is_quality_store;
    private QualityStoreBean quality_store;

    public int getIs_quality_store() {
        return is_quality_store;
    }

    public void setIs_quality_store(int is_quality_store) {
        this.is_quality_store = is_quality_store;
    }

    public QualityStoreBean getQuality_store() {
        return quality_store;
    }

    public void setQuality_store(QualityStoreBean quality_store) {
        this.quality_store = quality_store;
    }

    private String vr_url;

    public String getVr_url() {
        return vr_url;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    public String getMl_level_id() {
        return ml_level_id;
    }

    public void setMl_level_id(String ml_level_id) {
        this.ml_level_id = ml_level_id;
    }

    public String getMl_level_img() {
        return ml_level_img;
    }

    public void setMl_level_img(String ml_level_img) {
        this.ml_level_img = ml_level_img;
    }

    public String getMl_level_name() {
        return ml_level_name;
    }

    public void setMl_level_name(String ml_level_name) {
        this.ml_level_name = ml_level_name;
    }

    /**
     * String flag with no accessor logic, so any reading of it happens in the calling code.
     */
    private String is_privacy_mobile;

    public String getIs_privacy_mobile() {
        return is_privacy_mobile;
    }

    public void setIs_privacy_mobile(String is_privacy_mobile) {
        this.is_privacy_mobile = is_privacy_mobile;
    }

    private String vip_auth;
    private String is_mianliao;

    public String getVip_auth() {
        return vip_auth;
    }

    public void setVip_auth(String vip_auth) {
        this.vip_auth = vip_auth;
    }

    public String getIs_mianliao() {
        return is_mianliao;
    }

    public void setIs_mianliao(String is_mianliao) {
        this.is_mianliao = is_mianliao;
    }

    /**
     * A primitive boolean that defaults to false. It has no annotation, so it maps by name like
     * the snake_case fields.
     */
    private boolean relate;

    public boolean isRelate() {
        return relate;
    }

    public void setRelate(boolean relate) {
        this.relate = relate;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this model's state.
     */
    public List<String> getZizhi() {
        return zizhi;
    }

    public void setZizhi(List<String> zizhi) {
        this.zizhi = zizhi;
    }

    /**
     * Declared after its accessors. Field position in the class has no effect on either parser's
     * key mapping.
     */
    private  List<String> zizhi;
}
