/*
 * Groups the entries of one material section under a title. Each entry is a MaterialSourceList
 * that extends AdvBaseModel and adds text content plus a nested list of its own type.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.AdvBaseModel;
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

    /**
     * small_img has this class as its element type, so entries can nest to any depth. Code walking
     * it must stop on a null or empty list.
     */
    public static class MaterialSourceList extends AdvBaseModel {
        private String content;
        private List<MaterialSourceList> small_img;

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
