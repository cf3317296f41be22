/*
 * Forms a category tree: each node has an id and name and may hold child nodes of the same type in
 * class_list, to whatever depth the payload gives. The selected flag is per node and false on a
 * new instance; setting it on a parent changes nothing in its children.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class GoodsType implements Serializable {
    private String class_id;
    private String class_name;
    private List<GoodsType> class_list;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getClass_id() {
        return class_id;
    }

    public List<GoodsType> getClass_list() {
        return class_list;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_list(List<GoodsType> class_list) {
        this.class_list = class_list;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
