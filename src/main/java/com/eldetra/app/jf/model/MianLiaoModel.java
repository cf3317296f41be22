/*
 * Bundles the content blocks of one response: a float_adv AdvBaseModel, news entries, three
 * BannerBean lists and recommendation entries, with nested beans for their own items. Every class
 * here implements Serializable, so the whole tree can go through Java serialization. Field names
 * match the response keys, and the classes carry no logic beyond getters and setters.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.bean.BannerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MianLiaoModel implements Serializable {

    /**
     * Java serialization of this object also writes this value and every element of the lists
     * below. AdvBaseModel, BannerBean and the other element types must therefore be Serializable
     * too, or writing throws NotSerializableException when they are non-null.
     */
    private AdvBaseModel float_adv;
    private List<MianliaoNewsBean> mianliao_news;
    private List<BannerBean> mianliao_pinpai;
    /**
     * mianliao_pinpai, mianliao_top and mianliao_youxuan share the BannerBean element type but are
     * separate lists; none is derived from another.
     */
    private List<BannerBean> mianliao_top;
    private List<MianliaoRecommendBean> mianliao_recommend;
    private List<BannerBean> mianliao_youxuan;

    public AdvBaseModel getFloat_adv() {
        return float_adv;
    }

    public List<MianliaoNewsBean> getMianliao_news() {
        return mianliao_news;
    }

    public List<BannerBean> getMianliao_pinpai() {
        return mianliao_pinpai;
    }

    public List<MianliaoRecommendBean> getMianliao_recommend() {
        return mianliao_recommend;
    }

    public List<BannerBean> getMianliao_top() {
        return mianliao_top;
    }

    public List<BannerBean> getMianliao_youxuan() {
        return mianliao_youxuan;
    }

    public void setFloat_adv(AdvBaseModel float_adv) {
        this.float_adv = float_adv;
    }

    public void setMianliao_news(List<MianliaoNewsBean> mianliao_news) {
        this.mianliao_news = mianliao_news;
    }

    public void setMianliao_pinpai(List<BannerBean> mianliao_pinpai) {
        this.mianliao_pinpai = mianliao_pinpai;
    }

    public void setMianliao_recommend(List<MianliaoRecommendBean> mianliao_recommend) {
        this.mianliao_recommend = mianliao_recommend;
    }

    public void setMianliao_top(List<BannerBean> mianliao_top) {
        this.mianliao_top = mianliao_top;
    }

    public void setMianliao_youxuan(List<BannerBean> mianliao_youxuan) {
        this.mianliao_youxuan = mianliao_youxuan;
    }

    /**
     * One news entry; besides its own text fields it can carry nested ADModel items in lists and
     * image entries in images.
     */
    public static class MianliaoNewsBean implements Serializable {
        /**
         * ams_id : 34546
         * img :
         * title :
         * type : A
         * url :
         * url_id :
         */

        private String ams_id;
        private String img;
        private String title;
        private String url;
        private String url_id;
        /**
         * Null until set, unlike images below.
         */
        private List<ADModel> lists;
        /**
         * Starts as an empty list, so getImages on a new object returns a non-null list. It can
         * still become null through setImages(null) or a parser that writes null.
         */
        private List<Images> images = new ArrayList<>();
        /**
         * Sample value is A; it is stored as plain text, and nothing here checks it against a set
         * of allowed values.
         */
        private String type;

        public String getAms_id() {
            return ams_id;
        }

        public List<Images> getImages() {
            return images;
        }

        public String getImg() {
            return img;
        }

        public List<ADModel> getLists() {
            return lists;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setAms_id(String ams_id) {
            this.ams_id = ams_id;
        }

        public void setImages(List<Images> images) {
            this.images = images;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLists(List<ADModel> lists) {
            this.lists = lists;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }

    }

    /**
     * One recommendation entry: link fields, plus its goods given two ways, as goods_ids text and
     * as a goods_lists list of GoodsListsBean.
     */
    public static class MianliaoRecommendBean implements Serializable {
        /**
         * url_id :
         * type :
         * ams_id : 27
         * url :
         * goods_ids : bm-003-6,bm-003-5
         */

        private String img;
        private String url_id;
        private String type;
        private String ams_id;
        private String url;
        /**
         * In the sample this is a comma-separated list of goods ids. Nothing here splits it or
         * keeps it in step with goods_lists, so the two can disagree.
         */
        private String goods_ids;
        /**
         * Null until set; the getter returns this same list, so edits made by callers change the
         * model.
         */
        private List<GoodsListsBean> goods_lists;

        public String getAms_id() {
            return ams_id;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public List<GoodsListsBean> getGoods_lists() {
            return goods_lists;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setAms_id(String ams_id) {
            this.ams_id = ams_id;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public void setGoods_lists(List<GoodsListsBean> goods_lists) {
            this.goods_lists = goods_lists;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }

        /**
         * One recommended item; goods_image is absent from the sample JSON and stays null unless
         * the data supplies it.
         */
        public static class GoodsListsBean implements Serializable {
            /**
             * col_img : xh
             * goodsid : bm-003-6
             * goodsname : 3mm五面硅钢石
             */

            private String col_img;
            private String goodsid;
            private String goodsname;
            private String goods_image;

            public String getCol_img() {
                return col_img;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setCol_img(String col_img) {
                this.col_img = col_img;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }
        }
    }
}
