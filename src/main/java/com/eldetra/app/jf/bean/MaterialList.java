package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the material package home (gongchang, fuliao, baozhuang ...): its title and its entries.
 */
public class MaterialList implements Serializable {
    private String title;
    private List<MaterialSourceList> lists;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MaterialSourceList> getLists() {
        return lists;
    }

    public void setLists(List<MaterialSourceList> lists) {
        this.lists = lists;
    }

    public static class MaterialSourceList implements Serializable {
        private String ams_id;
        private String type;
        private String url_id;
        private String url;
        private String title;
        private String img;
        private String content;
        private List<MaterialSourceList> small_img;

        public String getAms_id() {
            return ams_id;
        }

        public void setAms_id(String ams_id) {
            this.ams_id = ams_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<MaterialSourceList> getSmall_img() {
            return small_img;
        }

        public void setSmall_img(List<MaterialSourceList> small_img) {
            this.small_img = small_img;
        }
    }
}
