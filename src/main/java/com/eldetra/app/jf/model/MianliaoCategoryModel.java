/*
 * Describes one category as a three-level tree: the category with its id, name, image and type id,
 * a list of AttrBean attributes, and under each attribute a list of AttrValueBean values. The
 * selected flag travels with each category, so a list of these models can record which entries are
 * chosen. Nothing here limits how many are selected; any such rule lies with the caller.
 */
package com.eldetra.app.jf.model;

import java.util.List;

public class MianliaoCategoryModel {

    /**
     * catid : 1
     * catname : 面辅料
     * selected : true
     * type_id : 1
     */

    private String catid;
    private String catname;
    private String img;
    private String type_id;
    /**
     * A primitive, so it reads false unless set. The sample JSON carries it as true, so parsed
     * data can arrive already selected.
     */
    private boolean selected;
    private List<AttrBean> attr;

    public List<AttrBean> getAttr() {
        return attr;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getImg() {
        return img;
    }

    public String getType_id() {
        return type_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * One attribute of the category, with its own id, name and list of values.
     */
    public static class AttrBean {
        /**
         * attr_id : 1
         * attr_name : 面料品牌
         */

        private String attr_id;
        private String attr_name;
        /**
         * Null until set; code reading it should allow for a null list.
         */
        private List<AttrValueBean> attr_value;

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public List<AttrValueBean> getAttr_value() {
            return attr_value;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public void setAttr_value(List<AttrValueBean> attr_value) {
            this.attr_value = attr_value;
        }

        /**
         * One value of an attribute; attr_value_name is absent from the sample JSON and stays null
         * unless the data supplies it.
         */
        public static class AttrValueBean {
            /**
             * attr_value_id : 1
             */

            private String attr_value_id;
            private String attr_value_name;

            public String getAttr_value_id() {
                return attr_value_id;
            }

            public String getAttr_value_name() {
                return attr_value_name;
            }

            public void setAttr_value_id(String attr_value_id) {
                this.attr_value_id = attr_value_id;
            }

            public void setAttr_value_name(String attr_value_name) {
                this.attr_value_name = attr_value_name;
            }
        }
    }
}
