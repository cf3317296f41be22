/*
 * Maps one channel index response into banners, a two-level category tree, a popup advert and tag
 * groups, all Serializable. The JSON key "class" cannot be a Java field name, so both the fastjson
 * JSONField and the Gson SerializedName annotations bind it to classX. The same annotations bind
 * pop_adv to popAdv, while the other fields rely on their names matching the keys. Getters return
 * the stored lists as they are, or null when absent.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class JYDraftChannelIndexModel implements Serializable {
    /**
     * Java serialization of this object also needs ADModel and JYDraftChannelTagListModel to be
     * Serializable, since they are held in plain fields.
     */
    private List<ADModel> banner;
    /**
     * Class here means the nested type below, which hides java.lang.Class throughout this file.
     */
    @JSONField(name = "class")
    @SerializedName("class")
    private List<Class> classX;
    @SerializedName("pop_adv")
    @JSONField(name = "pop_adv")
    private ADModel popAdv;
    private List<JYDraftChannelTagModel> tags;

    public List<ADModel> getBanner() {
        return banner;
    }

    public List<Class> getClassX() {
        return classX;
    }

    public ADModel getPopAdv() {
        return popAdv;
    }

    public List<JYDraftChannelTagModel> getTags() {
        return tags;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setClassX(List<Class> classX) {
        this.classX = classX;
    }

    public void setPopAdv(ADModel popAdv) {
        this.popAdv = popAdv;
    }

    public void setTags(List<JYDraftChannelTagModel> tags) {
        this.tags = tags;
    }

    /**
     * A top category with its child list; the (id, name) constructor leaves child null.
     */
    public static class Class implements Serializable {
        private String id;
        private String name;
        private List<Child> child;

        public Class(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * A subcategory whose isChecked flag starts false with the no-arg constructor and is
         * changed through setChecked.
         */
        public static class Child implements Serializable {
            private String id;
            private String name;
            private boolean isChecked;

            public Child(String id, String name, boolean isChecked) {
                this.id = id;
                this.name = name;
                this.isChecked = isChecked;
            }

            public Child() {
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public Class() {
        }

        public List<Child> getChild() {
            return child;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChild(List<Child> child) {
            this.child = child;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A named tag group with keywords and its own list of entries; is_hot is kept as a String
     * rather than a boolean.
     */
    public static class JYDraftChannelTagModel implements Serializable {

        private String name;
        private String is_hot;
        private String keywords;
        private List<JYDraftChannelTagListModel> lists;

        public String getIs_hot() {
            return is_hot;
        }

        public String getKeywords() {
            return keywords;
        }

        public List<JYDraftChannelTagListModel> getLists() {
            return lists;
        }

        public String getName() {
            return name;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setLists(List<JYDraftChannelTagListModel> lists) {
            this.lists = lists;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
