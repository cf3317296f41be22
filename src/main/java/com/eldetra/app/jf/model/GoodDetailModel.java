/*
 * Holds the parsed detail response for one goods item as a flat bean that fastjson or Gson can
 * fill, read back through plain getters and setters. Top-level fields carry store data, prices
 * kept as strings, flag values, image and video lists, and references to further beans. The nested
 * classes give the shapes of list entries and sub-objects. No method computes anything or depends
 * on another, so no call order is required, and each getter returns the stored reference itself.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.ContactInfoBean;
import com.eldetra.app.jf.bean.GoodsDiscountBean;
import com.eldetra.app.jf.bean.RecommendGoodsBean;
import com.eldetra.app.jf.bean.StoreScoreBean;
import com.eldetra.app.jf.bean.VideoBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean holding one goods detail response. Unannotated fields are matched by their own
 * names, which is why most keep the snake_case spelling of their keys, so renaming one changes the
 * key it reads unless a name annotation is added. Annotated fields state their key twice, in
 * JSONField and in SerializedName, and the two strings must stay identical.
 */
public class GoodDetailModel implements Serializable {
    /**
     * Unannotated and left as a String, so an absent key leaves it null rather than empty; readers
     * comparing it need a null-safe check.
     */
    private String bind_zhifa_goodsid;
    /**
     * The capital B means the Java name does not match the key, so only these two annotations bind
     * it. As an int, an absent buy_num leaves 0, which cannot be told apart from a sent zero.
     */
    @JSONField(name = "buy_num")
    @SerializedName("buy_num")
    private int BuyNum;
    /**
     * Entries are BuyerShow, a non-static inner class, so building one by hand needs an enclosing
     * model, as in model.new BuyerShow(); the parsers create them while filling this list.
     */
    private List<BuyerShow> buyer_show;
    private String collect_num;
    private ContactInfoBean contact_info;
    private String content;
    private String currentPic;
    /**
     * A plain int, so before any parse or setter assigns it, it reads 0, the same value an
     * explicit 0 would give.
     */
    private int currentPicPosition;
    private GoodsComment eva;
    @JSONField(name = "goods_add_time")
    @SerializedName("goods_add_time")
    private String goodsAddTime;
    /**
     * Each list field stays null, not empty, when its key is absent from the response, so code
     * iterating a list from the getters below has to check for null first.
     */
    private List<GoodsAttrBean> goods_attr;
    private List<GoodsColItem> goods_col_img;
    private List<GoodsDiscountBean> goods_discount;
    /**
     * Shares its element type with packing, so one routine taking List<RecommendGoodsBean> can
     * process either list.
     */
    private List<RecommendGoodsBean> hot_goods_list;
    private String is_bind_zhifa;
    @JSONField(name = "is_free_shipping")
    @SerializedName("is_free_shipping")
    private String isFreeShipping;
    @JSONField(name = "is_seckill")
    @SerializedName("is_seckill")
    private String isSeckill;
    @JSONField(name = "is_store_sale")
    @SerializedName("is_store_sale")
    private String isStoreSale;
    /**
     * Flag-like fields are split between String and int types. The String ones keep the exact text
     * sent and are null when absent. The int ones, is_collect, is_quality_store and
     * is_show_ai_tool, fall back to 0, so absent and zero look alike for them only.
     */
    private String is_card;
    private int is_collect;
    private String is_discount;
    private String is_distribute;
    /**
     * Public and without a getter or setter, so callers read and write it directly; both libraries
     * also bind public fields, so parsing still fills it.
     */
    public int is_focus;
    private String is_hongbao;
    private String is_mianliao;
    private int is_quality_store;
    private int is_show_ai_tool;
    private String is_zhifa;
    @JSONField(name = "limit_num")
    @SerializedName("limit_num")
    private int limitNum;
    /**
     * MemberTag is a static nested class, so unlike BuyerShow its entries can be created without
     * an enclosing model.
     */
    private List<MemberTag> member_tag;
    private String mini_plus_price;
    private List<MianliaoGoodsAttrModel> ml_attr_list;
    @JSONField(name = "onsale")
    @SerializedName("onsale")
    private String onSale;
    private List<RecommendGoodsBean> packing;
    private PlusBack plus_back;
    /**
     * Public, yet also exposed through getPopInfo and setPopInfo; both routes reach the same
     * field, so a direct write is what the getter then returns.
     */
    @JSONField(name = "pop_info")
    @SerializedName("pop_info")
    public GoodsAdvTimeModel popInfo;
    /**
     * The key byp shares nothing with the Java name, so searching for the key finds only these
     * annotations. PostalGroupProduct is an inner class, so a hand-built value needs model.new
     * PostalGroupProduct().
     */
    @SerializedName("byp")
    @JSONField(name = "byp")
    private PostalGroupProduct postalProductInfo;
    private String quehuo_note;

    /**
     * Prices here and in mini_plus_price, goods_store_price and goods_store_price_interval are
     * strings, so any arithmetic needs an explicit parse that can fail on null, empty or
     * non-numeric text.
     */
    @SerializedName("retail_price")
    @JSONField(name = "retail_price")
    private String retailPrice;
    /**
     * Counts such as salenum, collect_num, hit and store_hit are strings, so ordering them as text
     * puts "10" before "9" unless they are parsed first.
     */
    private String salenum;
    @SerializedName("seckill_info")
    @JSONField(name = "seckill_info")
    private SeckillModel seckillInfo;
    private String share_url;
    private String store_area;
    private String store_hit;
    private String store_id;
    private String store_level_img;
    private String store_logo;
    private String store_ml_levelname;
    private List<StoreScoreBean> store_score;
    /**
     * Entries are the inner class SupportPlatForm, whose class name spells PlatForm with a capital
     * F unlike this field, so a search on one spelling misses the other.
     */
    @SerializedName("support_platform")
    @JSONField(name = "support_platform")
    private List<SupportPlatForm> supportPlatform;
    @SerializedName("support_platform_note")
    @JSONField(name = "support_platform_note")
    private String supportPlatformNote;
    private String tip;
    private String tip_color;
    /**
     * Reuses a bean nested in GoodsVideoListModel, so changing that nested class also changes what
     * this field accepts.
     */
    private GoodsVideoListModel.TotalnumBean totalnum;
    private String userid;
    private VideoBean video;
    private String weight;
    private String wechat_share;
    private String vr_url;
    private String goodsname_91;
    private String unit;
    private String goods_image;
    private String goods_serv;
    private String goods_store_price_interval;
    private String goods_store_price;
    private String hit;
    private List<GoodsSpecValueBean> goods_spec_value;
    private String send_efficiency;
    private String koutu_image;
    /**
     * Two independent lists with no link kept here between their lengths or order; code pairing
     * entries by index has to bound-check both.
     */
    private List<String> goods_image_more_small;
    private List<String> goods_image_more;
    @JSONField(name = "describe_img")
    @SerializedName("describe_img")
    private List<String> describeImgList;
    @SerializedName("zhifa_note")
    @JSONField(name = "zhifa_note")
    private String zhifaNote;
    /**
     * Unlike goods_id in BuyerShow this name has no underscore, so the key for the goods id
     * differs between the detail object and its buyer-show entries.
     */
    private String goodsid;
    @SerializedName("auth_url")
    @JSONField(name = "auth_url")
    private String authUrl;
    @SerializedName("baidu_url")
    @JSONField(name = "baidu_url")
    private String baiduUrl;
    @SerializedName("baidu_code")
    @JSONField(name = "baidu_code")
    private String baiduCode;
    /**
     * Independent of the single video field above; either can be null or filled without the other.
     */
    private List<GoodsVideoItemModel> videolist;
    private GoodsRank goods_rank;

    /**
     * Getters return the stored reference without copying and setters keep the caller's reference,
     * so changing a returned list or bean changes this model too.
     */
    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    public String getBaiduUrl() {
        return baiduUrl;
    }

    public void setBaiduUrl(String baiduUrl) {
        this.baiduUrl = baiduUrl;
    }

    public String getBind_zhifa_goodsid() {
        return bind_zhifa_goodsid;
    }

    public void setBind_zhifa_goodsid(String bind_zhifa_goodsid) {
        this.bind_zhifa_goodsid = bind_zhifa_goodsid;
    }

    public int getBuyNum() {
        return BuyNum;
    }

    /**
     * The parameter differs from the field only by the case of its first letter, so the plain
     * assignment reaches the field; renaming the field to buyNum without adding this. would turn
     * it into a self-assignment.
     */
    public void setBuyNum(int buyNum) {
        BuyNum = buyNum;
    }

    public List<BuyerShow> getBuyer_show() {
        return buyer_show;
    }

    public void setBuyer_show(List<BuyerShow> buyer_show) {
        this.buyer_show = buyer_show;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public ContactInfoBean getContact_info() {
        return contact_info;
    }

    public void setContact_info(ContactInfoBean contact_info) {
        this.contact_info = contact_info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurrentPic() {
        return currentPic;
    }

    public void setCurrentPic(String currentPic) {
        this.currentPic = currentPic;
    }

    public int getCurrentPicPosition() {
        return currentPicPosition;
    }

    public void setCurrentPicPosition(int currentPicPosition) {
        this.currentPicPosition = currentPicPosition;
    }

    public GoodsComment getEva() {
        return eva;
    }

    public void setEva(GoodsComment eva) {
        this.eva = eva;
    }

    public String getGoodsAddTime() {
        return goodsAddTime;
    }

    public void setGoodsAddTime(String goodsAddTime) {
        this.goodsAddTime = goodsAddTime;
    }

    public List<GoodsAttrBean> getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(List<GoodsAttrBean> goods_attr) {
        this.goods_attr = goods_attr;
    }

    public List<GoodsColItem> getGoods_col_img() {
        return goods_col_img;
    }

    public void setGoods_col_img(List<GoodsColItem> goods_col_img) {
        this.goods_col_img = goods_col_img;
    }

    public List<GoodsDiscountBean> getGoods_discount() {
        return goods_discount;
    }

    public void setGoods_discount(List<GoodsDiscountBean> goods_discount) {
        this.goods_discount = goods_discount;
    }

    public List<RecommendGoodsBean> getHot_goods_list() {
        return hot_goods_list;
    }

    public void setHot_goods_list(List<RecommendGoodsBean> hot_goods_list) {
        this.hot_goods_list = hot_goods_list;
    }

    public String getIs_bind_zhifa() {
        return is_bind_zhifa;
    }

    public void setIs_bind_zhifa(String is_bind_zhifa) {
        this.is_bind_zhifa = is_bind_zhifa;
    }

    public String getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getIsSeckill() {
        return isSeckill;
    }

    public void setIsSeckill(String isSeckill) {
        this.isSeckill = isSeckill;
    }

    public String getIsStoreSale() {
        return isStoreSale;
    }

    public void setIsStoreSale(String isStoreSale) {
        this.isStoreSale = isStoreSale;
    }

    public String getIs_card() {
        return is_card;
    }

    public void setIs_card(String is_card) {
        this.is_card = is_card;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getIs_distribute() {
        return is_distribute;
    }

    public void setIs_distribute(String is_distribute) {
        this.is_distribute = is_distribute;
    }

    public String getIs_hongbao() {
        return is_hongbao;
    }

    public void setIs_hongbao(String is_hongbao) {
        this.is_hongbao = is_hongbao;
    }

    public String getIs_mianliao() {
        return is_mianliao;
    }

    public void setIs_mianliao(String is_mianliao) {
        this.is_mianliao = is_mianliao;
    }

    public int getIs_quality_store() {
        return is_quality_store;
    }

    public void setIs_quality_store(int is_quality_store) {
        this.is_quality_store = is_quality_store;
    }

    public int getIs_show_ai_tool() {
        return is_show_ai_tool;
    }

    public void setIs_show_ai_tool(int is_show_ai_tool) {
        this.is_show_ai_tool = is_show_ai_tool;
    }

    public String getIs_zhifa() {
        return is_zhifa;
    }

    public void setIs_zhifa(String is_zhifa) {
        this.is_zhifa = is_zhifa;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public List<MemberTag> getMember_tag() {
        return member_tag;
    }

    public void setMember_tag(List<MemberTag> member_tag) {
        this.member_tag = member_tag;
    }

    public String getMini_plus_price() {
        return mini_plus_price;
    }

    public void setMini_plus_price(String mini_plus_price) {
        this.mini_plus_price = mini_plus_price;
    }

    public List<MianliaoGoodsAttrModel> getMl_attr_list() {
        return ml_attr_list;
    }

    public void setMl_attr_list(List<MianliaoGoodsAttrModel> ml_attr_list) {
        this.ml_attr_list = ml_attr_list;
    }

    public String getOnSale() {
        return onSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public List<RecommendGoodsBean> getPacking() {
        return packing;
    }

    public void setPacking(List<RecommendGoodsBean> packing) {
        this.packing = packing;
    }

    public PlusBack getPlus_back() {
        return plus_back;
    }

    public void setPlus_back(PlusBack plus_back) {
        this.plus_back = plus_back;
    }

    public GoodsAdvTimeModel getPopInfo() {
        return popInfo;
    }

    public void setPopInfo(GoodsAdvTimeModel popInfo) {
        this.popInfo = popInfo;
    }

    public PostalGroupProduct getPostalProductInfo() {
        return postalProductInfo;
    }

    public void setPostalProductInfo(PostalGroupProduct postalProductInfo) {
        this.postalProductInfo = postalProductInfo;
    }

    public String getQuehuo_note() {
        return quehuo_note;
    }

    public void setQuehuo_note(String quehuo_note) {
        this.quehuo_note = quehuo_note;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public SeckillModel getSeckillInfo() {
        return seckillInfo;
    }

    public void setSeckillInfo(SeckillModel seckillInfo) {
        this.seckillInfo = seckillInfo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStore_area() {
        return store_area;
    }

    public void setStore_area(String store_area) {
        this.store_area = store_area;
    }

    public String getStore_hit() {
        return store_hit;
    }

    public void setStore_hit(String store_hit) {
        this.store_hit = store_hit;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_level_img() {
        return store_level_img;
    }

    public void setStore_level_img(String store_level_img) {
        this.store_level_img = store_level_img;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_ml_levelname() {
        return store_ml_levelname;
    }

    public void setStore_ml_levelname(String store_ml_levelname) {
        this.store_ml_levelname = store_ml_levelname;
    }

    public List<StoreScoreBean> getStore_score() {
        return store_score;
    }

    public void setStore_score(List<StoreScoreBean> store_score) {
        this.store_score = store_score;
    }

    public List<SupportPlatForm> getSupportPlatform() {
        return supportPlatform;
    }

    /**
     * The parameter name differs from the field only by the capital F, which is why the assignment
     * without this. still writes the field; giving both the same spelling would make it assign the
     * parameter to itself.
     */
    public void setSupportPlatform(List<SupportPlatForm> supportPlatForm) {
        supportPlatform = supportPlatForm;
    }

    public String getSupportPlatformNote() {
        return supportPlatformNote;
    }

    public void setSupportPlatformNote(String supportPlatformNote) {
        this.supportPlatformNote = supportPlatformNote;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip_color() {
        return tip_color;
    }

    public void setTip_color(String tip_color) {
        this.tip_color = tip_color;
    }

    public GoodsVideoListModel.TotalnumBean getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(GoodsVideoListModel.TotalnumBean totalnum) {
        this.totalnum = totalnum;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWechat_share() {
        return wechat_share;
    }

    public void setWechat_share(String wechat_share) {
        this.wechat_share = wechat_share;
    }

    public String getVr_url() {
        return vr_url;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    public String getGoodsname_91() {
        return goodsname_91;
    }

    public void setGoodsname_91(String goodsname_91) {
        this.goodsname_91 = goodsname_91;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_serv() {
        return goods_serv;
    }

    public void setGoods_serv(String goods_serv) {
        this.goods_serv = goods_serv;
    }

    public String getGoods_store_price_interval() {
        return goods_store_price_interval;
    }

    public void setGoods_store_price_interval(String goods_store_price_interval) {
        this.goods_store_price_interval = goods_store_price_interval;
    }

    public String getGoods_store_price() {
        return goods_store_price;
    }

    public void setGoods_store_price(String goods_store_price) {
        this.goods_store_price = goods_store_price;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public List<GoodsSpecValueBean> getGoods_spec_value() {
        return goods_spec_value;
    }

    public void setGoods_spec_value(List<GoodsSpecValueBean> goods_spec_value) {
        this.goods_spec_value = goods_spec_value;
    }

    public String getSend_efficiency() {
        return send_efficiency;
    }

    public void setSend_efficiency(String send_efficiency) {
        this.send_efficiency = send_efficiency;
    }

    public String getKoutu_image() {
        return koutu_image;
    }

    public void setKoutu_image(String koutu_image) {
        this.koutu_image = koutu_image;
    }

    public List<String> getGoods_image_more_small() {
        return goods_image_more_small;
    }

    public void setGoods_image_more_small(List<String> goods_image_more_small) {
        this.goods_image_more_small = goods_image_more_small;
    }

    public List<String> getGoods_image_more() {
        return goods_image_more;
    }

    public void setGoods_image_more(List<String> goods_image_more) {
        this.goods_image_more = goods_image_more;
    }

    public List<String> getDescribeImgList() {
        return describeImgList;
    }

    public void setDescribeImgList(List<String> describeImgList) {
        this.describeImgList = describeImgList;
    }

    public String getZhifaNote() {
        return zhifaNote;
    }

    public void setZhifaNote(String zhifaNote) {
        this.zhifaNote = zhifaNote;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    /**
     * Has no field or setter of its own and returns share_url, so it always equals getShare_url
     * and follows every call to setShare_url.
     */
    public String getHtml_url() {
        return share_url;
    }

    public List<GoodsVideoItemModel> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<GoodsVideoItemModel> videolist) {
        this.videolist = videolist;
    }

    public GoodsRank getGoods_rank() {
        return goods_rank;
    }

    public void setGoods_rank(GoodsRank goods_rank) {
        this.goods_rank = goods_rank;
    }

    /**
     * A name and value pair as two strings; static, so entries need no enclosing model when
     * created.
     */
    public static class GoodsAttrBean implements Serializable {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * Holds three strings exactly as sent; no colour parsing or checking happens here, so format
     * checks fall to the code that reads them.
     */
    public static class MemberTag implements Serializable {
        private String b_color;
        private String f_color;
        private String name;

        public String getB_color() {
            return b_color;
        }

        public void setB_color(String b_color) {
            this.b_color = b_color;
        }

        public String getF_color() {
            return f_color;
        }

        public void setF_color(String f_color) {
            this.f_color = f_color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Most fields are package-private, so classes in this package can read and write them
     * directly, bypassing the setters. plus_price, is_check_weight, isSelected and isCanSelect are
     * private and reachable only through their accessors.
     */
    public static class GoodsItem implements Serializable {
        int num;
        String spec_id;
        String spec_name;
        String price;
        String sell_price;
        private String plus_price;
        /**
         * Stored as a string while num is an int, so comparing the two needs a parse of this value
         * first.
         */
        String spec_goods_storage;
        String weight;
        private String is_check_weight;
        /**
         * isSelected and setSelected follow the boolean bean convention, so the accessor property
         * is named selected while the field is isSelected. Both booleans start false, and nothing
         * here ties selection to isCanSelect; setSelected(true) succeeds even when isCanSelect()
         * is false.
         */
        private boolean isSelected;
        String img;
        private boolean isCanSelect;

        public String getImg() {
            return img;
        }

        public int getNum() {
            return num;
        }

        public String getPlus_price() {
            return plus_price;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getSpec_goods_storage() {
            return spec_goods_storage;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isCanSelect() {
            return isCanSelect;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setCanSelect(boolean canSelect) {
            isCanSelect = canSelect;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPlus_price(String plus_price) {
            this.plus_price = plus_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public void setSpec_goods_storage(String spec_goods_storage) {
            this.spec_goods_storage = spec_goods_storage;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIs_check_weight() {
            return is_check_weight;
        }

        public void setIs_check_weight(String is_check_weight) {
            this.is_check_weight = is_check_weight;
        }
    }

    /**
     * Non-static, so an instance made with new refers to an enclosing GoodDetailModel, and Java
     * serialization of one writes that enclosing reference along with it. The image, URL and video
     * fields are plain strings with no check that a video entry carries video_url.
     */
    public class BuyerShow implements Serializable {
        private String goods_id;
        private String goods_images;
        private String type;
        private String url;
        private String video_cover;
        private String video_url;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_images() {
            return goods_images;
        }

        public void setGoods_images(String goods_images) {
            this.goods_images = goods_images;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * Public fields with no accessors, read and written directly. sort is a String, so sorting
     * ranks by it compares text, putting "10" before "2" unless parsed.
     */
    public static class GoodsRank implements Serializable {
        public String name;
        public String cat_name;
        public String sort;
        public String url;
    }

    /**
     * Inner class, so hand-built instances need an enclosing model. Mixes annotated camelCase
     * fields with unannotated ones such as type, id, title, price, status and seconds, which bind
     * through their own names.
     */
    public class PostalGroupProduct implements Serializable {
        private String type;
        private String id;
        private String title;
        private String price;
        @JSONField(name = "old_price")
        @SerializedName("old_price")
        private String oldPrice;
        @JSONField(name = "join_num")
        @SerializedName("join_num")
        private String joinNum;
        @JSONField(name = "total_num")
        @SerializedName("total_num")
        private String totalNum;
        /**
         * Both times are ints while seconds is a String, so a missing key leaves 0 here but null
         * in seconds; code comparing them has to handle both forms.
         */
        @JSONField(name = "end_time")
        @SerializedName("end_time")
        private int endTime;
        @JSONField(name = "start_time")
        @SerializedName("start_time")
        private int startTime;
        private String status;
        private String seconds;
        @JSONField(name = "buy_type")
        @SerializedName("buy_type")
        private String buyType;
        @JSONField(name = "byp_rule")
        @SerializedName("byp_rule")
        private String bypRule;
        /**
         * Public and also reachable through getByp_order and setByp_order. Its entries are
         * BypOrder, an inner class of this inner class, so creating one by hand needs a
         * PostalGroupProduct, as in product.new BypOrder().
         */
        public List<BypOrder> byp_order;

        public String getBuyType() {
            return buyType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public String getBypRule() {
            return bypRule;
        }

        public void setBypRule(String bypRule) {
            this.bypRule = bypRule;
        }

        public List<BypOrder> getByp_order() {
            return byp_order;
        }

        public void setByp_order(List<BypOrder> byp_order) {
            this.byp_order = byp_order;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(String joinNum) {
            this.joinNum = joinNum;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
        /**
         * Keeps the created time as text; nothing here parses or orders it, so sorting by it
         * compares strings.
         */
        public class BypOrder implements Serializable {
            @JSONField(name = "buyer_name")
            @SerializedName("buyer_name")
            private String buyerName;
            @JSONField(name = "created_time")
            @SerializedName("created_time")
            private String createdTime;

            public String getBuyerName() {
                return buyerName;
            }

            public void setBuyerName(String buyerName) {
                this.buyerName = buyerName;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
        /**
         * Its spec_id and spec_name keys match the package-private fields of GoodsItem, and price
         * matches too, so one JSON entry with those keys can fill either type.
         */
        public class Specs implements Serializable {
            @JSONField(name = "spec_id")
            @SerializedName("spec_id")
            private String specId;
            @JSONField(name = "spec_name")
            @SerializedName("spec_name")
            private String specName;
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }
        }
    }

    /**
     * Logo and name are kept as sent, and nothing here checks that logo holds a usable URL.
     */
    public class SupportPlatForm implements Serializable {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
