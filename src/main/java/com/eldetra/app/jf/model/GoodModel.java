/*
 * Holds one parsed goods-list response: the goods entries, filter attributes with their selectable
 * values, category filters, a size_select word list, three ad lists, a store ad block and a few
 * flag strings. Every type here is a data holder whose getters and setters only read or write a
 * field, so values come in from a JSON parser or setters and leave through getters unchanged.
 * Fields whose Java names differ from their JSON keys carry both a Gson @SerializedName and a
 * fastjson @JSONField with the same key, so the mapping matches whichever of the two libraries
 * parses the payload. Unset object fields stay null, so readers must check them before use.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.PicSearchFilterBean;
import com.eldetra.app.jf.bean.SearchResultStoreAdvEntity;
import com.eldetra.app.jf.bean.SearchResultWordsBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance works only if every non-null object it references is also
 * Serializable; the nested beans declare it, while the ADModel, PicSearchFilterBean,
 * SearchResultWordsBean and SearchResultStoreAdvEntity values must supply it themselves.
 */
public class GoodModel implements Serializable {

    //商品信息
    private List<DataBean> goods;
    /**
     * Each AttrBean owns its value list, and the per-value flags are changed in place through
     * setters, so the same list carries both parsed data and the flags set later.
     */
    private List<AttrBean> attr;
    /**
     * No annotation, so by default Gson uses the field name cat_list as the key, and the
     * getCat_list/setCat_list accessors keep the underscore so a setter-based mapping sees the
     * same name.
     */
    private List<PicSearchFilterBean> cat_list;
    private String service_qrcode;
    /**
     * A single object rather than a list; null when the payload omits it.
     */
    private CategoryBean category;
    private List<SearchResultWordsBean> size_select;
    /**
     * adv and advTop are unannotated and map to keys equal to their field names; both hold ADModel
     * lists that this class never merges or reorders.
     */
    private List<ADModel> adv;
    private List<ADModel> advTop;
    @SerializedName("adv_recommend_list")
    @JSONField(name = "adv_recommend_list")
    private List<ADModel> advRecommendList;

    /**
     * Kept as a String, so whatever flag value arrives is passed through as text and must be
     * compared as a string, not tested as a boolean.
     */
    @SerializedName("show_privacy_note")
    @JSONField(name = "show_privacy_note")
    private String showPrivacyNote;

    /**
     * The JSON key store_info lands in a field whose Java name, storeAdv, is used only in code and
     * its accessors.
     */
    @SerializedName("store_info")
    @JSONField(name = "store_info")
    private SearchResultStoreAdvEntity storeAdv;

    /**
     * Another string-typed flag with the same dual mapping; its values are not validated here.
     */
    @SerializedName("adv_recommend_show_type")
    @JSONField(name = "adv_recommend_show_type")
    private String advRecommendShowType;

    public String getShowPrivacyNote() {
        return showPrivacyNote;
    }

    public void setShowPrivacyNote(String showPrivacyNote) {
        this.showPrivacyNote = showPrivacyNote;
    }

    public SearchResultStoreAdvEntity getStoreAdv() {
        return storeAdv;
    }

    public void setStoreAdv(SearchResultStoreAdvEntity storeAdv) {
        this.storeAdv = storeAdv;
    }

    public String getAdvRecommendShowType() {
        return advRecommendShowType;
    }

    public void setAdvRecommendShowType(String advRecommendShowType) {
        this.advRecommendShowType = advRecommendShowType;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public List<ADModel> getAdv() {
        return adv;
    }

    public void setAdv(List<ADModel> adv) {
        this.adv = adv;
    }

    public List<ADModel> getAdvTop() {
        return advTop;
    }

    public void setAdvTop(List<ADModel> advTop) {
        this.advTop = advTop;
    }

    public List<ADModel> getAdvRecommendList() {
        return advRecommendList;
    }

    public void setAdvRecommendList(List<ADModel> advRecommendList) {
        this.advRecommendList = advRecommendList;
    }

    public List<PicSearchFilterBean> getCat_list() {
        return cat_list;
    }

    public void setCat_list(List<PicSearchFilterBean> cat_list) {
        this.cat_list = cat_list;
    }

    public void setSize_select(List<SearchResultWordsBean> size_select) {
        this.size_select = size_select;
    }

        /**
         * Writes the same goods field as setData, so whichever of the two runs last decides the
         * list both getters return.
         */
        public void setGoods(List<DataBean> goods) {
        this.goods = goods;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    public List<SearchResultWordsBean> getSize_select() {
        return size_select;
    }

    /**
     * Alias for setGoods; because it is a separate setter, a mapping that goes through setters
     * also sees a property named data for this list.
     */
    public void setData(List<DataBean> goods) {
        this.goods = goods;
    }

    /**
     * Returns the goods field itself, the same reference as getGoods, so changes made to the list
     * through one getter are seen through the other.
     */
    public List<DataBean> getData() {
        return goods;
    }

    public String getService_qrcode() {
        return service_qrcode;
    }

    public void setService_qrcode(String service_qrcode) {
        this.service_qrcode = service_qrcode;
    }

    public List<DataBean> getGoods() {
        return goods;
    }

    /**
     * Category block with id, title and name strings, each null until a setter or parser fills it.
     */
    public static class CategoryBean implements Serializable {
        private String id;
        private String title;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One entry in the goods list. Most flags are Strings, not booleans, so they keep the server's
     * text as is, while is_pref and isEmpty are ints that read 0 when the key is absent, which
     * cannot be told apart from an explicit 0.
     */
    public static class DataBean implements Serializable {

        /**
         * Nested price block; null when the entry has none, so read its fields only after a null
         * check.
         */
        private PlusGoodsBack plus_back;
        private String is_zhifa;
        private String is_hongbao;
        private String is_hb;
        private String is_activity;
        private String vip_auth;
        private String is_biaogang;
        private String is_tuijian;
        private String goodsid;
        private String goods_name;
        private String goods_store_price;
        private String goods_store_price_interval;
        private String tname;
        private String goods_image;
        private String goods_transfee_charge;
        private String ams_id;
        /**
         * An ADModel carried inside a goods entry; null for entries without one.
         */
        private ADModel advmodel;
        private String video_id;
        /**
         * Maps word_id onto wordId under both libraries; the other underscore fields need no
         * annotation because their names already equal the keys.
         */
        @JSONField( name = "word_id")
        @SerializedName( "word_id")
        private String wordId;
        /**
         * Plain boolean, false unless set; the isExtramodel accessor follows the boolean bean
         * form, so its property name stays extramodel.
         */
        private boolean extramodel;
        private String tip;
        private String tip_color;
        /**
         * Independent of goods_name: the two are set and read separately, nothing copies one into
         * the other, so code must use whichever one the payload fills.
         */
        private String goodsname;
        private int is_pref;
        private String hit;

        /**
         * Kept as a String under the key is_bid, unlike isEmpty below, which is an int under
         * is_empty, so the two flags need different comparisons.
         */
        @JSONField(name = "is_bid")
        @SerializedName("is_bid")
        private String isBid;
        @JSONField(name = "is_empty")
        @SerializedName("is_empty")
        private int isEmpty;

        public PlusGoodsBack getPlus_back() {
            return plus_back;
        }

        public void setPlus_back(PlusGoodsBack plus_back) {
            this.plus_back = plus_back;
        }

        public boolean isExtramodel() {
            return extramodel;
        }

        public String getVip_auth() {
            return vip_auth;
        }

        public void setVip_auth(String vip_auth) {
            this.vip_auth = vip_auth;
        }

        public String getIs_tuijian() {
            return is_tuijian;
        }

        public void setIs_tuijian(String is_tuijian) {
            this.is_tuijian = is_tuijian;
        }

        public int getIs_pref() {
            return is_pref;
        }

        public void setIs_pref(int is_pref) {
            this.is_pref = is_pref;
        }

        public void setExtramodel(boolean extramodel) {
            this.extramodel = extramodel;
        }

        public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public String getIs_hb() {
            return is_hb;
        }

        public void setIs_hb(String is_hb) {
            this.is_hb = is_hb;
        }

        public String getTip_color() {
            return tip_color;
        }

        public void setTip_color(String tip_color) {
            this.tip_color = tip_color;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setAdvmodel(ADModel advmodel) {
            this.advmodel = advmodel;
        }

        public ADModel getAdvmodel() {
            return advmodel;
        }

        public String getAms_id() {
            return ams_id;
        }

        public void setAms_id(String ams_id) {
            this.ams_id = ams_id;
        }

        public String getIs_hongbao() {
            return is_hongbao;
        }

        public void setIs_hongbao(String is_hongbao) {
            this.is_hongbao = is_hongbao;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getIsBid() {
            return isBid;
        }

        public void setIsBid(String isBid) {
            this.isBid = isBid;
        }

        public int getIsEmpty() {
            return isEmpty;
        }

        public void setIsEmpty(int isEmpty) {
            this.isEmpty = isEmpty;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_store_price(String goods_store_price) {
            this.goods_store_price = goods_store_price;
        }

        public void setGoods_store_price_interval(String goods_store_price_interval) {
            this.goods_store_price_interval = goods_store_price_interval;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public String getHit() {
            return hit;
        }

        public void setGoods_transfee_charge(String goods_transfee_charge) {
            this.goods_transfee_charge = goods_transfee_charge;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_store_price() {
            return goods_store_price;
        }

        public String getGoods_store_price_interval() {
            return goods_store_price_interval;
        }

        public String getTname() {
            return tname;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_transfee_charge() {
            return goods_transfee_charge;
        }

        public String getIs_zhifa() {
            return is_zhifa;
        }

        public void setIs_zhifa(String is_zhifa) {
            this.is_zhifa = is_zhifa;
        }


        public String getIs_biaogang() {
            return is_biaogang;
        }

        public void setIs_biaogang(String is_biaogang) {
            this.is_biaogang = is_biaogang;
        }

        /**
         * Public fields that also have getters and setters, so code may touch them either way and
         * both reach the same storage. Prices such as old_price and vip_price are strings;
         * arithmetic needs parsing first, which throws NumberFormatException on non-numeric text.
         */
        public static class PlusGoodsBack implements Serializable {
            public String is_plus_price;
            public String old_price;
            public String is_plus_goods;
            public String is_plus_service;
            public String vip_price;


            public String getIs_plus_price() {
                return is_plus_price;
            }

            public void setIs_plus_price(String is_plus_price) {
                this.is_plus_price = is_plus_price;
            }

            public String getOld_price() {
                return old_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public String getIs_plus_goods() {
                return is_plus_goods;
            }

            public void setIs_plus_goods(String is_plus_goods) {
                this.is_plus_goods = is_plus_goods;
            }

            public String getIs_plus_service() {
                return is_plus_service;
            }

            public void setIs_plus_service(String is_plus_service) {
                this.is_plus_service = is_plus_service;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }
        }
    }

    /**
     * One filter attribute with its values. confirmSelectedName has no annotation and sits beside
     * the parsed fields, so it is filled only through its setter or a matching key; nothing here
     * derives it from the values' flags.
     */
    public static class AttrBean implements Serializable {

        private String attr_id;
        private String attr_name;
        private String app_show;
        /**
         * Null when the payload omits it, so iterate only after a null check.
         */
        private List<ValueBean> value;
        private String confirmSelectedName;

        public String getConfirmSelectedName() {
            return confirmSelectedName;
        }

        public void setConfirmSelectedName(String confirmSelectedName) {
            this.confirmSelectedName = confirmSelectedName;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public void setApp_show(String app_show) {
            this.app_show = app_show;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getApp_show() {
            return app_show;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        /**
         * One option of an attribute. isChosen and confirmSelected are separate flags, both false
         * on a new instance, and nothing here keeps them in step, so code that needs them to agree
         * must set both.
         */
        public static class ValueBean implements Serializable {

            private String attr_value_id;
            private String attr_value_name;
            /**
             * Gson maps this by default under its field name isChosen, while the
             * getChosen/setChosen pair forms a bean property named chosen.
             */
            private boolean isChosen;
            private boolean confirmSelected;

            public boolean isConfirmSelected() {
                return confirmSelected;
            }

            public void setConfirmSelected(boolean confirmSelected) {
                this.confirmSelected = confirmSelected;
            }

            public boolean getChosen() {
                return isChosen;
            }

            public void setChosen(boolean chosen) {
                isChosen = chosen;
            }

            public void setAttr_value_id(String attr_value_id) {
                this.attr_value_id = attr_value_id;
            }

            public void setAttr_value_name(String attr_value_name) {
                this.attr_value_name = attr_value_name;
            }

            public String getAttr_value_id() {
                return attr_value_id;
            }

            public String getAttr_value_name() {
                return attr_value_name;
            }
        }
    }
}
