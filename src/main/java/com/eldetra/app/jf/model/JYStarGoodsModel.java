/*
 * Holds a titled group of goods sections: the outer title, then a list of ContentBean sections,
 * each with its own title and a list of JYStarGoodsListModel items. Field names match the keys of
 * the sample JSON above the fields, and the class has no logic beyond getters and setters.
 */
package com.eldetra.app.jf.model;

import java.util.List;

public class JYStarGoodsModel {

    /**
     * content : [{"lists":[{"col_img":"xh","goodsid":"bm-004-21","goodsname":"6mm三面硅钢石","goods_store_price":"0.00"}],"title":"三面硅钢石ab"}]
     * title : 甄选精品
     */

    private String title;
    /**
     * Null until set, and the getter returns this same list object, not a copy, so edits by
     * callers change the model.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ContentBean {
        /**
         * lists : [{"col_img":"xh","goodsid":"bm-004-21","goodsname":"6mm三面硅钢石","goods_store_price":"0.00"}]
         * title : 三面硅钢石ab
         */

        private String title;
        private List<JYStarGoodsListModel> lists;

        public List<JYStarGoodsListModel> getLists() {
            return lists;
        }

        public String getTitle() {
            return title;
        }

        public void setLists(List<JYStarGoodsListModel> lists) {
            this.lists = lists;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
